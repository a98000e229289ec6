/*
 * Stand-in for the app's backend: the nursery tab's lists (the user's classes, the nursery news,
 * the nationwide stores with their distance from the user).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class NurseryListHandlers {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        // 103103100 the classes of the user's nursery
        server.on("103103100", (request, store) -> {
            JsonObject user = store.find("users", "id", Store.getInt(Store.data(request), "userId", 0));
            if (user == null) {
                return Store.fail(1, "用户不存在");
            }
            return Store.ok(store.all("classes", "nurseryId", user.get("nurseryId").getAsInt()));
        });
        // 103102101 a page of the nursery news, newest first (-1: no more)
        server.on("103102101", (request, store) -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement element : store.list("news")) {
                news.add(element.getAsJsonObject());
            }
            news.sort(Comparator.comparingLong((JsonObject item) -> item.get("createTime").getAsLong()).reversed());
            JsonArray all = new JsonArray();
            news.forEach(all::add);
            return Store.paged(all, Store.getInt(Store.data(request), "pageNum", 1), PAGE_SIZE);
        });
        // 103101102 a page of the stores, each with its distance in km from the request's latitude
        // and longtitude ("--" when the request has none)
        server.on("103101102", (request, store) -> {
            JsonObject data = Store.data(request);
            String latitude = Store.getString(data, "latitude");
            String longitude = Store.getString(data, "longtitude");
            JsonArray all = new JsonArray();
            for (JsonElement element : store.list("stores")) {
                JsonObject shown = element.getAsJsonObject().deepCopy();
                boolean located = latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty();
                shown.addProperty("distance", located ? String.format(Locale.ROOT, "%.1f", distance(Double.parseDouble(latitude),
                        Double.parseDouble(longitude), shown.get("latitude").getAsDouble(), shown.get("longitude").getAsDouble())) : "--");
                all.add(shown);
            }
            return Store.paged(all, Store.getInt(data, "pageNum", 1), PAGE_SIZE);
        });
    }

    /** The great-circle distance in km between two points. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
