/*
 * Stand-in for the app's backend: the codes of the babies and their families (the user's babies,
 * the default baby, editing a baby, growth records and family members).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class BabyHandlers {
    private static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        // 100112100 the user's babies, each with its isDefault flag
        server.on("100112100", (request, store) -> Store.ok(babiesOf(store, Store.getInt(Store.data(request), "userId", 0))));

        // 100112300 makes one of the user's babies the default and the others not
        server.on("100112300", (request, store) -> {
            JsonObject data = Store.data(request);
            int userId = Store.getInt(data, "userId", 0);
            int id = Store.getInt(data, "id", 0);
            JsonObject chosen = store.find("babies", "id", id);
            if (chosen == null || chosen.get("userId").getAsInt() != userId) {
                return Store.fail(1, "宝宝不存在");
            }
            for (JsonElement baby : babiesOf(store, userId)) {
                baby.getAsJsonObject().addProperty("isDefault", baby.getAsJsonObject().get("id").getAsInt() == id ? 1 : 0);
            }
            return Store.ok(null);
        });

        // 100112301 saves a baby's name, avatar, sex and birthday
        server.on("100112301", (request, store) -> {
            JsonObject data = Store.data(request);
            JsonObject baby = store.find("babies", "id", Store.getInt(data, "id", 0));
            if (baby == null) {
                return Store.fail(1, "宝宝不存在");
            }
            for (String field : new String[]{"childName", "childIcon", "sex", "birthday"}) {
                if (data.has(field)) {
                    baby.add(field, data.get(field));
                }
            }
            return Store.ok(null);
        });

        // 100112101 a page of a baby's growth records, newest first; -1 past the last page
        server.on("100112101", (request, store) -> {
            JsonObject data = Store.data(request);
            int childId = Store.getInt(data, "childId", 0);
            List<JsonObject> mine = store.all("babyRecords", "childId", childId);
            mine.sort(Comparator.comparingLong((JsonObject record) -> record.get("createTime").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            mine.forEach(records::add);
            return Store.paged(records, Store.getInt(data, "pageNum", 1), PAGE_SIZE);
        });

        // 100112401 publishes a growth record: its text and the ";"-joined picture URLs
        server.on("100112401", (request, store) -> {
            JsonObject data = Store.data(request);
            JsonObject baby = store.find("babies", "id", Store.getInt(data, "childId", 0));
            JsonObject user = store.find("users", "id", Store.getInt(data, "userId", 0));
            String msg = Store.getString(data, "msg");
            String joined = Store.getString(data, "urls");
            if (baby == null || user == null) {
                return Store.fail(1, "宝宝不存在");
            }
            if ((msg == null || msg.isEmpty()) && (joined == null || joined.isEmpty())) {
                return Store.fail(1, "内容为空");
            }
            JsonArray urls = new JsonArray();
            for (String url : joined == null ? new String[0] : joined.split(";")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("picUrl", url);
                urls.add(picture);
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId("babyRecords"));
            record.addProperty("childId", baby.get("id").getAsInt());
            record.addProperty("userId", user.get("id").getAsInt());
            record.add("nickname", user.get("nickname"));
            record.add("iconUrl", user.get("iconUrl"));
            record.add("childIcon", baby.get("childIcon"));
            record.addProperty("msg", msg);
            record.addProperty("createTime", System.currentTimeMillis());
            record.add("urls", urls);
            store.list("babyRecords").add(record);
            return Store.ok(null);
        });

        // 100112102 the family members who follow a baby, by role (cell)
        server.on("100112102", (request, store) -> {
            int childId = Store.getInt(Store.data(request), "childId", 0);
            JsonArray members = new JsonArray();
            for (JsonElement member : store.list("family")) {
                if (member.getAsJsonObject().get("childId").getAsInt() == childId) {
                    members.add(member);
                }
            }
            return Store.ok(members);
        });
    }

    private static JsonArray babiesOf(Store store, int userId) {
        JsonArray babies = new JsonArray();
        for (JsonElement baby : store.list("babies")) {
            if (baby.getAsJsonObject().get("userId").getAsInt() == userId) {
                babies.add(baby);
            }
        }
        return babies;
    }
}
