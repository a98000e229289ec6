/*
 * Stand-in for the app's backend: picture upload (105101201) and the pictures it serves back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

class PictureHandlers {

    static void register(BackendServer server) {
        // 105101201 upload: each Base64 picture is stored and answered with the URL it is served at
        server.on("105101201", (request, store) -> {
            JsonArray urls = new JsonArray();
            JsonElement data = request.get("data");
            if (data == null || !data.isJsonArray()) {
                return Store.fail(1, "没有图片");
            }
            for (JsonElement element : data.getAsJsonArray()) {
                JsonObject picture = element.getAsJsonObject();
                String type = Store.getString(picture, "fileType");
                String name = (store.pictures.size() + 1) + "." + (type == null || type.isEmpty() ? "jpg" : type);
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(Store.getString(picture, "imageStr"));
                } catch (RuntimeException e) {
                    return Store.fail(1, "图片数据有误");
                }
                if (bytes.length == 0) {
                    return Store.fail(1, "图片数据为空");
                }
                store.pictures.put(name, bytes);
                urls.add(store.baseUrl + "pics/" + name);
            }
            return Store.ok(urls);
        });
        server.onGet("pics/", (path, query, store) -> store.pictures.get(path));
    }
}
