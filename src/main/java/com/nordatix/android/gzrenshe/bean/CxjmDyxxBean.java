package com.nordatix.android.gzrenshe.bean;

import com.nordatix.android.gzrenshe.MyApplication;

/**
 * 待遇信息
 */

public class CxjmDyxxBean {


    /*
    AAA036 地区
    AAE041 开始时间
    AAE042 结束时间  yyyy-MM-DDThh:mm:ss
    AAE019 金额
    AAE174 减免类型

    CXJM_DY_CJR
    BEAN类型
    字段名
    属性名
    aae010
    聘用人社保登记证号	certcode
    aic301
    个人编号	cpNo
    aae140
    险种类型	aae140 AAE140
    yab139
    所属组织机构	orgcode YAB139
    aac001
    个人编码	aac001
    aae201
    申报年月	aae201
    aae211
    雇主缴费人数	aae211
    yac001
    单位编号	empcode
    aic160
    征收品目	aic160
    aic165
    费种	aic165
    aaz257
    申报公司流水	aaz257
    aaz070
    申报总流水	aaz070
    aae116
    单位状态	aae116 AAE116
    aae009
    缴费标志	feeFlag


    */


    private String AAA036 = "";// 地区11122300
    /**
     * Text in the form shown in the comment above, for example 2022-05-01T00:00:00. It is kept as
     * given and never parsed here.
     */
    private String AAE041 = "";// 开始时间2022-05-01T00:00:00
    private String AAE042 = "";// 结束时间2017-06-19T00:00:00
    /**
     * Amount kept as text, for example "100". Arithmetic needs parsing first.
     */
    private String AAE019 = "";// 金额      100
    private String AAE174 = "";//  减免类型 1
    private String aae010 = "";//  聘用人社保登记证号
    private String aic301 = "";//  个人编号
    private String aae140 = "";//  险种类型
    private String yab139 = "";//  所属组织机构    AAE140211
    private String aac001 = "";//  个人编码
    private String aae201 = "";//  申报年月
    private String aae211 = "";//  雇主缴费人数	aae211 3
    private String yac001 = "";//  单位编号	empcode
    private String aic160 = "";//	征收品目	aic160
    private String aic165 = "";//	费种	aic165
    private String aaz257 = "";//	申报公司流水	aaz257
    private String aaz070 = "";//	申报总流水	aaz070
    private String aae116 = "";//	单位状态	aae116 AAE116
    private String aae009 = "";//	缴费标志	feeFlag

    /**
     * Uppercase fields and lowercase fields have different getter name styles (getAAE041 versus
     * getAae140), matching each field's own spelling.
     */
    public String getAAA036() {
        return AAA036;
    }

    public void setAAA036(String AAA036) {
        this.AAA036 = AAA036;
    }

    public String getAAE041() {
        return AAE041;
    }

    public void setAAE041(String AAE041) {
        this.AAE041 = AAE041;
    }

    public String getAAE042() {
        return AAE042;
    }

    public void setAAE042(String AAE042) {
        this.AAE042 = AAE042;
    }

    public String getAAE019() {
        return AAE019;
    }

    public void setAAE019(String AAE019) {
        this.AAE019 = AAE019;
    }

    public String getAAE174() {
        return AAE174;
    }

    public void setAAE174(String AAE174) {
        this.AAE174 = AAE174;
    }

    public String getAae010() {
        return aae010;
    }

    public void setAae010(String aae010) {
        this.aae010 = aae010;
    }

    public String getAic301() {
        return aic301;
    }

    public void setAic301(String aic301) {
        this.aic301 = aic301;
    }

    public String getAae140() {
        return aae140;
    }

    /**
     * Stores the value from MyApplication.stringMapCode for the key "AAE140" plus the given code;
     * for example, code "1" looks up "AAE1401". The raw code is not kept. Feeding getAae140() back
     * in would look up the prefixed display text instead.
     */
    public void setAae140(String aae140) {
        this.aae140 = MyApplication.stringMapCode.get("AAE140" + aae140);
    }

    public String getYab139() {
        return yab139;
    }

    /**
     * Same lookup with the "YAB139" prefix. Pass the raw code, and only once.
     */
    public void setYab139(String yab139) {
        this.yab139 = MyApplication.stringMapCode.get("YAB139" + yab139);
    }

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAae201() {
        return aae201;
    }

    public void setAae201(String aae201) {
        this.aae201 = aae201;
    }

    public String getAae211() {
        return aae211;
    }

    public void setAae211(String aae211) {
        this.aae211 = aae211;
    }

    public String getYac001() {
        return yac001;
    }

    public void setYac001(String yac001) {
        this.yac001 = yac001;
    }

    public String getAic160() {
        return aic160;
    }

    public void setAic160(String aic160) {
        this.aic160 = aic160;
    }

    public String getAic165() {
        return aic165;
    }

    public void setAic165(String aic165) {
        this.aic165 = aic165;
    }

    public String getAaz257() {
        return aaz257;
    }

    public void setAaz257(String aaz257) {
        this.aaz257 = aaz257;
    }

    public String getAaz070() {
        return aaz070;
    }

    public void setAaz070(String aaz070) {
        this.aaz070 = aaz070;
    }

    public String getAae116() {
        return aae116;
    }

    /**
     * Same lookup with the "AAE116" prefix. The getter returns the looked-up value, not the code.
     */
    public void setAae116(String aae116) {
        this.aae116 = MyApplication.stringMapCode.get("AAE116" +  aae116);
    }

    public String getAae009() {
        return aae009;
    }

    public void setAae009(String aae009) {
        this.aae009 = aae009;
    }
}
