/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * The table of requests it answers. Each area class adds its own in register(Routes).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Routes {

    /** The paths that carry an optid in the body and are routed by it. */
    public static final String READER = "Common/Api_Reader.i";
    public static final String LOCAL_READER = "Common/Api_LocalReader.i";
    public static final String WRITE = "Common/Api_Write.i";

    /** Answers one JSON request; the reply is built with Reply.ok / Reply.fail. */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    /** Answers a GET with an HTML page; req.param holds the query parameters. */
    public interface Page {
        String html(Request req) throws Exception;
    }

    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Map<String, Handler>> optids = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();

    /** A path with one fixed handler, e.g. "api/user/login.i". */
    public void path(String path, Handler h) {
        if (paths.put(path, h) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** An optid on one of READER, LOCAL_READER, WRITE. */
    public void optid(String path, String optid, Handler h) {
        Map<String, Handler> m = optids.get(path);
        if (m == null) {
            m = new HashMap<>();
            optids.put(path, m);
        }
        if (m.put(optid, h) != null) {
            throw new IllegalStateException("optid registered twice: " + path + " " + optid);
        }
    }

    public void reader(String optid, Handler h) {
        optid(READER, optid, h);
    }

    public void localReader(String optid, Handler h) {
        optid(LOCAL_READER, optid, h);
    }

    public void write(String optid, Handler h) {
        optid(WRITE, optid, h);
    }

    /** A web page served by GET at /ybrs_online/path (a file in www/ needs no entry). */
    public void page(String path, Page p) {
        if (pages.put(path, p) != null) {
            throw new IllegalStateException("page registered twice: " + path);
        }
    }

    Handler fixed(String path) {
        return paths.get(path);
    }

    boolean routesByOptid(String path) {
        return READER.equals(path) || LOCAL_READER.equals(path) || WRITE.equals(path);
    }

    Handler byOptid(String path, String optid) {
        Map<String, Handler> m = optids.get(path);
        return m == null ? null : m.get(optid);
    }

    Page page(String path) {
        return pages.get(path);
    }
}
