/*
 * Stand-in for the app's backend: the codes of the main screen's community and mine tabs (the
 * community's posts, the user's points).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TabHandlers {

    static void register(BackendServer server) {
        // 104101101 a page of the community's posts, newest first, as the asking user sees them (-1: no more)
        server.on("104101101", (request, store) -> {
            JsonObject data = Store.data(request);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement post : store.list("posts")) {
                posts.add(post.getAsJsonObject());
            }
            return CommunityHandlers.page(store, "comments", posts, Store.getInt(data, "pageNum", 1), Store.getInt(data, "userId", 0));
        });
        // 100111102 the user's points (stored in "points"; 0 for a user who has none), answered in "other"
        server.on("100111102", (request, store) -> {
            int userId = Store.getInt(Store.data(request), "userId", 0);
            if (store.find("users", "id", userId) == null) {
                return Store.fail(1, "用户不存在");
            }
            JsonObject points = store.find("points", "userId", userId);
            Map<String, Object> reply = Store.ok(null);
            reply.put("other", points == null ? 0 : points.get("points").getAsInt());
            return reply;
        });
    }
}
