/*
 * Stand-in (not the real service): the in-memory data of the stand-in server (StandInServer). Each
 * seed file stubs/server/data/NAME.json is a JSON array that becomes collection NAME; what the
 * server's endpoints create or upload is added to these collections and read back from them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    /** Access token to user id, for the sessions signed in since the server started. */
    final Map<String, String> tokens = new HashMap<>();
    final File dir;

    private Store(File dir) {
        this.dir = dir;
    }

    static Store load(String dirName) throws IOException {
        Store store = new Store(new File(dirName));
        File[] files = store.dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + store.dir.getAbsolutePath());
        }
        for (File f : files) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
            store.collections.put(f.getName().replace(".json", ""), list);
        }
        return store;
    }

    List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    JsonObject find(String collection, String field, String value) {
        List<JsonObject> found = where(collection, o -> value != null && value.equals(str(o, field)));
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject add(String collection, JsonObject o) {
        if (!o.has("_id")) {
            o.addProperty("_id", newId());
        }
        all(collection).add(o);
        return o;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** The user signed in with this token, or null. */
    String userOf(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Milliseconds of an ISO 8601 date or date-time (UTC when no zone is given); -1 if unreadable. */
    static long millis(String iso) {
        if (iso == null) {
            return -1;
        }
        String s = iso.trim().replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try {
                java.text.ParsePosition at = new java.text.ParsePosition(0);
                Date d = f.parse(s, at);
                if (d != null && at.getIndex() == s.length()) {
                    return d.getTime();
                }
            } catch (RuntimeException ignored) {
            }
        }
        return -1;
    }
}
