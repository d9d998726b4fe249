/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Guides, manuals, pension estimate, certificates, service points.
 * Senders: zczl/, gxfw/, maps/, essc/ (server-api.md §2.2, §2.7).
 * Data: data/public.json (zczlTypes, guides, news rows of the regulations, workBooks, spgz, dycs,
 * certificates, servicePoints); manual pages and certificate images under www/czsc, www/zwxy.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class PublicApi {

    /** 计发月数 by age at retirement, from 50 to 65. */
    private static final int[] JFYS = {195, 190, 185, 180, 175, 170, 164, 158, 152, 145, 139, 132, 125, 117, 109, 101};
    /** The pay base of each later contribution method (HXJFFS 3..6): a share of the average wage. */
    private static final double[] SPGZ_SHARE = {0.6, 0.8, 1.0, 3.0};

    private PublicApi() {
    }

    static void register(Routes r) {
        r.localReader("ywlx_count_query", PublicApi::typeCounts);
        r.localReader("ywzn_list_query", req -> documents("guides", req));
        r.localReader("zcfg_list_query", req -> documents("news", req));
        r.localReader("zcfg_xxxx_xq", PublicApi::document);
        r.localReader("work_book_query", PublicApi::workBooks);
        r.write("RS000271", PublicApi::retirementMonths);
        r.write("RS000272", PublicApi::pensionEstimate);
        r.path("Common/Show_AppPdfByIamge.i", PublicApi::certificate);
        r.write("RS000961", PublicApi::servicePoints);
    }

    /** ywlx_count_query: the categories of a theme (AAA102 descending) and how many documents each has. */
    private static JSONObject typeCounts(Request req) {
        List<JSONObject> types = Store.rows("zczlTypes", "THEMEID", req.str("themid"));
        types.sort(Comparator.comparing((JSONObject t) -> t.getString("AAA102")).reversed());
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject t : types) {
            String code = t.getString("AAA102");
            JSONObject row = new JSONObject(true);
            row.put("AAA102", code);
            row.put("AAA103", t.getString("AAA103"));
            row.put("CC_NUMBER", String.valueOf(Store.rows("guides", "YWLX", code).size()
                    + Store.rows("news", "YWLX", code).size()));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** A list of documents of category YWLX, filtered by FWJG and THEMEID when they are sent; newest first, paged. */
    private static JSONObject documents(String collection, Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : Store.rows(collection, "YWLX", req.str("YWLX"))) {
            if ((req.str("FWJG").isEmpty() || req.str("FWJG").equals(d.getString("FWJG")))
                    && (req.str("THEMEID").isEmpty() || req.str("THEMEID").equals(d.getString("THEMEID")))) {
                found.add(d);
            }
        }
        return CoreApi.titles(found, req);
    }

    /** zcfg_xxxx_xq: one guide or regulation by SYSTEMID. */
    private static JSONObject document(Request req) {
        JSONObject d = Store.row("guides", "SYSTEMID", req.str("SYSTEMID"));
        if (d == null) {
            d = Store.row("news", "SYSTEMID", req.str("SYSTEMID"));
        }
        if (d == null) {
            return Reply.fail("没有找到这条内容");
        }
        JSONObject row = new JSONObject(true);
        for (String f : new String[]{"SYSTEMID", "BTITLE", "YWXXLX", "CREATEDATE", "CONTEXT"}) {
            row.put(f, d.getString(f));
        }
        List<JSONObject> result = new ArrayList<>();
        result.add(row);
        return Reply.ok(result);
    }

    /** work_book_query: the operation manuals, paged; WORKURL is a page under www/. */
    private static JSONObject workBooks(Request req) {
        List<JSONObject> all = new ArrayList<>(Store.list("workBooks"));
        all.sort(Comparator.comparing((JSONObject b) -> b.getString("WORKID")));
        return Reply.ok(Reply.page(all, req));
    }

    // ---- pension estimate ----

    /** The contribution record of the person AAC001 names, or a failure. */
    private static JSONObject record(String aac001) {
        JSONObject rec = Store.row("dycs", "AAC001", aac001);
        if (rec == null || Store.user(aac001) == null) {
            throw new Reply.Failure("没有查询到您的企业职工基本养老保险参保缴费信息");
        }
        return rec;
    }

    /** yyyyMM as a count of months. */
    private static int months(String yyyymm) {
        if (yyyymm == null || !yyyymm.matches("\\d{6}")) {
            throw new Reply.Failure("预计退休年月不正确");
        }
        return Integer.parseInt(yyyymm.substring(0, 4)) * 12 + Integer.parseInt(yyyymm.substring(4)) - 1;
    }

    private static String yyyymm(int months) {
        return String.format("%04d%02d", months / 12, months % 12 + 1);
    }

    /** The month of birth (AAC006 yyyy-MM-dd) as a count of months. */
    private static int birth(JSONObject user) {
        String d = user.getString("AAC006");
        return months(d.substring(0, 4) + d.substring(5, 7));
    }

    /** The legal retirement month: 60 for men, 50 for women. */
    private static int legalRetirement(JSONObject user) {
        return birth(user) + ("女".equals(user.getString("AAC004")) ? 50 : 60) * 12;
    }

    /** RS000271: the legal retirement month, the current contribution status, and the months one may choose (up to five years later). */
    private static JSONObject retirementMonths(Request req) {
        JSONObject rec = record(req.str("AAC001"));
        JSONObject user = Store.user(req.str("AAC001"));
        int legal = legalRetirement(user);
        JSONArray rows = new JSONArray();
        for (int year = 0; year <= 5; year++) {
            String m = yyyymm(legal + year * 12);
            JSONObject row = new JSONObject(true);
            row.put("YJTXND", m.substring(0, 4));
            row.put("TXNYMC", m.substring(0, 4) + "年" + m.substring(4) + "月（" + ((legal - birth(user)) / 12 + year) + "周岁）");
            row.put("YJTXNY", m);
            rows.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("ZCTXNY", yyyymm(legal));
        result.put("DQJFSF", rec.getString("JFSF"));
        result.put("ROW", rows);
        return Reply.ok(result);
    }

    /** The average monthly wage of a year; years not yet published grow by the mean rate of the last three. */
    private static double spgz(int year) {
        List<JSONObject> all = new ArrayList<>(Store.list("spgz"));
        all.sort(Comparator.comparing((JSONObject s) -> s.getString("ND")));
        JSONObject last = all.get(all.size() - 1);
        int lastYear = Integer.parseInt(last.getString("ND"));
        if (year <= lastYear) {
            JSONObject s = Store.row("spgz", "ND", String.valueOf(year));
            return Double.parseDouble((s != null ? s : all.get(0)).getString("SPGZ"));
        }
        double lastValue = Double.parseDouble(last.getString("SPGZ"));
        double rate = Math.pow(lastValue / Double.parseDouble(all.get(all.size() - 4).getString("SPGZ")), 1 / 3.0);
        return lastValue * Math.pow(rate, year - lastYear);
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * RS000272: the pension at YJTXNY from the stored record (JFJL: [year, months, monthly base])
     * plus the months until then paid as HXJFSF (1 职工: unit 16% + own 8%; 2 个体: own 20%) by
     * HXJFFS (0 none, 1 the last base, 2 the last index, 3-6 60/80/100/300% of the average wage).
     * 基础养老金 = 退休上年社平工资 × (1 + 平均缴费指数) / 2 × 缴费年限 × 1%; 个人账户养老金 = 账户储存额
     * (8% of each base) / 计发月数; 过渡性养老金 = 社平工资 × 指数 × 建账前年限 × 1.2%; each year of
     * retirement after the legal month adds 2% (增发) to the three.
     */
    private static JSONObject pensionEstimate(Request req) {
        JSONObject rec = record(req.str("AAC001"));
        JSONObject user = Store.user(req.str("AAC001"));
        int retire = months(req.str("YJTXNY"));
        int legal = legalRetirement(user);
        int now = months(rec.getString("DQNY"));
        String sf = req.str("HXJFSF");
        String fs = req.str("HXJFFS");
        if (!sf.matches("[12]") || !fs.matches("[0-6]")) {
            return Reply.fail("请选择后续缴费身份和缴费方式");
        }
        if (retire < legal || retire <= now) {
            return Reply.fail("预计退休年月必须大于等于正常退休年月" + yyyymm(legal));
        }
        double paidMonths = 0, indexMonths = 0, account = 0, unit = 0, own = 0;
        boolean staff = "1".equals(rec.getString("JFSF"));
        int lastYear = 0;
        double lastBase = 0;
        for (Object o : rec.getJSONArray("JFJL")) {
            JSONArray y = (JSONArray) o;
            int year = y.getIntValue(0), m = y.getIntValue(1);
            double base = y.getDoubleValue(2);
            paidMonths += m;
            indexMonths += base / spgz(year) * m;
            account += base * 0.08 * m;
            unit += staff ? base * 0.16 * m : 0;
            own += base * (staff ? 0.08 : 0.20) * m;
            lastYear = year;
            lastBase = base;
        }
        double lastIndex = lastBase / spgz(lastYear);
        staff = "1".equals(sf);
        for (int m = now + 1; m < retire && !"0".equals(fs); m++) {
            double wage = spgz(m / 12);
            double base = "1".equals(fs) ? lastBase : "2".equals(fs) ? lastIndex * wage
                    : SPGZ_SHARE[Integer.parseInt(fs) - 3] * wage;
            paidMonths++;
            indexMonths += base / wage;
            account += base * 0.08;
            unit += staff ? base * 0.16 : 0;
            own += base * (staff ? 0.08 : 0.20);
        }
        double before = rec.getDoubleValue("JZQJFNX");
        double years = paidMonths / 12 + before;
        double index = indexMonths / paidMonths;
        double wage = spgz(retire / 12 - 1);
        int age = Math.max(50, Math.min(65, (retire - birth(user)) / 12));
        double basic = wage * (1 + index) / 2 * years * 0.01;
        double personal = account / JFYS[age - 50];
        double transition = wage * index * before * 0.012;
        double raise = (retire - legal) / 12 * 0.02;
        double extra = (basic + personal + transition) * raise;

        JSONObject result = new JSONObject(true);
        String r = yyyymm(retire);
        String c = rec.getString("CBNY");
        result.put("TXRQ", r.substring(0, 4) + "年" + r.substring(4) + "月");
        result.put("CBNY", c.substring(0, 4) + "年" + c.substring(4) + "月");
        result.put("LJNX", money(years));
        result.put("JZQJFNX", money(before));
        result.put("JFZS", BigDecimal.valueOf(index).setScale(4, RoundingMode.HALF_UP).toPlainString());
        result.put("SPGZ", money(wage));
        result.put("DWJFJE", money(unit));
        result.put("GRJFJE", money(own));
        result.put("LJZHJE", money(account));
        result.put("JCYLJ", money(basic));
        result.put("GRZHLJ", money(personal));
        result.put("GDXYLJ", money(transition));
        result.put("ZFBL", BigDecimal.valueOf(raise * 100).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%");
        result.put("ZFYLJ", money(extra));
        result.put("YFYLJ", money(basic + personal + transition + extra));
        return Reply.ok(result);
    }

    // ---- certificates, service points ----

    /** Show_AppPdfByIamge.i (RS002111): the images of the certificate whose QR number is BAE007 (exact, case counts). */
    private static JSONObject certificate(Request req) {
        List<JSONObject> pages = Store.rows("certificates", "BAE007", req.str("BAE007"));
        if (pages.isEmpty()) {
            return Reply.fail("没有查询到二维码号为" + req.str("BAE007") + "的证明或档案，请核对后重新输入");
        }
        pages.sort(Comparator.comparing((JSONObject p) -> Integer.parseInt(p.getString("XH"))));
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject p : pages) {
            JSONObject row = new JSONObject(true);
            row.put("url", p.getString("url"));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** Kilometres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** RS000961: the service points of kind JGLB whose name or address holds GJZ, nearest to (DQWD, DCJD) first, paged; DISTANCE in km. */
    private static JSONObject servicePoints(Request req) {
        double lat, lng;
        try {
            lat = Double.parseDouble(req.str("DQWD"));
            lng = Double.parseDouble(req.str("DCJD"));
        } catch (NumberFormatException e) {
            return Reply.fail("没有获取到您的位置");
        }
        String key = req.str("GJZ").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : Store.rows("servicePoints", "JGLB", req.str("JGLB"))) {
            if (key.isEmpty() || p.getString("JGMC").contains(key) || p.getString("JGDZ").contains(key)) {
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"JGBH", "JGMC", "JGDZ", "JGJD", "JGWD", "TEL", "FWSJ", "YWFW"}) {
                    row.put(f, p.getString(f));
                }
                row.put("DISTANCE", money(distance(lat, lng, p.getDoubleValue("JGWD"), p.getDoubleValue("JGJD"))));
                found.add(row);
            }
        }
        Collections.sort(found, Comparator.comparing((JSONObject p) -> Double.parseDouble(p.getString("DISTANCE")))
                .thenComparing(p -> p.getString("JGBH")));
        JSONObject result = new JSONObject(true);
        result.put("ROW", Reply.page(found, req));
        return Reply.ok(result);
    }
}
