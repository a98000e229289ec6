/*
 * Stand-in for the app's backend: the codes of the Mine area (feedback, profile, messages).
 */
package backend;

import com.google.gson.JsonObject;

class MineHandlers {

    static void register(BackendServer server) {
        // 100108200 feedback: kept with the user's id
        server.on("100108200", (request, store) -> {
            JsonObject feedback = Store.data(request);
            if (Store.getString(feedback, "feedback") == null) {
                return Store.fail(1, "建议内容为空");
            }
            store.list("feedback").add(feedback);
            return Store.ok(null);
        });
    }
}
