/*
 * Stand-in for the app's own server (its backend can't be had here): a small in-memory HTTP server
 * on 127.0.0.1 that answers the endpoints the app calls, with the JSON shapes its beans read.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server and routes each request by its path, so a request line in absolute
 * form (sent through a proxy for another host) reaches the same endpoint. Endpoints on the mobile,
 * base and upload servers are "mobile/NAME", "base/NAME" and "upload/NAME", with ".json" dropped;
 * the few absolute addresses the app uses are routed by their paths. Each JSON answer is
 * {"result":{"resultCode":{"code":..,"detail":..},"value":..,"toast":..}}, as AppNetParser
 * unwraps it; a negative code is a refusal.
 * <p>
 * Alone: {@code java -cp <gson jar>:<classes> stubserver.StubServer [port]} (or
 * {@code -Dstubserver.port=N}); default port 8899, which ServerConfiguration.xml names. In tests:
 * {@link #start(int)} (0 picks a free port) and {@link #stop()}.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8899;

    /** One endpoint: computes the value of the answer (or sets a raw body on the call). */
    interface Handler {
        Object handle(Call call) throws Fail, IOException;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Handler> PREFIX_ROUTES = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;

    private StubServer() {
    }

    /** Registers an endpoint under each of the names (space separated) on one server ("mobile", ...). */
    static void on(String serverName, String names, Handler handler) {
        for (String name : names.split(" ")) {
            ROUTES.put(serverName.isEmpty() ? name : serverName + "/" + name, handler);
        }
    }

    /** Registers a handler for every path that starts with the prefix (GET of files and pages). */
    static void onPrefix(String prefix, Handler handler) {
        PREFIX_ROUTES.put(prefix, handler);
    }

    /**
     * Starts the server on 127.0.0.1 with a fresh store read from the seed file.
     *
     * @param port the port, 0 for any free one
     * @return the port it listens on
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started on port " + port());
        }
        store = Store.load();
        Accounts.prepare(store);
        Community.prepare(store);
        Shop.prepare(store);
        if (ROUTES.isEmpty()) {
            Accounts.register();
            Questions.register();
            Community.register();
            Shop.register();
            Files.register();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", StubServer::serve);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.start();
        return port();
    }

    /** Stops the server and drops everything it stored. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
            store = null;
        }
    }

    /** @return the port the running server listens on, or -1 */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The text of the picture captcha last shown to any client, for tests (there is no one to read it). */
    public static synchronized String lastCaptcha() {
        return store == null ? null : Accounts.lastCaptcha;
    }

    /** The rows of one table as the server stored them, for tests (what the app sent). */
    public static synchronized List<JsonObject> rows(String table) {
        return store == null ? null : store.t(table).where(row -> true);
    }

    /** The code last sent to the phone number by text message, for tests (no message is sent). */
    public static synchronized String smsCode(String phoneNumber) {
        return store == null ? null : store.smsCodes.get(phoneNumber);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        int bound = start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + bound + "/ (mobile/, base/, upload/)");
    }

    // ------------------------------------------------------------------ requests

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            Store current;
            synchronized (StubServer.class) {
                current = store;
            }
            if (current == null) {
                send(exchange, 503, "text/plain", "stopped".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Call call;
            Object value;
            int code = 0;
            String detail = "成功";
            synchronized (current) {
                call = new Call(current, exchange, exchange.getLocalAddress().getPort());
                Handler handler = route(call.path);
                if (handler == null) {
                    send(exchange, 404, "text/plain", ("no such endpoint: /" + call.path).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                try {
                    value = handler.handle(call);
                } catch (Fail fail) {
                    value = null;
                    code = fail.code;
                    detail = fail.getMessage();
                }
            }
            if (Boolean.getBoolean("stubserver.log")) {
                System.out.println("[stubserver] " + call.method + " /" + call.path + " " + call.params.keySet() + " -> " + code);
            }
            for (String cookie : call.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            for (Map.Entry<String, String> header : call.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            if (call.raw != null && code == 0) {
                send(exchange, call.status, call.rawType, call.raw, call);
                return;
            }
            JsonObject result = new JsonObject();
            result.add("resultCode", J.o("code", code, "detail", detail));
            if (value != null) {
                result.add("value", value instanceof JsonElement ? (JsonElement) value : J.el(value));
            }
            if (call.toast != null) {
                result.addProperty("toast", call.toast);
            }
            // Written without spaces: the app cuts the envelope off by its length.
            // Seed addresses name this server as {host}.
            String body = call.url("{\"result\":" + GSON.toJson(result) + "}");
            send(exchange, 200, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8), call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            exchange.close();
        }
    }

    private static Handler route(String path) {
        String name = path.endsWith(".json") ? path.substring(0, path.length() - 5) : path;
        Handler handler = ROUTES.get(name);
        if (handler == null) {
            List<String> prefixes = new ArrayList<>(PREFIX_ROUTES.keySet());
            for (String prefix : prefixes) {
                if (path.startsWith(prefix)) {
                    return PREFIX_ROUTES.get(prefix);
                }
            }
        }
        return handler;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, Call call) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
