/*
 * Holds one medical transfer-in fee record as plain fields with getters and setters; every String
 * field starts as an empty string and both int fields start at 0, so a new or partly filled bean
 * returns "" or 0 rather than null.
 */
package com.nordatix.android.gzrenshe.bean;

//医疗转入费用
public class YlzrBean {
    private String ZYLX = "";//住院类型   资源类
    private String BAE007 = "";//流程状态
    private String YCBDXZQHD = "";//异常比对---医保行政区划代码
    private String ZRJBSJ = "";//住院结算时间
    /**
     * ROWNUM_ has no initializer, so it relies on the int default of 0 until a setter runs.
     */
    private int ROWNUM_;//序号
    private String ZCDCGRQ = "";//职工调出时间
    /**
     * Kept as an int, so a value with leading zeros or non-digit characters cannot be stored here
     * as it arrives.
     */
    private int AAC001 = 0;//个人编号
    private String GRZHZYJE = "";
    private String YCBDJBJGM = "";//异常比对---标准机构代码

    public String getZYLX() {
        return ZYLX;
    }

    public void setZYLX(String ZYLX) {
        this.ZYLX = ZYLX;
    }

    public String getBAE007() {
        return BAE007;
    }

    public void setBAE007(String BAE007) {
        this.BAE007 = BAE007;
    }

    public String getYCBDXZQHD() {
        return YCBDXZQHD;
    }

    public void setYCBDXZQHD(String YCBDXZQHD) {
        this.YCBDXZQHD = YCBDXZQHD;
    }

    public String getZRJBSJ() {
        return ZRJBSJ;
    }

    public void setZRJBSJ(String ZRJBSJ) {
        this.ZRJBSJ = ZRJBSJ;
    }

    public int getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(int ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getZCDCGRQ() {
        return ZCDCGRQ;
    }

    public void setZCDCGRQ(String ZCDCGRQ) {
        this.ZCDCGRQ = ZCDCGRQ;
    }

    public int getAAC001() {
        return AAC001;
    }

    public void setAAC001(int AAC001) {
        this.AAC001 = AAC001;
    }

    public String getGRZHZYJE() {
        return GRZHZYJE;
    }

    public void setGRZHZYJE(String GRZHZYJE) {
        this.GRZHZYJE = GRZHZYJE;
    }

    public String getYCBDJBJGM() {
        return YCBDJBJGM;
    }

    public void setYCBDJBJGM(String YCBDJBJGM) {
        this.YCBDJBJGM = YCBDJBJGM;
    }
}
