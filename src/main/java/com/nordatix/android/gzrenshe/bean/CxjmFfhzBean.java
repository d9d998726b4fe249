package com.nordatix.android.gzrenshe.bean;

import com.nordatix.android.gzrenshe.MyApplication;

/**
 * 发放汇总
 */

public class CxjmFfhzBean {

    /*
    AAC001	个人标识	personcode
    AAZ070	申报流水号  	A0400437336281
    AAE002	期号	问题 2017年01月 是否是每个月申报的信息可以由后台解决 ok
    AAE140	险种类型	aae140
    AAE019	个人缴费	aae019 * 第一次只能进入零申报网页
    AAA079	缴费状态	aaa079
    AAE133	申报年月	aae133 是否申报和后台解决  2017年01月  ok
    AAE136	申报月数	aae136 3
    AAE009	缴费标志	feeFlag
    AAE010	聘用人社保登记证号	certcode
    AAE117	当前信息状态	aae117 AAE117
    YAD019	是否允许操作 0不可以   1允许（可以当做是否能申报的标志 0第一次登陆是 未申报状态）
    YAB139	所属组织机构	orgcode

    */
    private String AAC001 = "";//	个人标识	personcode
    /**
     * Text such as A0400437336281, stored exactly as received.
     */
    private String AAZ070 = "";//	申报流水号  	A0400437336281
    private String AAE002 = "";//	期号	问题 2017年01月 是否是每个月申报的信息可以由后台解决 ok
    private String AAE140 = "";//	险种类型	aae140
    private String AAE019 = "";//个人缴费	不再显示*********
    private String AAA079 = "";//	缴费状态	aaa079
    private String AAE133 = "";//	申报年月	aae133 是否申报和后台解决  2017年01月  ok
    private String AAE136 = "";//	申报月数	aae136 3
    private String AAE009 = "";//	缴费标志	feeFlag
    private String AAE010 = "";//	聘用人社保登记证号	certcode
    private String AAE117 = "";//	当前信息状态	aae117 AAE117
    private String YAD019 = "";//	是否允许操作 0不可以   1允许（可以当做是否能申报的标志 0第一次登陆是 未申报状态）
    private String YAB139 = "";//	所属组织机构	orgcode

    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getAAZ070() {
        return AAZ070;
    }

    public void setAAZ070(String AAZ070) {
        this.AAZ070 = AAZ070;
    }

    public String getAAE002() {
        return AAE002;
    }

    public void setAAE002(String AAE002) {
        this.AAE002 = AAE002;
    }

    public String getAAE140() {
        return AAE140;
    }

    /**
     * Stores stringMapCode's value for "AAE140" plus the code, so getAAE140 returns the mapped
     * value and the code itself is lost.
     */
    public void setAAE140(String AAE140) {
        this.AAE140 = MyApplication.stringMapCode.get("AAE140" + AAE140);
    }

    public String getAAE019() {
        return AAE019;
    }

    public void setAAE019(String AAE019) {
        this.AAE019 = AAE019;
    }

    public String getAAA079() {
        return AAA079;
    }

    /**
     * Same pattern with the "AAA079" prefix. The setter expects the raw code, not text already
     * mapped.
     */
    public void setAAA079(String AAA079) {
        this.AAA079 = MyApplication.stringMapCode.get("AAA079" + AAA079);
    }

    public String getAAE133() {
        return AAE133;
    }

    public void setAAE133(String AAE133) {
        this.AAE133 = AAE133;
    }

    public String getAAE136() {
        return AAE136;
    }

    public void setAAE136(String AAE136) {
        this.AAE136 = AAE136;
    }

    public String getAAE009() {
        return AAE009;
    }

    public void setAAE009(String AAE009) {
        this.AAE009 = AAE009;
    }

    public String getAAE010() {
        return AAE010;
    }

    public void setAAE010(String AAE010) {
        this.AAE010 = AAE010;
    }

    public String getAAE117() {
        return AAE117;
    }

    /**
     * Lookup with the "AAE117" prefix; a second call with the getter's result would look up a
     * different key.
     */
    public void setAAE117(String AAE117) {
        this.AAE117 = MyApplication.stringMapCode.get("AAE117" + AAE117);
    }

    public String getYAD019() {
        return YAD019;
    }

    public void setYAD019(String YAD019) {
        // Stored as given; the field comment reads "0" as not allowed and "1" as allowed.
        this.YAD019 = YAD019;
    }

    public String getYAB139() {
        return YAB139;
    }

    /**
     * Lookup with the "YAB139" prefix, replacing the code with the mapped value.
     */
    public void setYAB139(String YAB139) {
        this.YAB139 = MyApplication.stringMapCode.get("YAB139" + YAB139);
    }
}
