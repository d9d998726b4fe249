/*
 * Holds the detail of one title-material item as seven String fields with getters and setters,
 * each starting as an empty string so unset values read as "" rather than null.
 */
package com.nordatix.android.gzrenshe.bean;

//职称资料---详情
public class ZczlContentBean {
    private String SYSTEMID = "";//SYSTEMID=1EB0E490
    private String BTITLE = "";//标题
    private String YWXXLX = "";//业务信息类型
    private String BSTATE = "";//描述
    /**
     * The whole body is one string; the setter stores the value as given, so any markup inside it
     * is kept.
     */
    private String CONTEXT = "";//内容
    private String THEMEID = "";//公告id
    private String CREATEDATE = "";//日期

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

    /**
     * The getter and setter pairs are not in field order; THEMEID's pair comes before BSTATE's.
     */
    public String getTHEMEID() {
        return THEMEID;
    }

    public void setTHEMEID(String THEMEID) {
        this.THEMEID = THEMEID;
    }

    public String getBSTATE() {
        return BSTATE;
    }

    public void setBSTATE(String BSTATE) {
        this.BSTATE = BSTATE;
    }

    public String getCONTEXT() {
        return CONTEXT;
    }

    public void setCONTEXT(String CONTEXT) {
        this.CONTEXT = CONTEXT;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getYWXXLX() {
        return YWXXLX;
    }

    public void setYWXXLX(String YWXXLX) {
        this.YWXXLX = YWXXLX;
    }
}
