/*
 * Stand-in for the app's backend, which cannot be had here. A small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver + Gson): it loads stubs/server/seed.json into memory and computes
 * every answer from that state and the request. Each area of the app registers its paths in its
 * own *Routes class. Run: java stubserver.StubServer PORT SEED_FILE
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    private static final Gson GSON = new Gson();

    /** Answers one request; the result is written as JSON (a String as it is). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An answer with an HTTP error status and a {"code":1,"msg"} body. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its path, parameters (query, form or JSON body), body and user. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;
        public JsonElement json;
        /** The logged-in user of the request's token; null on open paths. */
        public JsonObject user;

        Call(String path) {
            this.path = path;
        }

        /** A parameter from the query, the form or the top level of the JSON body; null if absent or empty. */
        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    private final Path seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private HttpServer http;
    /** The seed's data, changed by the requests that act on it. */
    public JsonObject state;

    public StubServer(Path seed) throws IOException {
        this.seed = seed;
        reset();
        CoreRoutes.register(this);
        MineRoutes.register(this);
        WorkOrderRoutes.register(this);
        RectifyRoutes.register(this);
        RepairRoutes.register(this);
        FileRoutes.register(this);
    }

    /** Reloads the seed and forgets tokens and uploads. */
    public synchronized void reset() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        files.clear();
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A path under /api that needs a known Bearer token; returns the path's route before. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** A path under /api that needs no token. */
    public void open(String path, Route route) {
        openRoutes.put(path, route);
    }

    /** Hands out a token for the user. */
    public synchronized String token(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Stores an uploaded file and returns the URL it is served at. */
    public synchronized String store(String name, byte[] data) {
        String key = UUID.randomUUID().toString().replace("-", "") + "-" + name;
        files.put(key, data);
        return url() + "/files/" + key;
    }

    public JsonArray array(String key) {
        return state.getAsJsonArray(key);
    }

    /** The objects of the state's array whose field equals the value, in their order. */
    public List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (value != null && value.equals(text(e, field))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The first object of the state's array whose field equals the value, or null. */
    public JsonObject find(String key, String field, String value) {
        List<JsonObject> list = all(key, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The time now, as the records write it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The object's field as a String; null when it is absent or null. */
    public static String text(JsonElement o, String field) {
        JsonElement value = o.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The object's field; an empty array when it is absent. */
    public static JsonElement arrayOrEmpty(JsonObject o, String field) {
        return o.has(field) ? o.get(field) : new JsonArray();
    }

    /** The nodes from a root of the list down to the one whose field has the value; null if none. */
    public static List<JsonObject> path(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject node = e.getAsJsonObject();
            if (value != null && value.equals(text(node, field))) {
                List<JsonObject> path = new ArrayList<>();
                path.add(node);
                return path;
            }
            for (Map.Entry<String, JsonElement> member : node.entrySet()) {
                List<JsonObject> path = member.getValue().isJsonArray() && member.getValue().getAsJsonArray().size() > 0
                        && member.getValue().getAsJsonArray().get(0).isJsonObject()
                        ? path(member.getValue().getAsJsonArray(), field, value) : null;
                if (path != null) {
                    path.add(0, node);
                    return path;
                }
            }
        }
        return null;
    }

    public static JsonObject ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        body.add("data", GSON.toJsonTree(data));
        return body;
    }

    /** One page of the list ({"code","msg","rows","total"}); page counts from 1, a limit of 0 gives all. */
    public static JsonObject rows(JsonArray list, int page, int limit) {
        JsonArray rows = new JsonArray();
        int from = limit > 0 ? (Math.max(page, 1) - 1) * limit : 0;
        int to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
        for (int i = from; i < to; i++) {
            rows.add(list.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        body.add("rows", rows);
        body.addProperty("total", list.size());
        return body;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        byte[] raw = null;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                raw = files.get(path.substring(7));
                answer = null;
            } else {
                answer = dispatch(exchange, path);
            }
        } catch (Failure f) {
            status = f.status;
            answer = error(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = error(String.valueOf(e));
        }
        if (raw == null) {
            raw = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, raw.length == 0 ? -1 : raw.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw);
        }
    }

    private Object dispatch(HttpExchange exchange, String path) throws Exception {
        if (!path.startsWith("/api/")) {
            throw new Failure(404, "no such path: " + path);
        }
        String key = path.substring(4);
        // Main-host paths carry the tenant: /api/<tenant>/...
        String name = routes.containsKey(key) || openRoutes.containsKey(key) ? key : key.substring(Math.max(0, key.indexOf('/', 1)));
        boolean open = openRoutes.containsKey(name);
        Route route = open ? openRoutes.get(name) : routes.get(name);
        if (route == null) {
            throw new Failure(404, "no such path: " + path);
        }
        Call call = read(exchange, key);
        if (!open) {
            String auth = call.headers.get("authorization");
            call.user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (call.user == null) {
                throw new Failure(401, "未登录或登录已过期");
            }
        }
        return route.handle(call);
    }

    private static Call read(HttpExchange exchange, String path) throws IOException {
        Call call = new Call(path);
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            call.body = bytes.toByteArray();
        }
        String type = String.valueOf(call.headers.get("content-type"));
        String text = new String(call.body, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.trim().isEmpty()) {
            call.json = JsonParser.parseString(text);
            if (call.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        call.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(text, call.params);
        }
        return call;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonObject error(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 1);
        body.addProperty("msg", msg);
        return body;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"))
                .start(Integer.parseInt(args.length > 0 ? args[0] : "8080"));
        System.out.println("stand-in backend at " + server.url());
    }
}
