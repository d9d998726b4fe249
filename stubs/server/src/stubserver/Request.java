/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * One request as a handler sees it.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public final class Request {

    /** The path after /ybrs_online/, e.g. "Common/Api_Reader.i". */
    public final String path;
    /** The whole JSON body (for a GET page: empty). */
    public final JSONObject body;
    /** The body's "param" object, or the body itself when it has none (login); for a GET page the query. */
    public final JSONObject param;
    /** The body's optid, or "" when it has none. */
    public final String optid;
    /** From the body; 1 and 40 when missing or not a number. */
    public final int pageIndex;
    public final int pageSize;
    private final String host;

    Request(String path, JSONObject body, JSONObject param, String host) {
        this.path = path;
        this.body = body;
        this.param = param;
        this.host = host == null || host.isEmpty() ? StubServer.HOST + ":" + StubServer.PORT : host;
        this.optid = body.getString("optid") == null ? "" : body.getString("optid");
        this.pageIndex = number(body.getString("pageIndex"), 1);
        this.pageSize = number(body.getString("pageSize"), 40);
    }

    private static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A value of param as a string, "" when missing. */
    public String str(String key) {
        String v = param.getString(key);
        return v == null ? "" : v;
    }

    /** The stored user whose TOKEN is the body's token; null when missing or unknown. */
    public JSONObject user() {
        String token = body.getString("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        return Store.row("users", "TOKEN", token);
    }

    /** The logged-in user, or a Reply.Failure that the server turns into fail(NOT_LOGGED_IN). */
    public JSONObject requireUser() {
        JSONObject u = user();
        if (u == null) {
            throw new Reply.Failure(Reply.NOT_LOGGED_IN);
        }
        return u;
    }

    /** The absolute URL of a path under /ybrs_online/ on this server, as the client reached it. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty()) {
            return "";
        }
        if (relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        return "http://" + host + StubServer.PREFIX + relative;
    }
}
