/*
 * Stand-in for the app's backend: the profile (nickname, avatar, role), SMS codes, changing the
 * mobile number, the system messages and the app's latest version.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

class ProfileHandlers {
    static final int MSG_PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        // 100107301 nickname, 100107302 avatar URL, 100107303 role in the family (cell): stored on the user
        server.on("100107301", (request, store) -> updateUser(store, request, "nickname"));
        server.on("100107302", (request, store) -> updateUser(store, request, "iconUrl"));
        server.on("100107303", (request, store) -> updateUser(store, request, "cell"));

        // 100101100 SMS code (typeId 2 login, 4 change number, 5 bind): a new code replaces the
        // number's earlier one in "smsCodes"; the "SMS" is this log line
        server.on("100101100", (request, store) -> {
            JsonObject data = Store.data(request);
            String mobile = Store.getString(data, "mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                return Store.fail(1, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonArray codes = store.list("smsCodes");
            removeCode(codes, mobile);
            JsonObject issued = new JsonObject();
            issued.addProperty("mobile", mobile);
            issued.addProperty("typeId", Store.getInt(data, "typeId", 0));
            issued.addProperty("code", code);
            codes.add(issued);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return Store.ok(null);
        });

        // 100106303 change the user's number: needs the code sent to the new number
        server.on("100106303", (request, store) -> {
            JsonObject data = Store.data(request);
            String mobile = Store.getString(data, "mobile");
            JsonObject user = store.find("users", "id", Store.getInt(data, "id", -1));
            if (user == null) {
                return Store.fail(1, "用户不存在");
            }
            for (JsonElement other : store.list("users")) {
                if (other != user && mobile != null && mobile.equals(Store.getString(other.getAsJsonObject(), "mobile"))) {
                    return Store.fail(1, "该手机号已被其他账号绑定");
                }
            }
            if (!useCode(store, mobile, Store.getString(data, "code"))) {
                return Store.fail(1, "验证码错误");
            }
            user.addProperty("mobile", mobile);
            return Store.okOne(user);
        });

        // 100116101 the user's system messages, newest first, MSG_PAGE_SIZE a page; -1 past the end
        server.on("100116101", (request, store) -> {
            JsonObject data = Store.data(request);
            int userId = Store.getInt(data, "userId", -1);
            List<JsonObject> mine = store.all("sysMessages", "userId", userId);
            mine.sort(Comparator.comparing((JsonObject message) -> Store.getString(message, "pushTime")).reversed());
            JsonArray all = new JsonArray();
            mine.forEach(all::add);
            return Store.paged(all, Store.getInt(data, "pageNum", 1), MSG_PAGE_SIZE);
        });

        // 100117101 the latest version of the app (typeId 1)
        server.on("100117101", (request, store) -> {
            JsonObject version = store.find("versions", "typeId", Store.getInt(Store.data(request), "typeId", 1));
            if (version == null) {
                return Store.fail(1, "没有版本信息");
            }
            return Store.okOne(version);
        });
    }

    /** Whether the code is the one last sent to the number; a right code is used up. */
    static boolean useCode(Store store, String mobile, String code) {
        for (JsonElement issued : store.list("smsCodes")) {
            JsonObject record = issued.getAsJsonObject();
            if (Store.getString(record, "mobile").equals(mobile) && Store.getString(record, "code").equals(code)) {
                removeCode(store.list("smsCodes"), mobile);
                return true;
            }
        }
        return false;
    }

    private static void removeCode(JsonArray codes, String mobile) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (mobile.equals(Store.getString(codes.get(i).getAsJsonObject(), "mobile"))) {
                codes.remove(i);
            }
        }
    }

    private static Object updateUser(Store store, JsonObject request, String field) {
        JsonObject data = Store.data(request);
        JsonObject user = store.find("users", "id", Store.getInt(data, "id", -1));
        JsonElement value = data.get(field);
        if (user == null || value == null || value.isJsonNull()) {
            return Store.fail(1, "修改失败");
        }
        user.add(field, value);
        Map<String, Object> reply = Store.ok(null);
        reply.put("description", "修改成功");
        return reply;
    }
}
