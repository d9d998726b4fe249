/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Listens on 127.0.0.1:7009 under /ybrs_online/: JSON requests by POST (routed by path, then by
 * optid), web pages and the files of www/ by GET. Tests call start() once and reset() before
 * each test; main runs it alone.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 7009;
    public static final String PREFIX = "/ybrs_online/";

    /** stubs/server, from the working directory (the project's folder), or -Dstubserver.dir. */
    static final File DIR = new File(System.getProperty("stubserver.dir", "stubs/server"));

    private static HttpServer server;
    private static Routes routes;

    private StubServer() {
    }

    /** Loads the data and starts listening; does nothing when already started. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            reset();
            Routes r = new Routes();
            CoreApi.register(r);
            AccountApi.register(r);
            QueryApi.register(r);
            PayApi.register(r);
            YdjyApi.register(r);
            PublicApi.register(r);
            routes = r;
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.createContext(PREFIX, StubServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.out.println("Stand-in server listening on http://" + HOST + ":" + PORT + PREFIX);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start: " + e, e);
        }
    }

    /** Reloads data/*.json into the store and forgets every token and SMS code. */
    public static synchronized void reset() {
        synchronized (Store.class) {
            try {
                Store.load(new File(DIR, "data"));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot load its data: " + e, e);
            }
            Sms.clear();
        }
        System.out.println("Stand-in server data loaded from " + new File(DIR, "data").getAbsolutePath()
                + ": " + Store.summary());
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        for (JSONObject u : Store.list("users")) {
            System.out.println("User " + u.getString("AAC003") + ": login " + u.getString("AAC002")
                    + " / " + u.getString("PASSWORD"));
        }
        Thread.currentThread().join();
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                post(ex, path);
            } else if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Reply.fail("服务器内部错误：" + e));
        } finally {
            ex.close();
        }
    }

    private static void post(HttpExchange ex, String path) throws Exception {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject body;
        try {
            body = JSON.parseObject(text);
        } catch (JSONException e) {
            body = null;
        }
        if (body == null) {
            log("POST " + path + " (not JSON)");
            sendJson(ex, 200, Reply.fail("请求格式错误"));
            return;
        }
        JSONObject param = body.get("param") instanceof JSONObject ? body.getJSONObject("param") : body;
        Request req = new Request(path, body, param, ex.getRequestHeaders().getFirst("Host"));
        Routes.Handler h = routes.fixed(path);
        if (h == null && routes.routesByOptid(path)) {
            h = routes.byOptid(path, req.optid);
            if (h == null) {
                JSONObject reply = Reply.fail("未知的业务编号：" + req.optid);
                log("POST " + path + " " + req.optid + " " + param + " -> " + reply);
                sendJson(ex, 200, reply);
                return;
            }
        }
        if (h == null) {
            log("POST " + path + " -> 404");
            sendJson(ex, 404, Reply.fail("未知的请求：" + path));
            return;
        }
        JSONObject reply;
        synchronized (Store.class) {
            try {
                reply = h.handle(req);
            } catch (Reply.Failure f) {
                reply = Reply.fail(f.getMessage());
            }
        }
        log("POST " + path + " " + req.optid + " " + param + " -> "
                + reply.getString("result_state") + " " + reply.getString("result_msg"));
        sendJson(ex, 200, reply);
    }

    private static void get(HttpExchange ex, String path) throws Exception {
        Routes.Page page = routes.page(path);
        if (page != null) {
            JSONObject query = query(ex.getRequestURI().getRawQuery());
            Request req = new Request(path, new JSONObject(), query, ex.getRequestHeaders().getFirst("Host"));
            String html;
            synchronized (Store.class) {
                html = page.html(req);
            }
            log("GET " + path + " " + query);
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File www = new File(DIR, "www").getCanonicalFile();
        File f = new File(www, path).getCanonicalFile();
        if (!f.toPath().startsWith(www.toPath()) || !f.isFile()) {
            log("GET " + path + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        log("GET " + path);
        send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
    }

    /** Query parameters, each split on its first '=' and URL-decoded. */
    private static JSONObject query(String raw) throws UnsupportedEncodingException {
        JSONObject q = new JSONObject(true);
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".html") || n.endsWith(".htm") || n.endsWith(".jsp")) return "text/html; charset=utf-8";
        if (n.endsWith(".css")) return "text/css; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8",
                JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One line a request; long values (uploaded photos) are cut short. */
    private static void log(String line) {
        System.out.println("[stand-in server] " + line.replaceAll("([^\",]{60})[^\",]{40,}", "$1..."));
    }
}
