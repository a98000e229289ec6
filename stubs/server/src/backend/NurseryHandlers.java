/*
 * Stand-in for the app's backend: the nursery codes (a news item, a store's detail, a class's
 * posts with their comments, likes and reports). Class posts live in "classPosts" (each with its
 * classId), their comments in "classComments" and reports in "classReports", and go through the
 * community helpers, which take the names of the lists they work on.
 */
package backend;

import com.google.gson.JsonObject;

class NurseryHandlers {

    static void register(BackendServer server) {
        // 103102102 a news item; 103101103 a store's detail (name, address, phone, page, pictures)
        server.on("103102102", (request, store) -> one(store, "news", Store.data(request), "新闻不存在"));
        server.on("103101103", (request, store) -> one(store, "stores", Store.data(request), "门店不存在"));
        // 103103101 a page of a class's posts, newest first, as the asking user sees them (-1: no more)
        server.on("103103101", (request, store) -> {
            JsonObject data = Store.data(request);
            int classId = Store.getInt(data, "classId", 0);
            return CommunityHandlers.page(store, "classComments", store.all("classPosts", "classId", classId),
                    Store.getInt(data, "pageNum", 1), Store.getInt(data, "userId", 0));
        });
        // 103103102 a class post's detail, with its comments
        server.on("103103102", (request, store) -> CommunityHandlers.detail(store, "classPosts", "classComments", Store.data(request)));
        // 103103201 publish to a class (it must exist): text and the picture URLs joined with ";"
        server.on("103103201", (request, store) -> {
            JsonObject data = Store.data(request);
            if (store.find("classes", "id", Store.getInt(data, "classId", 0)) == null) {
                return Store.fail(1, "班级不存在");
            }
            return CommunityHandlers.publish(store, "classPosts", data);
        });
        // 103103202 comment on a class post
        server.on("103103202", (request, store) -> CommunityHandlers.comment(store, "classPosts", "classComments", Store.data(request)));
        // 103103203 / 103103401 like / unlike a class post; 103103204 / 103103402 a comment on one
        server.on("103103203", (request, store) -> CommunityHandlers.like(store, "classPosts", Store.data(request), true));
        server.on("103103401", (request, store) -> CommunityHandlers.like(store, "classPosts", Store.data(request), false));
        server.on("103103204", (request, store) -> CommunityHandlers.like(store, "classComments", Store.data(request), true));
        server.on("103103402", (request, store) -> CommunityHandlers.like(store, "classComments", Store.data(request), false));
        // 103103205 report a class post: kept in "classReports"
        server.on("103103205", (request, store) -> CommunityHandlers.report(store, "classPosts", "classReports", Store.data(request)));
    }

    /** The record of the list with the request's id, as stored. */
    private static Object one(Store store, String list, JsonObject data, String missing) {
        JsonObject record = store.find(list, "id", Store.getInt(data, "id", 0));
        if (record == null) {
            return Store.fail(1, missing);
        }
        return Store.okOne(record);
    }
}
