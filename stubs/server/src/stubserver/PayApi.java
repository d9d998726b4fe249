/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Contributions, payment slips, collection notices, pay code, scan payment, the bank pay page.
 * Senders: ywbl/, pay/, payPassword/ (server-api.md §2.4, §3).
 * Data: data/pay.json (payGrades, payRules, payDue, jmybHouseholds, jmybMembers, jmybGrades,
 * payNotices, payNoticeItems, payAccounts, payMerchants). Kept at run time: payCalcs (amounts
 * worked out, by AAZ288), paySlips (payment slips), payCodes (each user's current pay code),
 * payRecords (scan payments).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PayApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The pay page's payitemCode for resident (type "1") and other (type "2") slips. */
    private static final String ITEM_RESIDENT = "PJ18001805B000016714", ITEM_OTHER = "PJ18001805B000026566";
    private static int seq = 0;

    private PayApi() {
    }

    static void register(Routes r) {
        r.reader("RS000520", PayApi::grades);
        r.write("RS000521", PayApi::months);
        r.write("RS000541", PayApi::contribution);
        r.write("RS000551", PayApi::slip);
        r.reader("RS000650", PayApi::household);
        r.reader("RS000660", PayApi::members);
        r.write("RS000670", PayApi::familyGrades);
        r.write("RS000671", PayApi::familyContribution);
        r.write("RS000690", PayApi::familySlip);
        r.reader("RS000470", PayApi::notices);
        r.reader("RS000480", PayApi::noticeItems);
        r.write("RS000481", PayApi::cancelNotice);
        r.write("appGet2DimensionalCode", PayApi::payCode);
        r.write("RS000750", PayApi::merchant);
        r.write("appScanPayment", PayApi::scanPayment);
        r.page("jsp/shbx/grwt/grjfxxcx/ghzf.jsp", PayApi::payPage);
    }

    // ---- individual contributions (GtYlJfActivity 110, GtYbJfActivity 310) ----

    /** RS000520: the grades of a code table (AAA100), value AAA102 and label AAA103. */
    private static JSONObject grades(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject g : Store.rows("payGrades", "AAA100", req.str("AAA100"))) {
            result.add(pick(g, "AAA102", "AAA103"));
        }
        return Reply.ok(result);
    }

    /** RS000521: the months the person may pay for one insurance (AAE140), as {ROW:[JFNY, JFMC]}. */
    private static JSONObject months(Request req) {
        JSONObject due = due(req);
        List<JSONObject> rows = new ArrayList<>();
        String msg = "没有需要缴费的年月";
        if (due != null) {
            for (int m = month(due.getString("FROM")); m <= month(due.getString("TO")); m++) {
                JSONObject row = new JSONObject(true);
                row.put("JFNY", yyyymm(m));
                row.put("JFMC", m / 12 + "年" + String.format("%02d", m % 12 + 1) + "月");
                rows.add(row);
            }
            msg = "成功";
        }
        JSONObject result = new JSONObject(true);
        result.put("ROW", rows);
        return Reply.ok(result, msg);
    }

    /**
     * RS000541: the amounts for paying from the first unpaid month up to JFNY at grade JFDC:
     * base = the insurance's base wage × grade %, each month base × rate.
     */
    private static JSONObject contribution(Request req) {
        JSONObject due = due(req);
        JSONObject rule = Store.row("payRules", "AAE140", req.str("AAE140"));
        if (due == null || rule == null) {
            return Reply.fail("没有需要缴费的年月");
        }
        JSONObject grade = null;
        for (JSONObject g : Store.rows("payGrades", "AAA100", "AAA125")) {
            if (g.getString("AAA102").equals(req.str("JFDC"))) {
                grade = g;
            }
        }
        if (grade == null) {
            return Reply.fail("缴费档次不存在");
        }
        int from = month(due.getString("FROM"));
        int to = month(req.str("JFNY"));
        if (to < from) {
            return Reply.fail("缴费年月必须大于等于" + due.getString("FROM"));
        }
        if (to > month(due.getString("TO"))) {
            return Reply.fail("缴费年月不能晚于" + due.getString("TO"));
        }
        BigDecimal base = money(new BigDecimal(rule.getString("BASE")).multiply(new BigDecimal(grade.getString("AAA102")))
                .divide(new BigDecimal(100)));
        BigDecimal monthly = money(base.multiply(new BigDecimal(rule.getString("RATE"))));
        JSONObject calc = calc(req.str("AAC001"), money(monthly.multiply(new BigDecimal(to - from + 1))).toPlainString());
        calc.put("BAE001", rule.getString("BAE001"));
        calc.put("XMMC", rule.getString("XMMC"));
        JSONObject result = new JSONObject(true);
        result.put("BAE001", calc.getString("BAE001"));
        result.put("AAZ288", calc.getString("AAZ288"));
        result.put("AAE180", base.toPlainString());
        result.put("CAE269", due.getString("FROM"));
        result.put("CAE270", yyyymm(to));
        result.put("JFYS", String.valueOf(to - from + 1));
        if ("310".equals(req.str("AAE140"))) {
            result.put("NCJNJE", money(monthly.multiply(new BigDecimal(12))).toPlainString());
        }
        result.put("MYJNJE", monthly.toPlainString());
        result.put("AAE020", calc.getString("AAE020"));
        return Reply.ok(result);
    }

    /** RS000551: the payment slip for an amount worked out by RS000541 (the same slip when asked again). */
    private static JSONObject slip(Request req) {
        JSONObject calc = Store.row("payCalcs", "AAZ288", req.str("AAZ288"));
        if (calc == null || !calc.getString("AAC001").equals(req.str("AAC001"))
                || !req.str("BAE001").equals(calc.getString("BAE001"))) {
            return Reply.fail("缴费信息不符，请重新选择");
        }
        return Reply.ok(slipOf(calc));
    }

    // ---- resident medical family payment (JmybJfActivity, JmybJfContentActivity) ----

    /** RS000650: the household the person (AAC002) belongs to. */
    private static JSONObject household(Request req) {
        List<JSONObject> result = new ArrayList<>();
        JSONObject h = householdOf(req.str("AAC002"));
        if (h != null) {
            result.add(h);
        }
        return Reply.ok(result);
    }

    /** RS000660: the members of a household (AAB401). */
    private static JSONObject members(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject m : Store.rows("jmybMembers", "AAB401", req.str("AAB401"))) {
            result.add(pick(m, "AAC001", "AAC002", "AAC003", "GRSX"));
        }
        return Reply.ok(result);
    }

    /** RS000670: the grades of the year, as {row:[DCBH, DCMC, DCJE, JFND]} (lower-case row). */
    private static JSONObject familyGrades(Request req) {
        JSONObject result = new JSONObject(true);
        result.put("row", new ArrayList<>(Store.list("jmybGrades")));
        return Reply.ok(result);
    }

    /**
     * RS000671: the total for the members (AAC002_, ID numbers joined by ",") of the user's
     * household at grade JFDC of year JFND.
     */
    private static JSONObject familyContribution(Request req) {
        JSONObject user = Store.user(req.str("AAC001"));
        JSONObject h = user == null ? null : householdOf(user.getString("AAC002"));
        if (h == null) {
            return Reply.fail("没有查询到家庭信息");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : req.str("AAC002_").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择缴费人员");
        }
        for (String id : ids) {
            JSONObject m = Store.row("jmybMembers", "AAC002", id);
            if (m == null || !h.getString("AAB401").equals(m.getString("AAB401"))) {
                return Reply.fail(id + "不是本家庭成员");
            }
        }
        JSONObject grade = null;
        for (JSONObject g : Store.rows("jmybGrades", "DCBH", req.str("JFDC"))) {
            if (g.getString("JFND").equals(req.str("JFND"))) {
                grade = g;
            }
        }
        if (grade == null) {
            return Reply.fail("缴费档次不存在");
        }
        JSONObject calc = calc(req.str("AAC001"),
                money(new BigDecimal(grade.getString("DCJE")).multiply(new BigDecimal(ids.size()))).toPlainString());
        calc.put("JFDC", req.str("JFDC"));
        calc.put("JFND", req.str("JFND"));
        calc.put("JFRS", String.valueOf(ids.size()));
        calc.put("XMMC", "城乡居民基本医疗保险" + req.str("JFND") + "年度");
        calc.put("RESIDENT", "1");
        JSONObject result = new JSONObject(true);
        result.put("JFRS", calc.getString("JFRS"));
        result.put("AAE020", calc.getString("AAE020"));
        result.put("AAZ288", calc.getString("AAZ288"));
        return Reply.ok(result);
    }

    /** RS000690: the payment slip for a family total of RS000671 (its values must come back unchanged). */
    private static JSONObject familySlip(Request req) {
        JSONObject calc = Store.row("payCalcs", "AAZ288", req.str("AAZ288"));
        if (calc == null || !calc.getString("AAC001").equals(req.str("AAC001"))) {
            return Reply.fail("缴费信息不符，请重新计算");
        }
        for (String k : Arrays.asList("JFDC", "JFND", "JFRS", "AAE020")) {
            if (!req.str(k).equals(calc.getString(k))) {
                return Reply.fail("缴费信息不符，请重新计算");
            }
        }
        return Reply.ok(slipOf(calc));
    }

    // ---- collection notices (TzdJfActivity, TzdJfContentActivity) ----

    /** RS000470: the person's open collection notices. */
    private static JSONObject notices(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject n : Store.rows("payNotices", "AAC001", req.str("AAC001"))) {
            result.add(pick(n, "AAZ288", "AAE019", "BAE001YHJK", "XZLB", "AAC002"));
        }
        return Reply.ok(result);
    }

    /** RS000480: the items of a notice. */
    private static JSONObject noticeItems(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject i : Store.rows("payNoticeItems", "AAZ288", req.str("AAZ288"))) {
            result.add(pick(i, "AAE180", "AAC003", "CAE269", "CAE270", "AAE020", "CAE268", "AAE140"));
        }
        return Reply.ok(result);
    }

    /** RS000481: cancels the person's notice; it leaves the list. */
    private static JSONObject cancelNotice(Request req) {
        JSONObject n = Store.row("payNotices", "AAZ288", req.str("AAZ288"));
        if (n == null || !n.getString("AAC001").equals(req.str("AAC001"))) {
            return Reply.fail("没有找到该通知单");
        }
        Store.list("payNotices").remove(n);
        Store.remove("payNoticeItems", "AAZ288", n.getString("AAZ288"));
        return Reply.ok(null, "通知单已取消");
    }

    // ---- pay code and scan payment (PayUtil, PayContentActivity) ----

    /** appGet2DimensionalCode: a new pay code for the card holder; it replaces the older one. */
    private static JSONObject payCode(Request req) {
        JSONObject user = payer(req);
        Store.remove("payCodes", "AAC001", user.getString("AAC001"));
        StringBuilder code = new StringBuilder("28");
        for (int i = 0; i < 16; i++) {
            code.append(RANDOM.nextInt(10));
        }
        JSONObject row = new JSONObject(true);
        row.put("aaz823", code.toString());
        row.put("AAC001", user.getString("AAC001"));
        row.put("AAE036", now());
        Store.list("payCodes").add(row);
        return Reply.ok(pick(row, "aaz823"));
    }

    /** RS000750: the merchant of a scanned collection code (AAZ823) and the payer's balance. */
    private static JSONObject merchant(Request req) {
        JSONObject user = payer(req);
        JSONObject m = merchantOf(req);
        JSONObject result = new JSONObject(true);
        result.put("CKB519", m.getString("CKB519"));
        result.put("AAE240", account(user).getString("AAE240"));
        return Reply.ok(result);
    }

    /** appScanPayment: pays AKB066 from the payer's account to the merchant. */
    private static JSONObject scanPayment(Request req) {
        JSONObject user = payer(req);
        JSONObject m = merchantOf(req);
        JSONObject account = account(user);
        BigDecimal amount;
        try {
            amount = money(new BigDecimal(req.str("AKB066")));
        } catch (NumberFormatException e) {
            return Reply.fail("支付金额有误");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("支付金额必须大于0");
        }
        BigDecimal balance = new BigDecimal(account.getString("AAE240"));
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("账户余额不足");
        }
        account.put("AAE240", money(balance.subtract(amount)).toPlainString());
        JSONObject record = new JSONObject(true);
        record.put("CKB519", m.getString("CKB519"));
        record.put("AAE240", account.getString("AAE240"));
        record.put("AAZ500", user.getString("SBKH"));
        record.put("AKB066", amount.toPlainString());
        record.put("AAC003", user.getString("AAC003"));
        record.put("CKE884", amount.toPlainString());
        record.put("AAE036", now());
        JSONObject stored = new JSONObject(true);
        stored.putAll(record);
        stored.put("AAC001", user.getString("AAC001"));
        stored.put("AAZ823", m.getString("AAZ823"));
        Store.list("payRecords").add(stored);
        return Reply.ok(record, "支付成功");
    }

    /** The card holder (AAC001, AAZ500 = SBKH) whose pay password (PAYPASSWORD) is right. */
    private static JSONObject payer(Request req) {
        JSONObject user = Store.user(req.str("AAC001"));
        if (user == null || !req.str("AAZ500").equals(user.getString("SBKH"))) {
            throw new Reply.Failure("社保卡信息不符");
        }
        String pw = user.getString("PAYPASSWORD");
        if (pw == null || pw.isEmpty()) {
            throw new Reply.Failure("尚未设置支付密码，请先进行身份认定");
        }
        if (!pw.equals(req.str("PAYPASSWORD"))) {
            throw new Reply.Failure("支付密码错误");
        }
        return user;
    }

    private static JSONObject merchantOf(Request req) {
        JSONObject m = Store.row("payMerchants", "AAZ823", req.str("AAZ823"));
        if (m == null) {
            throw new Reply.Failure("无效的收款码");
        }
        return m;
    }

    private static JSONObject account(JSONObject user) {
        JSONObject a = Store.row("payAccounts", "AAC001", user.getString("AAC001"));
        if (a == null) {
            throw new Reply.Failure("没有找到支付账户");
        }
        return a;
    }

    // ---- the bank pay page ----

    /**
     * GET ghzf.jsp: shows the slip (or notice) given in customInfo (busiCode, query_item1..3,
     * split on '|'), with the user userId, looked up in the stored slips and notices.
     */
    private static String payPage(Request req) {
        JSONObject info = new JSONObject(true);
        for (String pair : req.str("customInfo").split("\\|")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                info.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String busiCode = info.getString("busiCode");
        JSONObject slip = Store.row("paySlips", "AAZ288", busiCode);
        if (slip == null) {
            JSONObject n = Store.row("payNotices", "AAZ288", busiCode);
            if (n != null) {
                slip = new JSONObject(true);
                slip.put("BAE001YHJK", n.getString("BAE001YHJK"));
                slip.put("AAE020", n.getString("AAE019"));
                slip.put("XMMC", "征集通知单（" + n.getString("XZLB") + "）");
            }
        }
        JSONObject user = Store.user(req.str("userId"));
        String item = ITEM_RESIDENT.equals(req.str("payitemCode")) ? "城乡居民缴费"
                : ITEM_OTHER.equals(req.str("payitemCode")) ? "社会保险费缴费" : "未知缴费项目";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>银行缴费</title></head><body><h3>银行缴费</h3><table>");
        tr(html, "缴费项目", item);
        tr(html, "缴费人", user == null ? "" : user.getString("AAC003") + "（" + req.str("userId") + "）");
        tr(html, "缴费单号", busiCode);
        tr(html, "缴款码", info.getString("query_item1"));
        if (info.containsKey("query_item2")) {
            tr(html, "身份证号", info.getString("query_item2"));
        }
        if (slip != null) {
            tr(html, "缴费内容", slip.getString("XMMC"));
            tr(html, "应缴金额", slip.getString("AAE020"));
        }
        html.append("</table><p>");
        if (slip == null) {
            html.append("未找到缴费单");
        } else if (!slip.getString("BAE001YHJK").equals(info.getString("query_item1"))) {
            html.append("缴款码不符");
        } else {
            html.append("请核对后使用银行卡支付");
        }
        return html.append("</p></body></html>").toString();
    }

    private static void tr(StringBuilder html, String label, String value) {
        html.append("<tr><th>").append(label).append("</th><td>").append(escape(value)).append("</td></tr>");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    /** The due months (FROM..TO) of the person AAC001 for insurance AAE140, or null. */
    private static JSONObject due(Request req) {
        for (JSONObject d : Store.rows("payDue", "AAC001", req.str("AAC001"))) {
            if (d.getString("AAE140").equals(req.str("AAE140"))) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject householdOf(String aac002) {
        JSONObject m = Store.row("jmybMembers", "AAC002", aac002);
        if (m == null) {
            return null;
        }
        JSONObject h = Store.row("jmybHouseholds", "AAB401", m.getString("AAB401"));
        return h == null ? null : pick(h, "AAB401", "AAB400", "BCC347", "AAE006", "CAC028", "JTSX");
    }

    /** A new amount worked out for the person, kept under a new AAZ288 for its slip. */
    private static JSONObject calc(String aac001, String total) {
        JSONObject calc = new JSONObject(true);
        calc.put("AAZ288", "JF" + String.format("%010d", next()));
        calc.put("AAC001", aac001);
        calc.put("AAE020", total);
        Store.list("payCalcs").add(calc);
        return calc;
    }

    /** The slip of a worked-out amount, made once: AAZ288 and the code BAE001YHJK the bank asks for. */
    private static JSONObject slipOf(JSONObject calc) {
        JSONObject slip = Store.row("paySlips", "AAZ288", calc.getString("AAZ288"));
        if (slip == null) {
            slip = new JSONObject(true);
            slip.put("AAZ288", calc.getString("AAZ288"));
            slip.put("BAE001YHJK", "3301" + String.format("%014d", next()));
            slip.put("AAC001", calc.getString("AAC001"));
            slip.put("AAE020", calc.getString("AAE020"));
            slip.put("XMMC", calc.getString("XMMC"));
            Store.list("paySlips").add(slip);
        }
        return pick(slip, "AAZ288", "BAE001YHJK");
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            String v = row.getString(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    private static synchronized int next() {
        return ++seq;
    }

    /** yyyyMM as a count of months. */
    private static int month(String yyyymm) {
        try {
            return Integer.parseInt(yyyymm.substring(0, 4)) * 12 + Integer.parseInt(yyyymm.substring(4, 6)) - 1;
        } catch (RuntimeException e) {
            throw new Reply.Failure("缴费年月有误");
        }
    }

    private static String yyyymm(int month) {
        return String.format("%04d%02d", month / 12, month % 12 + 1);
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
