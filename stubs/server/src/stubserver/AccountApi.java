/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Account, phone, passwords, notices.
 * Senders: grxx/, gxfw/TzdzActivity, xxcx/TzxxActivity, essc/SingNoQuery (server-api.md §2.1,
 * RS000380/RS000390, RS000065).
 * Data: data/account.json (essc: e-card records; tzlb: notice categories; tzdz: subscriptions per
 * AAC001; tzxx: notices per AAC001). Account state lives in the users rows of core.json (CAC028,
 * SFRZZT, PAYPASSWORD, PASSWORD, SBKZT, JZDZ), so the next login reply shows every change.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Routes r) {
        r.write("RS000060", AccountApi::smsCode);
        r.path("Common/getVerificationCode.i", AccountApi::resetCode);
        r.path("api/user/bindPhone.i", AccountApi::bindPhone);
        r.path("api/user/unbindPhone.i", AccountApi::unbindPhone);
        r.path("api/user/resetPwd.i", AccountApi::resetPwd);
        r.path("api/user/applySfrd.i", AccountApi::applySfrd);
        r.write("RS000100", AccountApi::cancelSfrd);
        r.path("api/user/updatePwd.i", AccountApi::updatePwd);
        r.path("api/user/updatePayPwd.i", AccountApi::updatePayPwd);
        r.write("RS000140", AccountApi::address);
        r.write("sbkGs", AccountApi::cardLoss);
        r.write("sbkJg", AccountApi::cardRelease);
        r.write("RS000065", AccountApi::ecard);
        r.reader("RS000110", AccountApi::subscriptions);
        r.write("RS000120", AccountApi::subscribe);
        r.reader("RS000380", AccountApi::categories);
        r.reader("RS000390", AccountApi::notices);
    }

    private static String get(JSONObject row, String key) {
        String v = row.getString(key);
        return v == null ? "" : v;
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Reply.Failure(message);
        }
    }

    private static void checkPhone(String phone) {
        check(phone.matches("1\\d{10}"), "手机号码格式不正确");
    }

    /** The SMS code last sent to phone must be code (it is used up). Checked after every other rule. */
    private static void checkCode(String phone, String code) {
        check(Sms.check(phone, code), "验证码错误或已失效");
    }

    /** The phone must be the one bound to the user. */
    private static void checkBound(JSONObject u, String phone) {
        check(!get(u, "CAC028").isEmpty(), "该账号未绑定手机号码");
        check(get(u, "CAC028").equals(phone), "手机号码与账号绑定的号码不一致");
    }

    /** RS000060 (logged in): an SMS code to the phone sent. */
    private static JSONObject smsCode(Request req) {
        req.requireUser();
        checkPhone(req.str("CAC028"));
        Sms.issue(req.str("CAC028"));
        return Reply.ok(null, "验证码发送成功");
    }

    /** getVerificationCode.i (logged out, for a reset): the code goes to the phone bound to AAC002. */
    private static JSONObject resetCode(Request req) {
        JSONObject u = Store.row("users", "AAC002", req.str("AAC002"));
        check(u != null, "该身份证号码未注册");
        checkBound(u, req.str("CAC028"));
        Sms.issue(req.str("CAC028"));
        return Reply.ok(null, "验证码发送成功");
    }

    private static JSONObject bindPhone(Request req) {
        JSONObject u = req.requireUser();
        String phone = req.str("CAC028");
        check(get(u, "CAC028").isEmpty(), "已绑定手机号码，请先取消绑定");
        checkPhone(phone);
        checkCode(phone, req.str("YZM"));
        u.put("CAC028", phone);
        return Reply.ok(null, "手机号码绑定成功");
    }

    private static JSONObject unbindPhone(Request req) {
        JSONObject u = req.requireUser();
        checkBound(u, req.str("CAC028"));
        checkCode(req.str("CAC028"), req.str("YZM"));
        u.put("CAC028", "");
        return Reply.ok(null, "取消绑定成功");
    }

    /** resetPwd.i: the login password back to the last six digits of the card number. */
    private static JSONObject resetPwd(Request req) {
        JSONObject u = Store.row("users", "AAC002", req.str("username"));
        check(u != null, "该身份证号码未注册");
        checkBound(u, req.str("CAC028"));
        checkCode(req.str("CAC028"), req.str("YZM"));
        u.put("PASSWORD", Store.initialPassword(u));
        return Reply.ok(null, "密码重置成功，请用社保卡号后6位登录");
    }

    /** applySfrd.i: identity certification with the card number and a new pay password. */
    private static JSONObject applySfrd(Request req) {
        JSONObject u = req.requireUser();
        String phone = req.str("CAC028");
        check(!"已认定".equals(get(u, "SFRZZT")), "已通过身份认定，无需重复申请");
        check(get(u, "SBKH").equalsIgnoreCase(req.str("SBKH").trim()), "社保卡号与本人信息不符");
        check(req.str("PAYPASSWORD").matches("\\d{6}"), "支付密码须为6位数字");
        if (get(u, "CAC028").isEmpty()) {
            checkPhone(phone);
        } else {
            checkBound(u, phone);
        }
        checkCode(phone, req.str("YZM"));
        u.put("CAC028", phone);
        u.put("SFRZZT", "已认定");
        u.put("PAYPASSWORD", req.str("PAYPASSWORD"));
        return Reply.ok(null, "身份认定申请成功");
    }

    /** RS000100: identity certification cancelled; the pay password goes with it. */
    private static JSONObject cancelSfrd(Request req) {
        JSONObject u = req.requireUser();
        check("已认定".equals(get(u, "SFRZZT")), "您尚未进行身份认定");
        u.put("SFRZZT", "未认定");
        u.put("PAYPASSWORD", "");
        return Reply.ok(null, "取消身份认定成功");
    }

    private static JSONObject updatePwd(Request req) {
        JSONObject u = req.requireUser();
        check(get(u, "PASSWORD").equals(req.str("oldpassword")), "原密码错误");
        check(!req.str("newpassword").trim().isEmpty(), "新密码不能为空");
        u.put("PASSWORD", req.str("newpassword"));
        return Reply.ok(null, "修改成功");
    }

    /** updatePayPwd.i (RS999990): PASSWORD the old pay password, PAYPASSWORD the new. */
    private static JSONObject updatePayPwd(Request req) {
        JSONObject u = req.requireUser();
        check("已认定".equals(get(u, "SFRZZT")), "请先申请身份认定");
        check(get(u, "PAYPASSWORD").equals(req.str("PASSWORD")), "原支付密码错误");
        check(req.str("PAYPASSWORD").matches("\\d{6}"), "支付密码须为6位数字");
        checkBound(u, req.str("CAC028"));
        checkCode(req.str("CAC028"), req.str("YZM"));
        u.put("PAYPASSWORD", req.str("PAYPASSWORD"));
        return Reply.ok(null, "支付密码修改成功");
    }

    /** RS000140: the residential address (AAE006 → JZDZ). */
    private static JSONObject address(Request req) {
        JSONObject u = req.requireUser();
        check(!req.str("AAE006").trim().isEmpty(), "居住地址不能为空");
        u.put("JZDZ", req.str("AAE006").trim());
        return Reply.ok(null, "修改成功");
    }

    /** sbkGs: a temporary loss report of the card, with its reason. */
    private static JSONObject cardLoss(Request req) {
        JSONObject u = req.requireUser();
        check("正常".equals(get(u, "SBKZT")), "社保卡当前不是正常状态，不能挂失");
        check(!req.str("GSYY").trim().isEmpty(), "请填写挂失原因");
        u.put("SBKZT", "临时挂失");
        u.put("GSYY", req.str("GSYY").trim());
        return Reply.ok(null, "挂失成功");
    }

    /** sbkJg: the loss report released. */
    private static JSONObject cardRelease(Request req) {
        JSONObject u = req.requireUser();
        check(!"正常".equals(get(u, "SBKZT")), "社保卡未挂失，无需解除");
        u.put("SBKZT", "正常");
        u.remove("GSYY");
        return Reply.ok(null, "解除挂失成功");
    }

    /** RS000065: the e-card issue record of the person (aac002, aac003): its region code yab301. */
    private static JSONObject ecard(Request req) {
        JSONObject rec = Store.row("essc", "AAC002", req.str("aac002").toUpperCase());
        check(rec != null, "未查询到您的电子社保卡签发信息，请先申领电子社保卡");
        check(get(rec, "AAC003").equals(req.str("aac003")), "姓名与身份证号码不一致");
        JSONObject row = new JSONObject(true);
        row.put("yab301", get(rec, "yab301"));
        List<JSONObject> result = new ArrayList<>();
        result.add(row);
        return Reply.ok(result);
    }

    /** The user's switch of a category: "1" on, "0" off (also when never set). */
    private static JSONObject subscription(String aac001, String tzlbbh) {
        for (JSONObject s : Store.rows("tzdz", "AAC001", aac001)) {
            if (tzlbbh.equals(s.getString("TZLBBH"))) {
                return s;
            }
        }
        return null;
    }

    /** RS000110: every notice category with the user's switch. */
    private static JSONObject subscriptions(Request req) {
        String aac001 = get(req.requireUser(), "AAC001");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject c : Store.list("tzlb")) {
            JSONObject s = subscription(aac001, get(c, "TZLBBH"));
            JSONObject row = new JSONObject(true);
            row.put("TZLBBH", get(c, "TZLBBH"));
            row.put("TZLBMC", get(c, "TZLBMC"));
            row.put("KTZT", s == null ? "0" : get(s, "KTZT"));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** RS000120: one category switched on ("1") or off ("0"); the reply's message is exactly 成功. */
    private static JSONObject subscribe(Request req) {
        String aac001 = get(req.requireUser(), "AAC001");
        String tzlbbh = req.str("TZLBBH");
        String ktzt = req.str("KTZT");
        check(Store.row("tzlb", "TZLBBH", tzlbbh) != null, "通知类别不存在");
        check("1".equals(ktzt) || "0".equals(ktzt), "订阅状态不正确");
        JSONObject s = subscription(aac001, tzlbbh);
        if (s == null) {
            s = new JSONObject(true);
            s.put("AAC001", aac001);
            s.put("TZLBBH", tzlbbh);
            Store.list("tzdz").add(s);
        }
        s.put("KTZT", ktzt);
        return Reply.ok(null);
    }

    /** RS000380: the notice categories. */
    private static JSONObject categories(Request req) {
        req.requireUser();
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject c : Store.list("tzlb")) {
            JSONObject row = new JSONObject(true);
            row.put("TZLBBH", get(c, "TZLBBH"));
            row.put("TZLBMC", get(c, "TZLBMC"));
            result.add(row);
        }
        return Reply.ok(result);
    }

    /** RS000390: the user's notices of category TZLBBH ("" = all), newest first, paged. */
    private static JSONObject notices(Request req) {
        String aac001 = get(req.requireUser(), "AAC001");
        String tzlbbh = req.str("TZLBBH");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject n : Store.rows("tzxx", "AAC001", aac001)) {
            if (tzlbbh.isEmpty() || tzlbbh.equals(n.getString("TZLBBH"))) {
                all.add(n);
            }
        }
        Collections.sort(all, (a, b) -> get(b, "DATE").compareTo(get(a, "DATE")));
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject n : Reply.page(all, req)) {
            JSONObject row = new JSONObject(true);
            row.put("TZBT", get(n, "TZBT"));
            row.put("DATE", get(n, "DATE"));
            row.put("TZNRZY", get(n, "TZNRZY"));
            row.put("TZLBBH", get(n, "TZLBBH"));
            result.add(row);
        }
        return Reply.ok(result);
    }
}
