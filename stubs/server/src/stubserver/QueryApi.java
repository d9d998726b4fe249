/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Insurance record queries, benefits, arrears, housing fund, resident and institutional pension.
 * Senders: xxcx/, gxfw/Gjj*, sgxt/ (server-api.md §2.3, §2.6).
 * Data: data/query.json. Each row names its owner in keys starting with "_" (left out of replies):
 * _u is the AAC001 or AAC002 (per collection, as the request sends it), _BAE007 the transfer a
 * detail row belongs to, _aae140 the insurance type of an institutional-pension row.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class QueryApi {

    private QueryApi() {
    }

    static void register(Routes r) {
        // 参保信息 (RS000170: the payment records JfxxFragment is given through setoptid)
        r.reader("RS000148A", req -> list(req, "cbxx_jbxx", "_u", "AAC002"));
        r.reader("RS000150", req -> list(req, "cbxx_cbxz", "_u", "AAC001"));
        r.reader("RS000160", req -> list(req, "cbxx_jfjs", "_u", "AAC001"));
        r.reader("RS000230", req -> list(req, "cbxx_ylzr", "_u", "AAC001"));
        r.reader("RS000240", req -> list(req, "cbxx_ylzrmx", "_u", "AAC001", "_BAE007", "BAE007"));
        r.reader("RS000170", req -> list(req, "jfxx", "_u", "AAC001"));
        // 待遇、欠费
        r.reader("RS000290", req -> list(req, "txdy_ff", "_u", "AAC001"));
        r.reader("RS000280", req -> list(req, "txdy_tz", "_u", "AAC001"));
        r.reader("RS000330", req -> list(req, "yldy_js", "_u", "AAC001"));
        r.reader("RS000310", req -> list(req, "yldy_sr", "_u", "AAC001"));
        r.reader("RS000320", req -> list(req, "yldy_zc", "_u", "AAC001"));
        r.reader("RS000360", req -> list(req, "gsyl", "_u", "AAC001"));
        r.reader("RS000370", req -> list(req, "syudy", "_u", "AAC001"));
        r.reader("RS000340", req -> list(req, "sydy", "_u", "AAC001"));
        r.reader("RS000220", req -> list(req, "qfxx", "_u", "AAC001"));
        // 住房公积金
        r.write("GJJ-G-001", req -> first(req, "gjj_jbxx", "没有查询到公积金账户信息"));
        r.write("GJJ-G-002", QueryApi::gjjDeposits);
        r.write("GJJ-G-003", req -> list(req, "gjj_dkxx", "_u", "AAC002"));
        r.write("GJJ-G-004", QueryApi::gjjRepayments);
        // 城乡居民养老保险
        r.write("CKK-Q-001", QueryApi::region);
        r.write("CKK-Q-002", req -> Reply.ok(resident(req, "cxjm_jbxx", null)));
        r.write("CKK-Q-007", req -> Reply.ok(Reply.page(between(resident(req, "cxjm_jfmx", "AAE140"), "AAE001", req), req)));
        r.write("CKK-Q-011", req -> Reply.ok(resident(req, "cxjm_dyxx", "aae140")));
        r.write("CKK-Q-012", req -> Reply.ok(Reply.page(resident(req, "cxjm_dymx", "aae140"), req)));
        r.write("CKK-Q-014", req -> Reply.ok(Reply.page(between(resident(req, "cxjm_ffhz", "AAE140"), "AAE002", req), req)));
        // 机关养老保险 (aac001 is the AAC001 that CKK-Q-016 hands out)
        r.write("CKK-Q-016", req -> list(req, "jgyl_jbxx", "_u", "AAC002"));
        r.write("CKK-Q-017", req -> Reply.ok(Reply.page(between(rows(req, "jgyl_jfmx", "_u", "aac001", "_aae140", "aae140"), "aae002", req), req)));
        r.write("CKK-Q-018", req -> Reply.ok(Reply.page(between(rows(req, "jgyl_ffmx", "_u", "aac001"), "aae003", req), req)));
        r.write("CKK-Q-019", req -> list(req, "jgyl_lnzh", "_u", "aac001", "_aae140", "aae140"));
    }

    /**
     * The rows of a collection whose fields equal the request's params, given as pairs
     * (field, param key), in stored order, without their "_" keys. A logged-in user is needed.
     */
    private static List<JSONObject> rows(Request req, String collection, String... fieldParam) {
        req.requireUser();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : Store.list(collection)) {
            boolean match = true;
            for (int i = 0; i < fieldParam.length; i += 2) {
                match &= req.str(fieldParam[i + 1]).equals(row.getString(fieldParam[i]));
            }
            if (match) {
                JSONObject copy = new JSONObject(true);
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    if (!e.getKey().startsWith("_")) {
                        copy.put(e.getKey(), e.getValue());
                    }
                }
                out.add(copy);
            }
        }
        return out;
    }

    /** A list reply: the page the request asks for. */
    private static JSONObject list(Request req, String collection, String... fieldParam) {
        return Reply.ok(Reply.page(rows(req, collection, fieldParam), req));
    }

    /** A single record found by AAC002; a person without one gets the refusal. */
    private static JSONObject first(Request req, String collection, String none) {
        List<JSONObject> found = rows(req, collection, "_u", "AAC002");
        return found.isEmpty() ? Reply.fail(none) : Reply.ok(found.subList(0, 1));
    }

    /**
     * The rows whose field lies within the request's aae041..aae042 or begdate..enddate (both
     * inclusive; an empty bound leaves that side open). Dates are yyyy, yyyyMM or yyyy-M-d.
     */
    private static List<JSONObject> between(List<JSONObject> rows, String field, Request req) {
        String from = key(req.param.containsKey("begdate") ? req.str("begdate") : req.str("aae041"));
        String to = key(req.param.containsKey("enddate") ? req.str("enddate") : req.str("aae042"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            String v = key(row.getString(field));
            if ((from.isEmpty() || v.compareTo(from) >= 0) && (to.isEmpty() || v.compareTo(to) <= 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A date as comparable digits: yyyy and yyyyMM as they are, yyyy-M-d as yyyyMMdd. */
    private static String key(String date) {
        if (date == null || !date.contains("-")) {
            return date == null ? "" : date.trim();
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            return new SimpleDateFormat("yyyyMMdd").format(in.parse(date.trim()));
        } catch (Exception e) {
            throw new Reply.Failure("日期格式不正确：" + date);
        }
    }

    /** GJJ-G-002: the deposits of the account accnum (GJJ-G-001) between begdate and enddate. */
    private static JSONObject gjjDeposits(Request req) {
        List<JSONObject> found = between(rows(req, "gjj_jcmx", "_u", "AAC002", "_accnum", "accnum"), "jyrq", req);
        return Reply.ok(Reply.page(found, req));
    }

    /**
     * GJJ-G-004: the repayments of the loan cxlxz (GJJ-G-003's loancontrnum) between begdate and
     * enddate, with the principal, interest and penalty totals of the whole range in amt1..amt3.
     */
    private static JSONObject gjjRepayments(Request req) {
        List<JSONObject> found = between(rows(req, "gjj_hkmx", "_u", "AAC002", "_loancontrnum", "cxlxz"), "hkrq", req);
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String[] fields = {"ghbj", "ghlx", "ghfx"};
        for (JSONObject row : found) {
            for (int i = 0; i < 3; i++) {
                sums[i] = sums[i].add(new BigDecimal(row.getString(fields[i])));
            }
        }
        JSONObject reply = Reply.ok(Reply.page(found, req));
        for (int i = 0; i < 3; i++) {
            reply.put("amt" + (i + 1), sums[i].setScale(2).toPlainString());
        }
        return reply;
    }

    /** CKK-Q-001: the region code (yab301) of the person's resident pension record. */
    private static JSONObject region(Request req) {
        List<JSONObject> found = rows(req, "cxjm_xzqh", "_u", "AAC002");
        return found.isEmpty() ? Reply.fail("未查询到城乡居民养老保险参保信息") : Reply.ok(found);
    }

    /**
     * A resident pension collection for aac002, once the region code sent as aab034 is the one
     * CKK-Q-001 gave; with typeField, only the rows of the insurance type sent as aae140.
     */
    private static List<JSONObject> resident(Request req, String collection, String typeField) {
        String id = req.param.containsKey("AAC002") ? "AAC002" : "aac002";
        JSONObject region = Store.row("cxjm_xzqh", "_u", req.str(id));
        if (region == null || !region.getString("yab301").equals(req.str("aab034"))) {
            throw new Reply.Failure("行政区划代码不符，请重新进入");
        }
        return typeField == null ? rows(req, collection, "_u", id) : rows(req, collection, "_u", id, typeField, "aae140");
    }
}
