// A small replacement of the app's backend for tests and local runs (not the real service):
// the JDK's HttpServer on a free loopback port, JSON through Gson, everything kept in memory.
// It also stands in for the object store that the OSS SDK uploads to (PUT/GET /{bucket}/{key}).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final Gson GSON = new Gson();
    /** Buckets handed out by the upload-token endpoints; their paths are served as objects. */
    static final Set<String> BUCKETS = Set.of("kcb-public", "kcb-private", "kcb-contract");

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Api api = new Api(this);

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            s.log("listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code "sent" to this phone, read back from the log; null if none. */
    public String smsCode(String phone) {
        String prefix = "SMS to " + phone + ": ";
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).startsWith(prefix)) return log.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] seg = path.split("/", 3);
            // Object paths get no signature check here: OSS answers a request whose signature
            // fails, or an unsigned write to a private bucket, with 403, while this stub stores
            // any PUT and serves any read.
            if (seg.length == 3 && BUCKETS.contains(seg[1])) {
                object(ex, path, body);
                return;
            }
            Map<String, Object> out;
            try {
                out = path.startsWith("/api/") || path.equals("/rToken/getRToken")
                        ? api.handle(path, params(ex, body), ex.getRequestHeaders().getFirst("utoken"))
                        : Api.error("404", "页面不存在：" + path);
            } catch (RuntimeException e) {
                log(path + " failed: " + e);
                out = Api.error("500", "服务器内部错误");
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query merged with the JSON body (a body of null or a non-object adds nothing). */
    private static Map<String, Object> params(HttpExchange ex, byte[] body) {
        Map<String, Object> params = query(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object json = text.isEmpty() ? null : plain(new JsonParser().parse(text));
        if (json instanceof Map) params.putAll(cast(json));
        return params;
    }

    /** PUT stores the bytes and answers with an ETag (as OSS does); GET returns them. */
    private void object(HttpExchange ex, String path, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            objects.put(path, body);
            String etag = md5(body);
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            // OSS gives each request its own id, but here the id is the body's MD5, so two uploads
            // of the same bytes get the same request id.
            ex.getResponseHeaders().set("x-oss-request-id", etag);
            log("stored object " + path + " (" + body.length + " bytes)");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        // Every method except PUT reads the object here, DELETE included. In OSS, DELETE removes
        // the object and answers 204, but nothing is ever removed from this map.
        byte[] data = objects.get(path);
        if (data == null) {
            // OSS answers a missing key with 404 and an XML error document whose Code is
            // NoSuchKey, while this stub sends one line of plain text.
            send(ex, 404, "text/plain", ("NoSuchKey " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type == null ? "application/octet-stream" : type, method.equals("HEAD") ? null : data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data == null || data.length == 0 ? -1 : data.length);
        if (data != null && data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    private static Map<String, Object> query(String raw) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** JSON tree to plain maps, lists, strings, booleans and numbers (whole numbers as Long). */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), plain(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        try {
            return n.longValueExact();
        } catch (ArithmeticException notWhole) {
            return n.doubleValue();
        }
    }

    /** A deep copy through JSON, so stored rows never share nested maps or lists. */
    static Map<String, Object> copy(Map<String, Object> m) {
        return cast(plain(GSON.toJsonTree(m)));
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
