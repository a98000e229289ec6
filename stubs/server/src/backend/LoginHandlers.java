/*
 * Stand-in for the app's backend: login and the profile (100105100 phone login or register,
 * 100105101 bind a phone to a WeChat account, 100105103 login by WeChat id, 100105104 the profile
 * by phone), the class group's members (103101105), and the two WeChat sign-in endpoints the
 * WeChat login reads (a sign-in service: answered plainly from the seeded "wechatAccounts").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class LoginHandlers {

    static void register(BackendServer server) {
        // 100105100 login with the code sent to the number; an unknown number registers a user
        server.on("100105100", (request, store) -> {
            JsonObject data = Store.data(request);
            String mobile = Store.getString(data, "mobile");
            if (mobile == null || !ProfileHandlers.useCode(store, mobile, Store.getString(data, "code"))) {
                return Store.fail(1, "验证码错误");
            }
            JsonObject user = byField(store, "mobile", mobile);
            return profile(user == null ? newUser(store, mobile, "") : user);
        });
        // 100105101 bind the number (with its code) to the WeChat account: the account's user gets
        // the number, or the number's user gets the account, or a new user has both
        server.on("100105101", (request, store) -> {
            JsonObject data = Store.data(request);
            String mobile = Store.getString(data, "mobile");
            String wxToken = Store.getString(data, "wxToken");
            if (wxToken == null || wxToken.isEmpty()) {
                return Store.fail(1, "缺少微信账号");
            }
            if (mobile == null || !ProfileHandlers.useCode(store, mobile, Store.getString(data, "code"))) {
                return Store.fail(1, "验证码错误");
            }
            JsonObject user = byField(store, "wxToken", wxToken);
            JsonObject owner = byField(store, "mobile", mobile);
            if (user != null && owner != null && owner != user) {
                return Store.fail(1, "该手机号已被其他账号绑定");
            }
            if (user == null && owner == null) {
                user = newUser(store, mobile, wxToken);
            } else if (user == null) {
                user = owner;
            }
            user.addProperty("mobile", mobile);
            user.addProperty("wxToken", wxToken);
            return profile(user);
        });
        // 100105103 login by WeChat union id: -1 when no user has it
        server.on("100105103", (request, store) -> {
            JsonObject user = byField(store, "wxToken", Store.getString(Store.data(request), "wxToken"));
            return user == null ? Store.fail(-1, "该微信未绑定手机号") : profile(user);
        });
        // 100105104 the profile of the user with the number
        server.on("100105104", (request, store) -> {
            JsonObject user = byField(store, "mobile", Store.getString(Store.data(request), "mobile"));
            return user == null ? Store.fail(1, "用户不存在") : profile(user);
        });
        // 103101105 the members of a class's group
        server.on("103101105", (request, store) -> {
            int classId = Store.getInt(Store.data(request), "classId", 0);
            JsonArray members = new JsonArray();
            for (JsonObject member : store.all("classMembers", "classId", classId)) {
                JsonObject user = store.find("users", "id", member.get("userId").getAsInt());
                if (user != null) {
                    JsonObject shown = new JsonObject();
                    for (String field : new String[]{"id", "nickname", "name", "iconUrl"}) {
                        shown.add(field, user.get(field));
                    }
                    members.add(shown);
                }
            }
            return Store.ok(members);
        });
        // WeChat sign-in: the code names a seeded account (its openid); the token is made from it
        server.onGet("sns/oauth2/access_token", (path, query, store) -> {
            JsonObject account = byField(store.list("wechatAccounts"), "openid", query.get("code"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (account == null) {
                answer.put("errcode", 40029);
                answer.put("errmsg", "invalid code");
            } else {
                answer.put("access_token", "token-" + Store.getString(account, "openid"));
                answer.put("openid", Store.getString(account, "openid"));
            }
            return json(answer);
        });
        server.onGet("sns/userinfo", (path, query, store) -> {
            JsonObject account = byField(store.list("wechatAccounts"), "openid", query.get("openid"));
            if (account == null || !("token-" + query.get("openid")).equals(query.get("access_token"))) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("errcode", 40001);
                answer.put("errmsg", "invalid access_token");
                return json(answer);
            }
            return account.toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static byte[] json(Map<String, Object> answer) {
        return new com.google.gson.Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject byField(Store store, String field, String value) {
        return byField(store.list("users"), field, value);
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : list) {
            if (value.equals(Store.getString(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A registered user: a parent with no nursery, not a paying member. */
    private static JsonObject newUser(Store store, String mobile, String wxToken) {
        int id = store.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("name", "");
        user.addProperty("icard", "");
        user.addProperty("iconUrl", "");
        user.addProperty("token", "token-user-" + id);
        user.addProperty("cell", 1);
        user.addProperty("fid", id);
        user.addProperty("isMaster", 1);
        user.addProperty("userType", 1);
        user.addProperty("online", 0);
        user.addProperty("nurseryId", 0);
        user.addProperty("lahei", 0);
        user.addProperty("wxToken", wxToken);
        store.list("users").add(user);
        return user;
    }

    /** The user as the login answers show it (LoginResponse.DataBean), without the WeChat id. */
    private static Object profile(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("wxToken");
        return Store.okOne(shown);
    }
}
