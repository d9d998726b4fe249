package com.nordatix.android.gzrenshe.bean;

/**
 * 通知类别 (RS000110, RS000380). KTZT is "1" when the user has the category switched on.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TzdzBean {
	private String TZLBBH = "";// 通知类别编号
	private String TZLBMC = "";// 通知类别名称
	private String KTZT = "";// "1"为开通

	public String getTZLBBH() {
		return TZLBBH;
	}
	public void setTZLBBH(String tZLBBH) {
		TZLBBH = tZLBBH;
	}
	public String getTZLBMC() {
		return TZLBMC;
	}
	public void setTZLBMC(String tZLBMC) {
		TZLBMC = tZLBMC;
	}
	public String getKTZT() {
		return KTZT;
	}
	public void setKTZT(String kTZT) {
		KTZT = kTZT;
	}
}
