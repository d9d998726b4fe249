package com.nordatix.android.gzrenshe.bean;

/**
 * 养老金调整记录 (RS000280), one row of TxdytzAdapter.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TxdytzBean {
	private String AAE001 = "";
	private String AKC023 = "";
	private String CIE690 = "";
	private String CIE691 = "";
	private String AAE036 = "";
	private String AAE019 = "";

	public String getAAE001() {
		return AAE001;
	}
	public void setAAE001(String aAE001) {
		AAE001 = aAE001;
	}
	public String getAKC023() {
		return AKC023;
	}
	public void setAKC023(String aKC023) {
		AKC023 = aKC023;
	}
	public String getCIE690() {
		return CIE690;
	}
	public void setCIE690(String cIE690) {
		CIE690 = cIE690;
	}
	public String getCIE691() {
		return CIE691;
	}
	public void setCIE691(String cIE691) {
		CIE691 = cIE691;
	}
	public String getAAE036() {
		return AAE036;
	}
	public void setAAE036(String aAE036) {
		AAE036 = aAE036;
	}
	public String getAAE019() {
		return AAE019;
	}
	public void setAAE019(String aAE019) {
		AAE019 = aAE019;
	}
}
