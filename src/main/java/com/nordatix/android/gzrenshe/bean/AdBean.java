/*
 * Holds one record of five string fields and an int RN, with plain get/set pairs and no other
 * logic. Every string starts as an empty string and RN as 0, so a field that is never assigned
 * reads as empty rather than null.
 */
package com.nordatix.android.gzrenshe.bean;

/**
 * 首页轮播图
 */

public class AdBean {

    private String FJLX = "";
    private String BT = "";
    private String ADDR = "";
    private String MS = "";
    private int RN = 0;
    private String URL = "";

    public String getFJLX() {
        return FJLX;
    }

    public void setFJLX(String FJLX) {
        this.FJLX = FJLX;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
