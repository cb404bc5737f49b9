/*
 * Part of the stand-in for the app's own server (its backend can't be had here): the in-memory
 * store, filled first from the seed data file.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Every kind of entity lives in a {@link Table} of JSON rows with a numeric "id"; relations
 * (follows, marks, likes, votes) are links "kind|from|to". Sessions, captchas and uploaded files
 * are kept beside them.
 */
final class Store {
    /** The seed file, unless the system property "stubserver.data" names another. */
    static final String SEED_FILE = "stubs/server/data/seed.json";

    final JsonObject seed;
    final Path dataDir;
    /** When the store was filled; the seed's times are given relative to it. */
    final long started = System.currentTimeMillis();
    private final Map<String, Table> tables = new HashMap<>();
    private final Set<String> links = new LinkedHashSet<>();
    /** Session token (cookie UUID_TOKEN) to user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Client id (cookie BT_CLIENT) to the text of the picture captcha last shown to it. */
    final Map<String, String> captchas = new HashMap<>();
    /** Phone number to the code last sent to it by text message. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by name, and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    private Store(JsonObject seed, Path dataDir) {
        this.seed = seed;
        this.dataDir = dataDir;
    }

    static Store load() throws IOException {
        String name = System.getProperty("stubserver.data");
        Path file = null;
        if (name != null) {
            file = Paths.get(name);
        } else {
            // The working directory may be the project or one below it.
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null && file == null; dir = dir.getParent()) {
                if (Files.isRegularFile(dir.resolve(SEED_FILE))) {
                    file = dir.resolve(SEED_FILE);
                }
            }
        }
        if (file == null || !Files.isRegularFile(file)) {
            throw new IOException("seed data not found: set -Dstubserver.data=<path of " + SEED_FILE + ">");
        }
        try (InputStream in = Files.newInputStream(file); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Store store = new Store(JsonParser.parseReader(reader).getAsJsonObject(), file.toAbsolutePath().getParent());
            store.fill();
            return store;
        }
    }

    /** Seed members that are arrays of rows become tables of the same name. */
    private void fill() {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray() && entry.getValue().getAsJsonArray().size() > 0
                    && entry.getValue().getAsJsonArray().get(0).isJsonObject()) {
                Table table = t(entry.getKey());
                for (JsonObject row : J.objs(seed, entry.getKey())) {
                    table.add(row.deepCopy());
                }
            }
        }
    }

    Table t(String kind) {
        return tables.computeIfAbsent(kind, Table::new);
    }

    JsonObject config() {
        return J.obj(seed, "config");
    }

    // ------------------------------------------------------------------ links

    private static String key(String kind, Object from, Object to) {
        return kind + "|" + from + "|" + to;
    }

    /** @return whether the link is new */
    boolean link(String kind, Object from, Object to) {
        return links.add(key(kind, from, to));
    }

    /** @return whether there was such a link */
    boolean unlink(String kind, Object from, Object to) {
        return links.remove(key(kind, from, to));
    }

    boolean linked(String kind, Object from, Object to) {
        return links.contains(key(kind, from, to));
    }

    /** The "to" ends of the links of a kind from one row, oldest first. */
    List<String> targets(String kind, Object from) {
        String prefix = kind + "|" + from + "|";
        List<String> list = new ArrayList<>();
        for (String link : links) {
            if (link.startsWith(prefix)) {
                list.add(link.substring(prefix.length()));
            }
        }
        return list;
    }

    /** The "from" ends of the links of a kind to one row, oldest first. */
    List<String> sources(String kind, Object to) {
        String prefix = kind + "|";
        String suffix = "|" + to;
        List<String> list = new ArrayList<>();
        for (String link : links) {
            if (link.startsWith(prefix) && link.endsWith(suffix)) {
                String from = link.substring(prefix.length(), link.length() - suffix.length());
                if (from.indexOf('|') < 0) {
                    list.add(from);
                }
            }
        }
        return list;
    }

    /**
     * One kind of entity: rows by id, in the order they were added.
     */
    static final class Table {
        final String kind;
        private final Map<String, JsonObject> rows = new LinkedHashMap<>();
        private long next = 1;

        Table(String kind) {
            this.kind = kind;
        }

        /** Adds a row; one without an id gets the next one. */
        JsonObject add(JsonObject row) {
            long id = J.l(row, "id");
            if (id <= 0) {
                id = next;
                row.addProperty("id", id);
            }
            next = Math.max(next, id + 1);
            rows.put(String.valueOf(id), row);
            return row;
        }

        JsonObject get(Object id) {
            return id == null ? null : rows.get(String.valueOf(id).trim());
        }

        /** The row, or a failure naming what is missing. */
        JsonObject need(Object id, String what) throws Fail {
            JsonObject row = get(id);
            if (row == null) {
                throw new Fail(-2, what + "不存在");
            }
            return row;
        }

        JsonObject remove(Object id) {
            return rows.remove(String.valueOf(id));
        }

        List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    list.add(row);
                }
            }
            return list;
        }

        JsonObject first(Predicate<JsonObject> test) {
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    return row;
                }
            }
            return null;
        }

        int count(Predicate<JsonObject> test) {
            return where(test).size();
        }
    }
}
