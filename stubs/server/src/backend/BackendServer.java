/*
 * Stand-in for the app's backend (a server that can't be had): a small HTTP server that answers
 * each protocol code the app calls from in-memory state seeded from stubs/server/seed.json.
 * POST /<protocol code> with the request JSON answers {"result", "description", "data"}.
 * Started in-process on a free port by the tests and by the start command (StartApp, README).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new Gson();

    /** Answers one protocol code from the request and the state. */
    public interface Handler {
        Object handle(JsonObject request, Store store);
    }

    /** Answers a GET path below its prefix (pictures, the sign-in endpoints). */
    public interface GetHandler {
        byte[] handle(String path, Map<String, String> query, Store store);
    }

    public final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, GetHandler> getHandlers = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private HttpServer http;

    public BackendServer(String seedPath) throws IOException {
        store = Store.load(seedPath);
        MineHandlers.register(this);
        PictureHandlers.register(this);
        CourseHandlers.register(this);
        CommunityHandlers.register(this);
        NurseryHandlers.register(this);
        ProfileHandlers.register(this);
        LoginHandlers.register(this);
        BabyHandlers.register(this);
        TabHandlers.register(this);
        NurseryListHandlers.register(this);
    }

    public void on(String protocolCode, Handler handler) {
        handlers.put(protocolCode, handler);
    }

    public void onGet(String prefix, GetHandler handler) {
        getHandlers.put(prefix, handler);
    }

    /** Starts on the port (0 picks a free one) and returns this server. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        store.baseUrl = url();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The protocol codes received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                answer = post(path, body).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = null;
                for (Map.Entry<String, GetHandler> entry : getHandlers.entrySet()) {
                    if (path.startsWith(entry.getKey())) {
                        answer = entry.getValue().handle(path.substring(entry.getKey().length()), query(exchange), store);
                        type = path.startsWith("pics/") ? "image/jpeg" : type;
                    }
                }
                if (answer == null) {
                    status = 404;
                    answer = new byte[0];
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** One request: the answer's JSON text. */
    public String post(String protocolCode, String body) {
        synchronized (this) {
            received.add(protocolCode);
        }
        System.out.println("[backend] " + protocolCode + " <- " + abbreviate(body));
        JsonElement parsed = JsonParser.parseString(body);
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        Handler handler = handlers.get(protocolCode);
        Object reply;
        synchronized (store) {
            reply = handler == null ? Store.fail(1, "unknown protocol code " + protocolCode) : handler.handle(request, store);
        }
        String json = GSON.toJson(reply);
        System.out.println("[backend] " + protocolCode + " -> " + abbreviate(json));
        return json;
    }

    private static String abbreviate(String text) {
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
