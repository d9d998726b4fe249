/*
 * Holds fourteen string fields for one record, each defaulting to "", with getters that return the
 * stored text and setters that replace it without checks. Unlike the code fields in CxjmJfmxBean,
 * none of these setters looks anything up in MyApplication.stringMapCode, so a code stored here
 * stays a raw code.
 */
package com.nordatix.android.gzrenshe.bean;

public class GsdyBean {

	private String AAB004 = "";// 单位名称
	private String DYLX = "";// 待遇领取类型
	private String SGFSRQ = ""; // 事故发生日期
	private String GSRDRQ = ""; // 工伤认定日期
	private String LDNLJDRQ = "";// 劳动能力鉴定日期
	private String SCDJ = "";// 伤残等级
	private String HLYLDJ = "";// 护理依赖等级
	private String XSDYKSNY = "";// 续发待遇开始年月
	private String BLGSDYSHRQ = "";// 不落工伤待遇的起始日期
	private String DYFFZT = "";// 待遇发放状态
	private String DYJE = "";// 待遇金额
	/**
	 * AAE133, AAE010 and AAE195 carry no label and are stored and returned unchanged.
	 */
	private String AAE133 = "";
	private String AAE010 = "";
	private String AAE195 = "";

	public String getAAB004() {
		return AAB004;
	}

	/**
	 * Every setter in this class names its parameter with a lowercase first letter, so the bare
	 * field name on the next line refers to the field. Renaming a parameter to match its field
	 * would leave that field at "".
	 */
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}

	public String getDYLX() {
		return DYLX;
	}

	public void setDYLX(String dYLX) {
		DYLX = dYLX;
	}

	public String getSGFSRQ() {
		return SGFSRQ;
	}

	public void setSGFSRQ(String sGFSRQ) {
		SGFSRQ = sGFSRQ;
	}

	public String getGSRDRQ() {
		return GSRDRQ;
	}

	public void setGSRDRQ(String gSRDRQ) {
		GSRDRQ = gSRDRQ;
	}

	public String getLDNLJDRQ() {
		return LDNLJDRQ;
	}

	public void setLDNLJDRQ(String lDNLJDRQ) {
		LDNLJDRQ = lDNLJDRQ;
	}

	public String getSCDJ() {
		return SCDJ;
	}

	public void setSCDJ(String sCDJ) {
		SCDJ = sCDJ;
	}

	public String getHLYLDJ() {
		return HLYLDJ;
	}

	public void setHLYLDJ(String hLYLDJ) {
		HLYLDJ = hLYLDJ;
	}

	public String getXSDYKSNY() {
		return XSDYKSNY;
	}

	public void setXSDYKSNY(String xSDYKSNY) {
		XSDYKSNY = xSDYKSNY;
	}

	public String getBLGSDYSHRQ() {
		return BLGSDYSHRQ;
	}

	public void setBLGSDYSHRQ(String bLGSDYSHRQ) {
		BLGSDYSHRQ = bLGSDYSHRQ;
	}

	public String getDYFFZT() {
		return DYFFZT;
	}

	public void setDYFFZT(String dYFFZT) {
		DYFFZT = dYFFZT;
	}

	public String getDYJE() {
		return DYJE;
	}

	public void setDYJE(String dYJE) {
		DYJE = dYJE;
	}

	public String getAAE133() {
		return AAE133;
	}

	public void setAAE133(String aAE133) {
		AAE133 = aAE133;
	}

	public String getAAE010() {
		return AAE010;
	}

	public void setAAE010(String aAE010) {
		AAE010 = aAE010;
	}

	public String getAAE195() {
		return AAE195;
	}

	public void setAAE195(String aAE195) {
		AAE195 = aAE195;
	}

}
