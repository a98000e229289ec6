/*
 * Stand-in for the app's backend: the codes of the course area (course search and the search
 * history, course detail, my courses). Nobody has bought a course: "my courses" are the courses a
 * user has joined (userCourses).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CourseHandlers {
    /** Courses per page of a list. */
    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        // 101102103 a page of the courses of a type (0: every type); a keyword keeps the courses
        // whose name or subtitle holds it, and goes to the top of the user's search history
        server.on("101102103", (request, store) -> {
            JsonObject query = Store.data(request);
            int typeId = Store.getInt(query, "typeId", 0);
            String keyword = Store.getString(query, "course");
            JsonArray found = new JsonArray();
            for (JsonElement element : store.list("courses")) {
                JsonObject course = element.getAsJsonObject();
                if ((typeId == 0 || course.get("typeId").getAsInt() == typeId)
                        && (keyword == null || keyword.isEmpty() || contains(course, "course", keyword) || contains(course, "courseTitle", keyword))) {
                    found.add(listed(course));
                }
            }
            if (keyword != null && !keyword.isEmpty()) {
                remember(store, Store.getInt(query, "userId", -1), keyword);
            }
            return Store.ok(Store.page(found, Store.getInt(query, "pageNum", 1), PAGE_SIZE));
        });
        // 101102105 the user's search history, the latest keyword first
        server.on("101102105", (request, store) -> {
            int userId = Store.getInt(Store.data(request), "userId", -1);
            JsonArray all = store.list("searchHistory");
            JsonArray history = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("userId").getAsInt() == userId) {
                    history.add(all.get(i));
                }
            }
            return Store.ok(history);
        });
        // 101102401 clear the user's search history
        server.on("101102401", (request, store) -> {
            int userId = Store.getInt(Store.data(request), "userId", -1);
            if (store.find("users", "id", userId) == null) {
                return Store.fail(1, "用户不存在");
            }
            forget(store, userId, null);
            return Store.ok(null);
        });
        // 101102104 one course with its catalogue
        server.on("101102104", (request, store) -> {
            JsonObject course = store.find("courses", "id", Store.getInt(Store.data(request), "courseId", -1));
            if (course == null) {
                return Store.fail(1, "课程不存在");
            }
            return Store.okOne(course);
        });
        // 100114101 a page of the courses the user has joined
        server.on("100114101", (request, store) -> {
            JsonObject query = Store.data(request);
            int userId = Store.getInt(query, "id", -1);
            JsonArray mine = new JsonArray();
            for (JsonElement element : store.list("userCourses")) {
                JsonObject joined = element.getAsJsonObject();
                JsonObject course = store.find("courses", "id", joined.get("courseId").getAsInt());
                if (joined.get("userId").getAsInt() == userId && course != null) {
                    mine.add(listed(course));
                }
            }
            return Store.ok(Store.page(mine, Store.getInt(query, "pageNum", 1), PAGE_SIZE));
        });
        // 101102101 the banners: the courses the "banners" list names
        server.on("101102101", (request, store) -> Store.ok(named(store, "banners")));
        // 101101100 the course types
        server.on("101101100", (request, store) -> Store.ok(store.list("courseTypes")));
        // 101102102 a page of the recommended courses ("recommended" names them)
        server.on("101102102", (request, store) ->
                Store.ok(Store.page(named(store, "recommended"), Store.getInt(Store.data(request), "pageNum", 1), PAGE_SIZE)));
    }

    /** The courses (as lists show them) that the list of {courseId} entries names, in its order. */
    private static JsonArray named(Store store, String list) {
        JsonArray courses = new JsonArray();
        for (JsonElement element : store.list(list)) {
            JsonObject course = store.find("courses", "id", element.getAsJsonObject().get("courseId").getAsInt());
            if (course != null) {
                courses.add(listed(course));
            }
        }
        return courses;
    }

    private static boolean contains(JsonObject course, String field, String keyword) {
        String value = Store.getString(course, field);
        return value != null && value.contains(keyword);
    }

    /** A course as lists show it: without its catalogue. */
    private static JsonObject listed(JsonObject course) {
        JsonObject copy = course.deepCopy();
        copy.remove("items");
        return copy;
    }

    /** Keeps the keyword as the user's latest search (a known user only). */
    private static void remember(Store store, int userId, String keyword) {
        if (store.find("users", "id", userId) == null) {
            return;
        }
        forget(store, userId, keyword);
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("keyValue", keyword);
        store.list("searchHistory").add(entry);
    }

    /** Drops the user's history entries for the keyword (every entry when it is null). */
    private static void forget(Store store, int userId, String keyword) {
        JsonArray all = store.list("searchHistory");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject entry = all.get(i).getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && (keyword == null || keyword.equals(Store.getString(entry, "keyValue")))) {
                all.remove(i);
            }
        }
    }
}
