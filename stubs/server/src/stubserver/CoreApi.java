/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Core requests: login, home banners, news, app update (server-api.md §2.1, §2.2).
 * Data: data/core.json (users, banners, news, appVersion).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class CoreApi {

    /** Every field of the login user record; the last five are filled in by the app later. */
    private static final String[] USER_FIELDS = {
            "AAC001", "AAC002", "AAC003", "AAC004", "AAC006", "CAC028", "JZDZ", "PHOTO",
            "SBKH", "SBKZT", "SFRZZT", "YDKH",
            "AAE140", "Aab034", "Accnum", "Cxlxz", "JG_AAC001"};

    private CoreApi() {
    }

    static void register(Routes r) {
        r.path("api/user/login.i", CoreApi::login);
        r.reader("RS000001", CoreApi::banners);
        r.localReader("rsdt_query", CoreApi::news);
        r.localReader("rsdt_query_one", CoreApi::newsItem);
        r.path("api/common/appUpdate.i", CoreApi::appUpdate);
    }

    /** Login by ID number (AAC002) and password; a new token each time. */
    private static JSONObject login(Request req) {
        JSONObject u = Store.row("users", "AAC002", req.str("username"));
        if (u == null || !req.str("password").equals(u.getString("PASSWORD"))) {
            return Reply.fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("TOKEN", token);
        List<JSONObject> result = new ArrayList<>();
        result.add(userRecord(u, req));
        JSONObject reply = Reply.ok(result, "登录成功");
        reply.put("TOKEN", token);
        return reply;
    }

    /** The user as the app reads it: the listed fields only (never passwords), PHOTO absolute. */
    private static JSONObject userRecord(JSONObject u, Request req) {
        JSONObject rec = new JSONObject(true);
        for (String f : USER_FIELDS) {
            String v = u.getString(f);
            rec.put(f, v == null ? "" : v);
        }
        rec.put("PHOTO", req.url(rec.getString("PHOTO")));
        return rec;
    }

    /** RS000001: the home banners, ADDR made absolute. */
    private static JSONObject banners(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject b : Store.list("banners")) {
            JSONObject row = new JSONObject(true);
            row.put("ADDR", req.url(b.getString("ADDR")));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** rsdt_query: news titles, newest first, paged. */
    private static JSONObject news(Request req) {
        return titles(new ArrayList<>(Store.list("news")), req);
    }

    /** The titles (SYSTEMID, BTITLE, CREATEDATE) of the page asked for, newest first. */
    static JSONObject titles(List<JSONObject> all, Request req) {
        Collections.sort(all, (a, b) -> {
            int c = b.getString("CREATEDATE").compareTo(a.getString("CREATEDATE"));
            return c != 0 ? c : b.getString("SYSTEMID").compareTo(a.getString("SYSTEMID"));
        });
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject n : Reply.page(all, req)) {
            JSONObject row = new JSONObject(true);
            row.put("SYSTEMID", n.getString("SYSTEMID"));
            row.put("BTITLE", n.getString("BTITLE"));
            row.put("CREATEDATE", n.getString("CREATEDATE"));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** rsdt_query_one: one news item by SYSTEMID. */
    private static JSONObject newsItem(Request req) {
        JSONObject n = Store.row("news", "SYSTEMID", req.str("SYSTEMID"));
        if (n == null) {
            return Reply.fail("没有找到这条资讯");
        }
        List<JSONObject> result = new ArrayList<>();
        result.add(n);
        return Reply.ok(result);
    }

    /** appUpdate: the newest version on offer, its APK as an absolute URL. */
    private static JSONObject appUpdate(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject v : Store.list("appVersion")) {
            JSONObject row = new JSONObject(true);
            row.put("VERSION", v.getString("VERSION"));
            row.put("URL", req.url(v.getString("URL")));
            row.put("CONTENT", v.getString("CONTENT"));
            result.add(row);
        }
        return Reply.ok(result);
    }
}
