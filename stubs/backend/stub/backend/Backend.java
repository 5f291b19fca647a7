/*
 * Stand-in for the app's backend (every "*.do" path of the app's hosts) and for the watch-location
 * service: one small HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy
 * setting, answering from an in-memory store loaded from stubs/data/seed.json. It does the work:
 * logins are checked against the store, lists read it, and adds, deletes and updates change it.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    /** One answer to one call. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** What a route sees of a request: its path, its form parameters and the caller's session. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;
        public final JSONObject user;

        Call(String path, Map<String, String> params, byte[] body, String contentType, JSONObject user) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** The store: the seed's collections by name, changed in place by the routes. */
    public final JSONObject store;
    /** Logged-in users (a teacher's or director's record with its "roleType") by session id. */
    public final Map<String, JSONObject> sessions = new HashMap<>();
    /** Files kept by path (uploads and the seed's images), served back on GET. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The paths called in plain http (through the http proxy, not the https tunnel), in order. */
    public final List<String> cleartext = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;
    private HttpsTunnel https;

    public Backend() {
        store = JSON.parseObject(resource("/seed.json"));
        SessionRoutes.register(this);
        NoticeRoutes.register(this);
        PickupRoutes.register(this);
        ClassLifeRoutes.register(this);
        EvaluationRoutes.register(this);
        LocationRoutes.register(this);
        ContactRoutes.register(this);
        AccountRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on a free port of 127.0.0.1 and points the JVM's proxy settings at it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        try {
            https = new HttpsTunnel(port);
        } catch (Exception e) {
            throw new IOException("https tunnel", e);
        }
        return port;
    }

    public void stop() {
        if (server != null) server.stop(0);
        try {
            if (https != null) https.stop();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("http".equals(exchange.getRequestURI().getScheme())) cleartext.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if ("GET".equals(exchange.getRequestMethod()) && file(path) != null) {
                answer = file(path);
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    status = 404;
                    answer = ("no route " + path).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    Map<String, String> params = new HashMap<>(parseForm(exchange.getRequestURI().getRawQuery()));
                    if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                        params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                    }
                    JSONObject user = sessions.get(params.get("sessionId"));
                    Object result = route.handle(new Call(path, params, body, contentType, user));
                    answer = JSON.toJSONString(result, SerializerFeature.WriteMapNullValue)
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    // ---- answers in the shapes the app parses ----

    public static JSONObject answer(int resultCode, String message) {
        JSONObject json = new JSONObject(true);
        json.put("resultCode", resultCode);
        json.put("message", message);
        return json;
    }

    public static JSONObject ok(JSONArray root) {
        JSONObject json = answer(1, "成功");
        json.put("root", root);
        json.put("totalCount", root.size());
        return json;
    }

    public static JSONObject ok(JSONObject single) {
        JSONArray root = new JSONArray();
        root.add(single);
        return ok(root);
    }

    public static JSONObject ok() {
        return answer(1, "成功");
    }

    public static JSONObject fail(String message) {
        return answer(0, message);
    }

    /** Today, as the app's dates are written. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Now, as the app's times are written. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- store helpers ----

    public JSONArray table(String name) {
        JSONArray table = store.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            store.put(name, table);
        }
        return table;
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public JSONArray where(String table, String field, Object value) {
        JSONArray rows = new JSONArray();
        for (Object row : table(table)) {
            if (String.valueOf(((JSONObject) row).get(field)).equals(String.valueOf(value))) rows.add(row);
        }
        return rows;
    }

    public JSONObject first(String table, String field, Object value) {
        JSONArray rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.getJSONObject(0);
    }

    /** The next id for a table's id field: one more than the largest there. */
    public long nextId(String table, String idField) {
        long max = 0;
        for (Object row : table(table)) max = Math.max(max, ((JSONObject) row).getLongValue(idField));
        return max + 1;
    }

    public String newSession(JSONObject user) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, user);
        return id;
    }

    // ---- plumbing ----

    /** An uploaded file, or one of the seed's files under /files/. */
    byte[] file(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        if (!path.startsWith("/files/")) return null;
        try (InputStream in = Backend.class.getResourceAsStream(path)) {
            return in == null ? null : readAll(in);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static String resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
