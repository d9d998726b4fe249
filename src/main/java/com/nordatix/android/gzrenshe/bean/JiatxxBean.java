/*
 * Holds six text fields with one plain getter and setter each and no checks or conversion. Each
 * starts as an empty string.
 */
package com.nordatix.android.gzrenshe.bean;

public class JiatxxBean {

	private String AAB401 = "";// 协议单位社会保险登记证号
	private String AAB400 = "";// 社会保险经办机构编码
	private String BCC347 = "";// 单位代码
	private String AAE006 = "";// 单位地址
	/**
	 * Values are stored exactly as set, so any format rules are left to the code that fills the
	 * bean.
	 */
	private String CAC028 = "";// 联系电话
	private String JTSX = "";// 家庭属性

	public String getAAB401() {
		return AAB401;
	}

	public void setAAB401(String aAB401) {
		AAB401 = aAB401;
	}

	public String getAAB400() {
		return AAB400;
	}

	public void setAAB400(String aAB400) {
		AAB400 = aAB400;
	}

	public String getBCC347() {
		return BCC347;
	}

	public void setBCC347(String bCC347) {
		BCC347 = bCC347;
	}

	public String getAAE006() {
		return AAE006;
	}

	public void setAAE006(String aAE006) {
		AAE006 = aAE006;
	}

	public String getCAC028() {
		return CAC028;
	}

	public void setCAC028(String cAC028) {
		CAC028 = cAC028;
	}

	public String getJTSX() {
		return JTSX;
	}

	public void setJTSX(String jTSX) {
		JTSX = jTSX;
	}

}
