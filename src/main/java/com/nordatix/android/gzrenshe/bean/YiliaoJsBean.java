package com.nordatix.android.gzrenshe.bean;

/**
 * 医疗结算信息 (RS000330), one row of YiliaoJsAdapter.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class YiliaoJsBean {
	private String RYRQ = "";// 入院日期
	private String CYRQ = "";// 出院日期
	private String JZLB = "";// 就诊类别
	private String ZYH = "";// 住院号
	private String FYZE = "";// 费用总额
	private String BXHJ = "";// 报销合计
	private String GRFD = "";// 个人负担
	private String JSRQ = "";// 结算日期
	private String DDYLJGMC = "";// 定点医疗机构名称

	public String getRYRQ() {
		return RYRQ;
	}
	public void setRYRQ(String rYRQ) {
		RYRQ = rYRQ;
	}
	public String getCYRQ() {
		return CYRQ;
	}
	public void setCYRQ(String cYRQ) {
		CYRQ = cYRQ;
	}
	public String getJZLB() {
		return JZLB;
	}
	public void setJZLB(String jZLB) {
		JZLB = jZLB;
	}
	public String getZYH() {
		return ZYH;
	}
	public void setZYH(String zYH) {
		ZYH = zYH;
	}
	public String getFYZE() {
		return FYZE;
	}
	public void setFYZE(String fYZE) {
		FYZE = fYZE;
	}
	public String getBXHJ() {
		return BXHJ;
	}
	public void setBXHJ(String bXHJ) {
		BXHJ = bXHJ;
	}
	public String getGRFD() {
		return GRFD;
	}
	public void setGRFD(String gRFD) {
		GRFD = gRFD;
	}
	public String getJSRQ() {
		return JSRQ;
	}
	public void setJSRQ(String jSRQ) {
		JSRQ = jSRQ;
	}
	public String getDDYLJGMC() {
		return DDYLJGMC;
	}
	public void setDDYLJGMC(String dDYLJGMC) {
		DDYLJGMC = dDYLJGMC;
	}
}
