/*
 * Plain record of eleven string fields, each starting as an empty string, with get/set pairs that
 * store and return values unchanged. Unlike CxjmJbxxBean, no setter here translates a code through
 * MyApplication.stringMapCode, so AAC004 and every other field keep exactly what the caller passed
 * in.
 */
package com.nordatix.android.gzrenshe.bean;

/**
 * 参保信息基本信息
 */

public class CbxxJBxxBean {
    private String AAC002 = "";
    private String AAC004 = "";
    private String AAC003 = "";
    private String AAB004 = "";
    private String BAE001 = "";
    private String RYLB = "";
    private String SBKH = "";
    private String SBKZT = "";
    /**
     * These three are held as strings, so they are returned exactly as set, with no number parsing
     * or formatting.
     */
    private String QYYLZHYE = "";
    private String ZGYLZHYE = "";
    private String JMMZTCYE = "";

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    public String getAAC004() {
        return AAC004;
    }

    public void setAAC004(String AAC004) {
        this.AAC004 = AAC004;
    }

    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        this.AAC003 = AAC003;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
    }

    public String getBAE001() {
        return BAE001;
    }

    public void setBAE001(String BAE001) {
        this.BAE001 = BAE001;
    }

    public String getRYLB() {
        return RYLB;
    }

    public void setRYLB(String RYLB) {
        this.RYLB = RYLB;
    }

    public String getSBKH() {
        return SBKH;
    }

    public void setSBKH(String SBKH) {
        this.SBKH = SBKH;
    }

    public String getSBKZT() {
        return SBKZT;
    }

    public void setSBKZT(String SBKZT) {
        this.SBKZT = SBKZT;
    }

    public String getQYYLZHYE() {
        return QYYLZHYE;
    }

    public void setQYYLZHYE(String QYYLZHYE) {
        this.QYYLZHYE = QYYLZHYE;
    }

    public String getZGYLZHYE() {
        return ZGYLZHYE;
    }

    public void setZGYLZHYE(String ZGYLZHYE) {
        this.ZGYLZHYE = ZGYLZHYE;
    }

    public String getJMMZTCYE() {
        return JMMZTCYE;
    }

    public void setJMMZTCYE(String JMMZTCYE) {
        this.JMMZTCYE = JMMZTCYE;
    }
}
