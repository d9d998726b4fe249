/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Remote medical filing.
 * Senders: ywbl/Ydjy* (server-api.md §2.5).
 * Data: data/ydjy.json (ydjyTypes, ydjyHospitals, ydjyFilings, ydjyPhotos); the help page is the
 * static file www/jsp/shbx/wx/app/tishi_main.jsp.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class YdjyApi {

    /** The fields of a filing that RS000790 lists. */
    private static final String[] FILING_FIELDS = {"BAE007", "BKC118", "BAA010", "AKB021", "AAE030", "AAE031", "BKC052"};

    private static int seq;

    private YdjyApi() {
    }

    static void register(Routes r) {
        r.reader("RS000790", YdjyApi::filings);
        r.write("YD-Q-001", YdjyApi::cancel);
        r.reader("RS000793", YdjyApi::types);
        r.write("RS000792", YdjyApi::hospitals);
        r.path("file/Ydjy_Ba.i", YdjyApi::file);
    }

    /** RS000790: the filings of the person AAC001 names, newest first. */
    private static JSONObject filings(Request req) {
        req.requireUser();
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject f : Store.rows("ydjyFilings", "AAC001", req.str("AAC001"))) {
            JSONObject row = new JSONObject(true);
            for (String k : FILING_FIELDS) {
                row.put(k, f.getString(k) == null ? "" : f.getString(k));
            }
            result.add(0, row);
        }
        return Reply.ok(result);
    }

    /** YD-Q-001: cancels (removes) the logged-in user's filing PI_BAE007, with its photos. */
    private static JSONObject cancel(Request req) {
        JSONObject u = req.requireUser();
        JSONObject f = Store.row("ydjyFilings", "BAE007", req.str("PI_BAE007"));
        if (f == null || !u.getString("AAC001").equals(f.getString("AAC001"))) {
            return Reply.fail("没有找到该备案信息");
        }
        Store.list("ydjyFilings").remove(f);
        Store.remove("ydjyPhotos", "BAE007", f.getString("BAE007"));
        return Reply.ok(null, "取消备案成功");
    }

    /** RS000793: the filing types. */
    private static JSONObject types(Request req) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject t : Store.list("ydjyTypes")) {
            result.add((JSONObject) t.clone());
        }
        return Reply.ok(result);
    }

    /** RS000792: the hospitals of province SHENJ (and city AAB301 unless ""), by name, paged, as {ROW}. */
    private static JSONObject hospitals(Request req) {
        if (req.str("SHENJ").isEmpty()) {
            return Reply.fail("请先选择就医地区");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : Store.rows("ydjyHospitals", "SHENJ", req.str("SHENJ"))) {
            if ((req.str("AAB301").isEmpty() || req.str("AAB301").equals(h.getString("AAB301")))
                    && h.getString("AKB021").contains(req.str("AKB021").trim())) {
                JSONObject row = new JSONObject(true);
                row.put("AKB020", h.getString("AKB020"));
                row.put("AKB021", h.getString("AKB021"));
                found.add(row);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("ROW", Reply.page(found, req));
        return Reply.ok(result);
    }

    /** file/Ydjy_Ba.i (YD-Q-002): stores the logged-in user's filing and its photos. */
    private static JSONObject file(Request req) {
        JSONObject u = req.requireUser();
        JSONObject type = Store.row("ydjyTypes", "LXBM", req.str("pi_bkc118"));
        if (type == null) {
            return Reply.fail("备案类型不存在");
        }
        if (req.str("pi_baa010").isEmpty()) {
            return Reply.fail("请选择地区");
        }
        JSONObject hospital = null;
        if ("0".equals(type.getString("SFJZ"))) {
            hospital = Store.row("ydjyHospitals", "AKB020", req.str("pi_akb020"));
            if (hospital == null) {
                return Reply.fail("请选择就医医院");
            }
        }
        if (req.str("pi_aae030").isEmpty() || req.str("pi_aae005").isEmpty()) {
            return Reply.fail("开始日期和手机号码不能为空");
        }
        JSONArray files = req.param.getJSONArray("fileList");
        List<JSONObject> photos = new ArrayList<>();
        boolean group1 = false, group2 = false;
        for (int i = 0; files != null && i < files.size(); i++) {
            String entry = files.getString(i);
            int hash = entry.indexOf('#');
            int comma = entry.indexOf(";base64,");
            String group = hash < 0 ? "" : entry.substring(0, hash);
            if (!("1".equals(group) || "2".equals(group)) || comma < 0
                    || !entry.startsWith("data:image/", hash + 1) || !isBase64(entry.substring(comma + 8))) {
                return Reply.fail("第" + (i + 1) + "张照片格式错误");
            }
            group1 |= "1".equals(group);
            group2 |= "2".equals(group);
            JSONObject photo = new JSONObject(true);
            photo.put("GROUP", group);
            photo.put("IMAGE", entry.substring(hash + 1));
            photos.add(photo);
        }
        if (!group1 || !group2) {
            return Reply.fail("两类材料照片都至少上传一张");
        }
        String bae007 = String.format("YD%tY%<tm%<td%04d", new Date(), ++seq);
        JSONObject f = new JSONObject(true);
        f.put("BAE007", bae007);
        f.put("AAC001", u.getString("AAC001"));
        f.put("AAC002", u.getString("AAC002"));
        f.put("LXBM", type.getString("LXBM"));
        f.put("BKC118", type.getString("LXMC"));
        f.put("BAA010", req.str("pi_baa010"));
        f.put("JZDZ", req.str("JZDZ"));
        f.put("AKB020", hospital == null ? "" : hospital.getString("AKB020"));
        f.put("AKB021", hospital == null ? "" : hospital.getString("AKB021"));
        f.put("AAE030", req.str("pi_aae030"));
        f.put("AAE031", "");
        f.put("BKC052", "待审核");
        f.put("AAE005", req.str("pi_aae005"));
        f.put("AAE013", req.str("pi_aae013"));
        f.put("AAZ500", req.str("pi_aaz500"));
        Store.list("ydjyFilings").add(f);
        for (JSONObject photo : photos) {
            photo.put("BAE007", bae007);
            Store.list("ydjyPhotos").add(photo);
        }
        return Reply.ok(null, "备案申请提交成功");
    }

    private static boolean isBase64(String data) {
        try {
            return Base64.getDecoder().decode(data).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
