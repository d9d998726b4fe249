/*
 * Holds one title-material list entry as String fields with getters and setters, all starting as
 * "" except AAA102.
 */
package com.nordatix.android.gzrenshe.bean;

//职称资料
public class ZczlBean {
    private String CC_NUMBER = "";//CC_NUMBER=6
    private String SYSTEMID = "";//SYSTEMID=1EB0E490
    private String BTITLE = "";//标题
    private String CREATEDATE = "";//CREATEDATE=0:20  --日期
    /**
     * AAA102 has no initializer, so getAAA102 returns null until set; as a String it compares as
     * text unless parsed, so in a descending text sort "9" comes before "10".
     */
    private String AAA102;//权重。降序
    private String AAA103 = "";//描述

    public String getCC_NUMBER() {
        return CC_NUMBER;
    }

    public void setCC_NUMBER(String CC_NUMBER) {
        this.CC_NUMBER = CC_NUMBER;
    }

    public String getSYSTEMID() {
        return SYSTEMID;
    }

    public void setSYSTEMID(String SYSTEMID) {
        this.SYSTEMID = SYSTEMID;
    }

    public String getBTITLE() {
        return BTITLE;
    }

    public void setBTITLE(String BTITLE) {
        this.BTITLE = BTITLE;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getAAA102() {
        return AAA102;
    }

    public void setAAA102(String AAA102) {
        this.AAA102 = AAA102;
    }

    public String getAAA103() {
        return AAA103;
    }

    public void setAAA103(String AAA103) {
        this.AAA103 = AAA103;
    }
}
