/*
 * Part of the stand-in for the app's own server (its backend can't be had here): one request and
 * what its answer carries besides the value.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a request, read as the app's RequestParams sends them: the query string, a
 * url-encoded form or a multipart form (fields and files), each key possibly repeated. Also the
 * cookies, the logged-in user, and the toast, cookies, headers or raw body of the answer.
 */
final class Call {
    final Store store;
    final HttpExchange exchange;
    final String method;
    /** The path without its leading slash, e.g. "mobile/qq.json". */
    final String path;
    /** "http://" and the host the request was sent to (this server for a proxied one), for the addresses in the answers. */
    final String base;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, String> cookies = new LinkedHashMap<>();
    final long now = System.currentTimeMillis();

    String toast;
    final List<String> setCookies = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    /** A body sent as it is instead of the JSON envelope. */
    byte[] raw;
    String rawType;
    int status = 200;

    /** An uploaded file. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Call(Store store, HttpExchange exchange, int port) throws IOException {
        this.store = store;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getRawPath();
        this.path = URLDecoder.decode(p == null ? "" : p, StandardCharsets.UTF_8).replaceFirst("^/+", "");
        // a request sent through a proxy (absolute form) gets this server's own address, so that
        // clients that don't use the proxy reach it too
        String host = exchange.getRequestURI().getHost() != null ? null : exchange.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
        parseForm(exchange.getRequestURI().getRawQuery());
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String pair : cookieHeader.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headerStart = start + mark.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, mark, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headerEnd + 4, next - 2);
            byte[] data = new byte[dataEnd - headerEnd - 4];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String fileName = null;
            String contentType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    uploads.put(name, new Upload(fileName, contentType, data));
                } else {
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String line, String name) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ parameters

    /** The first value of any of the names, or null; several names cover a key sent in two forms. */
    String str(String... names) {
        for (String name : names) {
            List<String> values = params.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
        }
        return null;
    }

    /** The value, or a failure when it is missing or empty. */
    String need(String name) throws Fail {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(-1, "缺少参数 " + name);
        }
        return value.trim();
    }

    int num(String name, int fallback) {
        return (int) lnum(name, fallback);
    }

    long lnum(String name, long fallback) {
        String value = str(name);
        try {
            return value == null || value.trim().isEmpty() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean bool(String name) {
        String value = str(name);
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }

    /** Every value of a repeated key; a single value holding commas is split at them. */
    List<String> list(String name) {
        List<String> values = params.getOrDefault(name, Collections.emptyList());
        List<String> list = new ArrayList<>();
        for (String value : values) {
            for (String item : values.size() == 1 ? value.split(",") : new String[]{value}) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /** "" for a missing or empty value, so that stored text never reads "null". */
    String text(String name) {
        String value = str(name);
        return value == null ? "" : value;
    }

    // ------------------------------------------------------------------ session

    /** The logged-in user, or null. */
    JsonObject me() {
        String token = cookies.get(Accounts.SESSION_COOKIE);
        String uid = token == null ? null : store.sessions.get(token);
        return uid == null ? null : store.t("users").get(uid);
    }

    /** The logged-in user, or the failure (code -7) that sends the app to its login screen. */
    JsonObject user() throws Fail {
        JsonObject me = me();
        if (me == null) {
            throw new Fail(Fail.NOT_LOGGED_IN, "请先登录");
        }
        return me;
    }

    String myId() {
        JsonObject me = me();
        return me == null ? "" : J.s(me, "id");
    }

    /**
     * A cookie for the whole server; a negative age deletes it. The expiry is written in the
     * Netscape form ("Tue, 14-Dec-2027 ..."), the one that every cookie spec of the app's HTTP
     * client parses.
     */
    void setCookie(String name, String value, long maxAgeSeconds) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        String expires = format.format(new java.util.Date(now + maxAgeSeconds * 1000));
        setCookies.add(name + "=" + value + "; Path=/; Expires=" + expires);
    }

    /** Expands "{host}" in the seed's addresses to this server's address. */
    String url(String address) {
        return address == null ? null : address.replace("{host}", base);
    }
}
