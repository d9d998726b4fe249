package com.nordatix.android.gzrenshe.bean;

/**
 * 养老金发放记录 (RS000290), one row of TxdyffAdapter.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TxdyffBean {
	private String AAE003 = "";
	private String AAE133 = "";
	private String AAE010 = "";
	private String CIC581 = "";
	private String AAE036 = "";
	private String AAE195 = "";

	public String getAAE003() {
		return AAE003;
	}
	public void setAAE003(String aAE003) {
		AAE003 = aAE003;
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
	public String getCIC581() {
		return CIC581;
	}
	public void setCIC581(String cIC581) {
		CIC581 = cIC581;
	}
	public String getAAE036() {
		return AAE036;
	}
	public void setAAE036(String aAE036) {
		AAE036 = aAE036;
	}
	public String getAAE195() {
		return AAE195;
	}
	public void setAAE195(String aAE195) {
		AAE195 = aAE195;
	}
}
