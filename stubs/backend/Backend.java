// Stand-in for the app's server: answers every /{api,hzrapi}/<name>.shtml in memory (see Api), serves uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Routes each request by path: /upload/ paths return bytes stored in FILES, paths ending in .shtml
 * go to Api.handle and answer with its String or Gson JSON, and any other path goes to Api.page as
 * HTML, or 404 when that gives null. Req collects params from the query, then from a multipart,
 * JSON-object or form body, and a multipart file part is stored in FILES under Api.nextId plus
 * .png or .jpg, with its URL built from the Host header. Api calls and FILES access run under
 * locks, because the cached pool serves requests concurrently. start loads data.json before
 * listening, and a second call does nothing.
 */
public class Backend {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, byte[]> FILES = new HashMap<>();
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Starts once; returns when the server is listening. */
    public static synchronized void start(int port) throws Exception {
        if (server != null) return;
        Api.load(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.createContext("/", Backend::serve);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        server = s;
        LOG.info("backend listening on 127.0.0.1:" + port);
    }

    public static void start() throws Exception {
        start(8080);
    }

    /** One request: its params (query, form, multipart text, JSON body), files and host. */
    static class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> files = new HashMap<>();
        String host;

        String p(String k) {
            List<String> v = params.get(k);
            if (v == null) return null;
            for (String x : v) if (x != null && !"null".equals(x)) return x;
            return null;
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }

        List<String> all(String k) {
            List<String> r = new ArrayList<>();
            for (String x : params.getOrDefault(k, new ArrayList<>())) if (x != null) r.add(x);
            return r;
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (FILES) {
                    b = FILES.get(path.substring(8));
                }
                send(ex, b == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            Req r = new Req();
            r.host = host == null ? "127.0.0.1:8080" : host;
            form(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct);
            else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                        r.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                                : e.getValue().isJsonNull() ? null : e.getValue().toString());
                } else form(r, text);
            }
            int i = path.lastIndexOf('/');
            if (path.endsWith(".shtml")) {
                String name = path.substring(i + 1, path.length() - 6);
                Object res;
                synchronized (Api.class) {
                    res = Api.handle(name, r);
                }
                String json = res instanceof String ? (String) res : GSON.toJson(res);
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                String page;
                synchronized (Api.class) {
                    page = Api.page(path.substring(i + 1), r);
                }
                send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8",
                        (page == null ? "<html><body>not found</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "request failed", e);
            try {
                send(ex, 200, "application/json;charset=UTF-8",
                        ("{\"state\":\"false\",\"exception\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            r.add(dec(e < 0 ? pair : pair.substring(0, e)), e < 0 ? null : dec(pair.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Multipart body (any boundary, e.g. @xz2622): text parts become params, file parts are stored as uploads. */
    private static void multipart(Req r, byte[] body, String ct) {
        String b = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?is).*[; ]name=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            if (head.toLowerCase().contains("filename=")) {
                if (data.isEmpty()) continue;
                String fn = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1").toLowerCase();
                String id = Api.nextId() + (fn.endsWith(".png") ? ".png" : ".jpg");
                synchronized (FILES) {
                    FILES.put(id, data.getBytes(StandardCharsets.ISO_8859_1));
                }
                r.files.put(name, "http://" + r.host + "/upload/" + id);
            } else r.add(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
