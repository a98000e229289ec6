/*
 * Stand-in for the app's backend: its in-memory state, seeded from a JSON file whose top-level
 * arrays (users, courses, posts, ...) hold records in the shapes of the app's model classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final JsonObject state;
    /** The server's own address, for the URLs of what it serves. */
    public String baseUrl = "";
    /** Uploaded pictures by name. */
    public final Map<String, byte[]> pictures = new LinkedHashMap<>();

    private Store(JsonObject state) {
        this.state = state;
    }

    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The record of the named list whose field has the value, or null. */
    public JsonObject find(String name, String field, long value) {
        for (JsonElement element : list(name)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsLong() == value) {
                return record;
            }
        }
        return null;
    }

    /** The records of the named list whose field has the value, in stored order. */
    public List<JsonObject> all(String name, String field, int value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (getInt(element.getAsJsonObject(), field, 0) == value) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The next id for a new record of the named list. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement element : list(name)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("id")) {
                max = Math.max(max, record.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** The first element of the request's data list, or an empty object. */
    public static JsonObject data(JsonObject request) {
        JsonElement data = request.get("data");
        if (data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) {
            return data.getAsJsonArray().get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    public static int getInt(JsonObject object, String field, int defaultValue) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? defaultValue : value.getAsInt();
    }

    public static String getString(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", 0);
        reply.put("description", "成功");
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /** A success whose data list holds the one record. */
    public static Map<String, Object> okOne(JsonElement record) {
        JsonArray data = new JsonArray();
        data.add(record);
        return ok(data);
    }

    public static Map<String, Object> fail(int result, String description) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("description", description);
        return reply;
    }

    /** A page of the list (page counts from 1), or null when the page is past the end. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && result.size() < size; i++) {
            result.add(all.get(i));
        }
        return result.size() == 0 && page > 1 ? null : result;
    }

    /** A success holding that page of the list, or -1 when the page is past the end. */
    public static Map<String, Object> paged(JsonArray all, int page, int size) {
        JsonArray found = page(all, page, size);
        return found == null ? fail(-1, "没有更多数据了") : ok(found);
    }
}
