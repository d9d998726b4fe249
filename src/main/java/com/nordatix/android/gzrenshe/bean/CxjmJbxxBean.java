/*
 * Holds one person's record as eighteen string fields, each starting as an empty string. Most
 * setters store their argument as given. The setters for AAC058, AAC004, AAC005, AAC009, AAC008
 * and AAC031 instead store the value MyApplication.stringMapCode holds under the field name
 * followed by the code. Their getters therefore return that looked-up value, not the raw code. The
 * lookup finds an entry only if the map already holds that key when the setter runs.
 */
package com.nordatix.android.gzrenshe.bean;

import com.nordatix.android.gzrenshe.MyApplication;

/**
 * 基本信息
 */

public class CxjmJbxxBean {
    private String AAC001 = "";// 个人标识 personcode
    private String AAC002 = "";// 社会保障号码
    private String AAC058 = "";// 证件类型
    private String AAC003 = "";// 姓名
    private String AAC004 = "";// 性别     1男   0女
    private String AAC005 = "";////民族
    private String AAC006 = "";// 出生日期
    private String AAC009 = "";// 是否本地户籍是否
    private String AAC010 = "";//  户籍所在地xsk_dy_jbxx_content_xb
    private String AAE005 = "";//  电话
    private String AAE006 = "";//  地址
    private String DABH = "";// 城镇	档案编号
    private String AAZ070 = "";// 自行鉴别	申报流水号  A0400000000001
    private String YAC121 = "";//  组织机构名称
    private String AAC030 = "";// 就业人数	20
    private String AAC008 = "";// 人员状态
    private String AAC031 = "";// 婚姻状况
    private String AAE140 = "";//险种类型

    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    public String getAAC058() {
        return AAC058;
    }

    public void setAAC058(String AAC058) {
        // The key is the field name joined to the code: setAAC058 called with 1 looks up AAC0581.
        // A null argument becomes the text null in the key, giving AAC058null.
        this.AAC058 = MyApplication.stringMapCode.get("AAC058" + AAC058);
    }

    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        this.AAC003 = AAC003;
    }

    public String getAAC004() {
        return AAC004;
    }

    public void setAAC004(String AAC004) {
        // The raw code is not kept. Passing getAAC004's result back in looks up AAC004 followed by
        // the already translated text, not the original code.
        this.AAC004 = MyApplication.stringMapCode.get("AAC004" + AAC004);
    }

    public String getAAC005() {
        return AAC005;
    }

    public void setAAC005(String AAC005) {
        this.AAC005 = MyApplication.stringMapCode.get("AAC005" + AAC005);
    }

    public String getAAC006() {
        return AAC006;
    }

    public void setAAC006(String AAC006) {
        this.AAC006 = AAC006;
    }

    public String getAAC009() {
        return AAC009;
    }

    public void setAAC009(String AAC009) {
        // Same lookup rule as setAAC058, with the prefix AAC009.
        this.AAC009 = MyApplication.stringMapCode.get("AAC009" + AAC009);
    }

    public String getAAC010() {
        return AAC010;
    }

    public void setAAC010(String AAC010) {
        this.AAC010 = AAC010;
    }

    public String getAAE005() {
        return AAE005;
    }

    public void setAAE005(String AAE005) {
        this.AAE005 = AAE005;
    }

    public String getAAE006() {
        return AAE006;
    }

    public void setAAE006(String AAE006) {
        this.AAE006 = AAE006;
    }

    public String getDABH() {
        return DABH;
    }

    public void setDABH(String DABH) {
        this.DABH = DABH;
    }

    public String getAAZ070() {
        return AAZ070;
    }

    public void setAAZ070(String AAZ070) {
        this.AAZ070 = AAZ070;
    }

    public String getYAC121() {
        return YAC121;
    }

    public void setYAC121(String YAC121) {
        this.YAC121 = YAC121;
    }

    public String getAAC030() {
        return AAC030;
    }

    public void setAAC030(String AAC030) {
        this.AAC030 = AAC030;
    }

    public String getAAC008() {
        return AAC008;
    }

    public void setAAC008(String AAC008) {
        // Translated like the other coded fields above, so the raw code cannot be read back from
        // this bean afterwards.
        this.AAC008 = MyApplication.stringMapCode.get("AAC008" + AAC008);
    }

    public String getAAC031() {
        return AAC031;
    }

    public void setAAC031(String AAC031) {
        this.AAC031 = MyApplication.stringMapCode.get("AAC031" + AAC031);
    }

    public String getAAE140() {
        return AAE140;
    }

    public void setAAE140(String AAE140) {
        // Stored as given, unlike CxjmFfhzBean.setAAE140, which translates the same code with the
        // prefix AAE140.
        this.AAE140 = AAE140;
    }
}
