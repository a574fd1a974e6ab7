package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for the app's backend REST server, for tests and local runs only. It is not the real
 * backend: it answers the calls that the app's Retrofit interface ApiList makes, working on an
 * in-memory {@link Store} loaded from the class path resource /stubserver/seed.json. It listens on
 * 127.0.0.1 only.
 *
 * <p>Base URL for the app: {@link #baseUrl()} ("http://127.0.0.1:PORT/api/v4/"). Answers are HTTP
 * 200 with the outcome in the JSON body's "status", except a request whose Authorization header
 * carries a token that was never issued or was revoked by user-logout: that gets HTTP 401.
 * Requests without the header pass.
 *
 * <p>Seed logins (mobile, user_type_id 3; OTP is the app's own business):
 * <ul>
 *   <li>5550000001: Dr. Alice Morgan (id 1), approved, free trial running (registered 5 days ago);
 *       has the appointments, messages, reviews, notifications and message templates.</li>
 *   <li>5550000002: Dr. Brian Lee (id 2), approved, free trial expired (is_subscribed 3).</li>
 *   <li>5550000003: Dr. Carla Diaz (id 3), waiting for approval (authenticate answers 204,
 *       response_flag 1).</li>
 *   <li>5550000004: Dr. Derek Shaw (id 4), rejected (authenticate answers 206, response_flag 3).</li>
 *   <li>Any other number is unknown: checkauthenticate 202, authenticate 401 in the body.</li>
 * </ul>
 * Patients (user_type_id 4) have ids 101 to 106 and mobiles 5550001001 to 5550001006.
 *
 * <p>Endpoints are registered per path by group classes (AccountEndpoints, ProfileEndpoints,
 * AppointmentEndpoints, ...) through {@link #post}, {@link #get} and {@link #route}. Uploaded
 * profile images are served on GET /uploads/profile/NAME.
 */
public final class StubServer {

    /** One endpoint: takes the request, returns the JSON body of the answer. */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** An incoming request: parsed JSON body, auth, query parameters and multipart parts. */
    public static final class Req {
        public final String method, path;
        public final JsonObject body;
        /** The Authorization header as sent, or null; token is its part after "Bearer ". */
        public final String authorization, token;
        /** The user the token was issued to, or null when no header was sent. */
        public final Integer userId;
        public final Map<String, String> query;
        public final Map<String, Part> parts;

        Req(String method, String path, JsonObject body, String authorization, String token, Integer userId,
            Map<String, String> query, Map<String, Part> parts) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.authorization = authorization;
            this.token = token;
            this.userId = userId;
            this.query = query;
            this.parts = parts;
        }

        /** A value from the JSON body, else from a text part, else from the query; null if absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            Part p = parts.get(key);
            if (p != null && p.filename == null) return p.text();
            return query.get(key);
        }

        /** A number sent as JSON number or numeric string; null if absent or not a number. */
        public Integer integer(String key) {
            String s = str(key);
            try {
                return s == null ? null : (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public int i(String key, int def) {
            Integer v = integer(key);
            return v == null ? def : v;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Map<String, Handler>> routes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with all endpoint groups registered. */
    public static StubServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        StubServer s = new StubServer(http);
        SettingsEndpoints.register(s);
        LeaveEndpoints.register(s);
        MessageTemplateEndpoints.register(s);
        AccountEndpoints.register(s);
        ProfileEndpoints.register(s);
        AppointmentEndpoints.register(s);
        SubscriptionEndpoints.register(s);
        ScheduleEndpoints.register(s);
        ScheduleTemplateEndpoints.register(s);
        MapsEndpoints.register(s);
        CalendarEndpoints.register(s);
        RescheduleEndpoints.register(s);
        NotificationEndpoints.register(s);
        MessageEndpoints.register(s);
        PatientEndpoints.register(s);
        ReviewEndpoints.register(s);
        http.createContext("/", s::serve);
        http.start();
        return s;
    }

    public String baseUrl() {
        return store.host + "/api/v4/";
    }

    public String mapsUrl() {
        return store.host + "/maps/api/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a POST endpoint under the API base, e.g. post("authenticate", ...). */
    public void post(String apiPath, Handler h) {
        route("POST", "/api/v4/" + apiPath, h);
    }

    /** Registers a GET endpoint under the API base. */
    public void get(String apiPath, Handler h) {
        route("GET", "/api/v4/" + apiPath, h);
    }

    /** Registers a handler for a method and an absolute path, e.g. ("GET", "/maps/api/timezone/json"). */
    public void route(String method, String absolutePath, Handler h) {
        routes.computeIfAbsent(absolutePath, k -> new HashMap<>()).put(method, h);
    }

    /** A body {"status": status, "message": message}. */
    public static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] raw = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                if (method.equals("GET") && path.startsWith("/uploads/profile/")) {
                    String name = path.substring("/uploads/profile/".length());
                    Store.File f = store.files.get(name);
                    if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, f.contentType, f.data);
                    return;
                }
                Map<String, Handler> byMethod = routes.get(path);
                if (byMethod == null) {
                    sendJson(ex, 404, reply(404, "No such endpoint: " + path));
                    return;
                }
                Handler h = byMethod.get(method);
                if (h == null) {
                    sendJson(ex, 405, reply(405, "Method not allowed"));
                    return;
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = null;
                Integer userId = null;
                if (auth != null) {
                    token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
                    userId = store.tokens.get(token);
                    if (userId == null) {
                        sendJson(ex, 401, reply(401, "Unauthenticated."));
                        return;
                    }
                }
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, Part> parts = ctype != null && ctype.startsWith("multipart/form-data")
                        ? multipart(raw, ctype) : new LinkedHashMap<>();
                JsonObject body = new JsonObject();
                if (parts.isEmpty() && raw.length > 0) {
                    JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                }
                Req req = new Req(method, path, body, auth, token, userId, query(ex.getRequestURI().getRawQuery()), parts);
                sendJson(ex, 200, h.handle(req));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, reply(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Splits a multipart/form-data body into its parts, keyed by part name. */
    static Map<String, Part> multipart(byte[] raw, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String b = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2); // minus CRLF before boundary
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) parts.put(name, new Part(name, filename, type, data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs the stub on args[0] (default 8080) until killed. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }
}
