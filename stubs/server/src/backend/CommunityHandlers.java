/*
 * Stand-in for the app's backend: the community codes (posts, comments, likes, reports, a user's
 * home page). Posts and comments are stored records; the helpers take the names of the lists they
 * work on, so other kinds of posts (a class's posts) can be kept in lists of their own.
 * A post: {id, userId, createTime, msg, urls [{picUrl}], fabulousUsers [user ids]}; a comment:
 * {id, postId, userId, comment, createTime, fabulousUsers}. Answers are in the shapes of the app's
 * CommunityEntity / CommentEntity: the author's name, avatar and type come from "users", the
 * counts from what is stored, isFabulous from the asking user's like.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class CommunityHandlers {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        // 104101102 a post's detail, with its comments
        server.on("104101102", (request, store) -> detail(store, "posts", "comments", Store.data(request)));
        // 104101201 publish: text and the picture URLs joined with ";"
        server.on("104101201", (request, store) -> publish(store, "posts", Store.data(request)));
        // 104101202 comment on a post
        server.on("104101202", (request, store) -> comment(store, "posts", "comments", Store.data(request)));
        // 104101203 / 104101401 like / unlike a post; 104101204 / 104101402 a comment
        server.on("104101203", (request, store) -> like(store, "posts", Store.data(request), true));
        server.on("104101401", (request, store) -> like(store, "posts", Store.data(request), false));
        server.on("104101204", (request, store) -> like(store, "comments", Store.data(request), true));
        server.on("104101402", (request, store) -> like(store, "comments", Store.data(request), false));
        // 104101205 report a post: kept in "reports"
        server.on("104101205", (request, store) -> report(store, "posts", "reports", Store.data(request)));
        // 104102101 a user's name and avatar
        server.on("104102101", (request, store) -> {
            JsonObject user = store.find("users", "id", Store.getInt(Store.data(request), "userId", 0));
            if (user == null) {
                return Store.fail(1, "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.add("nickname", user.get("nickname"));
            info.add("iconUrl", user.get("iconUrl"));
            return Store.okOne(info);
        });
        // 104102103 a page of a user's posts, newest first (-1: no more); the request names no
        // viewer, so the posts are answered as not liked
        server.on("104102103", (request, store) -> {
            JsonObject data = Store.data(request);
            int userId = Store.getInt(data, "userId", 0);
            return page(store, "comments", store.all("posts", "userId", userId), Store.getInt(data, "pageNum", 1), 0);
        });
    }

    /** A page of the posts, newest first, as the viewer sees them; -1 when past the end. */
    static Object page(Store store, String comments, List<JsonObject> posts, int pageNum, int viewer) {
        posts.sort(Comparator.comparingLong((JsonObject post) -> post.get("createTime").getAsLong())
                .thenComparingInt(post -> post.get("id").getAsInt()).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject post : posts) {
            all.add(describe(store, comments, post, viewer));
        }
        return Store.paged(all, pageNum, PAGE_SIZE);
    }

    static Object detail(Store store, String posts, String comments, JsonObject data) {
        JsonObject post = store.find(posts, "id", Store.getInt(data, "id", 0));
        if (post == null) {
            return Store.fail(1, "帖子不存在");
        }
        return Store.okOne(describe(store, comments, post, Store.getInt(data, "userId", 0)));
    }

    /** Stores the request's fields as a new post (other fields, such as a class id, are kept). */
    static Object publish(Store store, String posts, JsonObject data) {
        String msg = Store.getString(data, "msg");
        String urls = Store.getString(data, "urls");
        if ((msg == null || msg.isEmpty()) && (urls == null || urls.isEmpty())) {
            return Store.fail(1, "内容为空");
        }
        JsonObject post = data.deepCopy();
        post.addProperty("id", store.nextId(posts));
        post.addProperty("createTime", System.currentTimeMillis());
        JsonArray pictures = new JsonArray();
        for (String url : urls == null ? new String[0] : urls.split(";")) {
            if (!url.isEmpty()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("picUrl", url);
                pictures.add(picture);
            }
        }
        post.add("urls", pictures);
        post.add("fabulousUsers", new JsonArray());
        store.list(posts).add(post);
        return Store.ok(null);
    }

    static Object comment(Store store, String posts, String comments, JsonObject data) {
        int postId = Store.getInt(data, "id", 0);
        String text = Store.getString(data, "comment");
        if (store.find(posts, "id", postId) == null || text == null || text.isEmpty()) {
            return Store.fail(1, "评论失败");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId(comments));
        comment.addProperty("postId", postId);
        comment.addProperty("userId", Store.getInt(data, "userId", 0));
        comment.addProperty("comment", text);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("fabulousUsers", new JsonArray());
        store.list(comments).add(comment);
        return Store.ok(null);
    }

    /** Adds (on) or takes back the user's like of the record with the request's id. */
    static Object like(Store store, String list, JsonObject data, boolean on) {
        JsonObject record = store.find(list, "id", Store.getInt(data, "id", 0));
        if (record == null) {
            return Store.fail(1, "内容不存在");
        }
        JsonArray users = record.getAsJsonArray("fabulousUsers");
        int userId = Store.getInt(data, "userId", 0);
        int index = indexOf(users, userId);
        if (index >= 0) {
            users.remove(index);
        }
        if (on) {
            users.add(userId);
        }
        return Store.ok(null);
    }

    static Object report(Store store, String posts, String reports, JsonObject data) {
        if (store.find(posts, "id", Store.getInt(data, "id", 0)) == null) {
            return Store.fail(1, "帖子不存在");
        }
        JsonObject report = data.deepCopy();
        report.addProperty("createTime", System.currentTimeMillis());
        store.list(reports).add(report);
        return Store.ok(null);
    }

    /** The post as the viewer sees it: author, counts, own like, and its comments oldest first. */
    static JsonObject describe(Store store, String comments, JsonObject post, int viewer) {
        JsonObject answer = withAuthor(store, post, viewer, "countFabulous");
        JsonArray list = new JsonArray();
        for (JsonObject comment : store.all(comments, "postId", post.get("id").getAsInt())) {
            list.add(withAuthor(store, comment, viewer, "countCommentFabulous"));
        }
        answer.add("comments", list);
        answer.addProperty("countComment", list.size());
        return answer;
    }

    private static JsonObject withAuthor(Store store, JsonObject record, int viewer, String countField) {
        JsonObject answer = record.deepCopy();
        JsonObject author = store.find("users", "id", Store.getInt(record, "userId", 0));
        if (author != null) {
            answer.add("nickname", author.get("nickname"));
            answer.add("iconUrl", author.get("iconUrl"));
            answer.add("userType", author.get("userType"));
        }
        JsonArray users = answer.getAsJsonArray("fabulousUsers");
        answer.remove("fabulousUsers");
        answer.addProperty(countField, users.size());
        answer.addProperty("isFabulous", indexOf(users, viewer) >= 0 ? 1 : 0);
        return answer;
    }

    private static int indexOf(JsonArray users, int userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAsInt() == userId) {
                return i;
            }
        }
        return -1;
    }
}
