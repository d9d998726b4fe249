package com.nordatix.android.gzrenshe.bean;

/**
 * 医疗账户收入信息 (RS000310), one row of YiliaoSrAdapter.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class YiliaosrBean {
	private String AAE140 = "";
	private String JZJE = "";
	private String JZLX = "";
	private String AAE002 = "";
	private String JZRQ = "";

	public String getAAE140() {
		return AAE140;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public String getJZJE() {
		return JZJE;
	}
	public void setJZJE(String jZJE) {
		JZJE = jZJE;
	}
	public String getJZLX() {
		return JZLX;
	}
	public void setJZLX(String jZLX) {
		JZLX = jZLX;
	}
	public String getAAE002() {
		return AAE002;
	}
	public void setAAE002(String aAE002) {
		AAE002 = aAE002;
	}
	public String getJZRQ() {
		return JZRQ;
	}
	public void setJZRQ(String jZRQ) {
		JZRQ = jZRQ;
	}
}
