/*
 * Plain record of four string fields and the int ROWNUM_, each with a get/set pair that stores and
 * returns the value unchanged.
 */
package com.nordatix.android.gzrenshe.bean;

/**
 * 参保信息
 */

public class CbxxBean {
    /*
            AAC008 人员状态
        ROWNUM_	0
        AAB004	国家重点建设人员
        AAE140	参保险种
        AAC049	状态   */

    private String AAC008 = "";
    /**
     * Starts at 0 and, being a primitive int, can never be null, unlike the string fields.
     */
    private int ROWNUM_ = 0;
    private String AAB004 = "";
    private String AAE140 = "";
    /**
     * Defaults to an empty string like the other string fields, but the setter accepts null and
     * stores it as given.
     */
    private String AAC049 = "";

    public String getAAC008() {
        return AAC008;
    }

    public void setAAC008(String AAC008) {
        this.AAC008 = AAC008;
    }

    public int getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(int ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
    }

    public String getAAE140() {
        return AAE140;
    }

    public void setAAE140(String AAE140) {
        this.AAE140 = AAE140;
    }

    public String getAAC049() {
        return AAC049;
    }

    public void setAAC049(String AAC049) {
        this.AAC049 = AAC049;
    }
}
