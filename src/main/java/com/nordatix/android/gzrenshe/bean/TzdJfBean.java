package com.nordatix.android.gzrenshe.bean;

/**
 * 征集通知单 (RS000470). XZLB "居民" opens the resident pay page, anything else the other one.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TzdJfBean {
	private String AAZ288 = "";// 通知单号
	private String AAE019 = "";// 金额
	private String BAE001YHJK = "";// 缴款码，进支付页面
	private String XZLB = "";// 险种类别
	private String AAC002 = "";

	public String getAAZ288() {
		return AAZ288;
	}
	public void setAAZ288(String aAZ288) {
		AAZ288 = aAZ288;
	}
	public String getAAE019() {
		return AAE019;
	}
	public void setAAE019(String aAE019) {
		AAE019 = aAE019;
	}
	public String getBAE001YHJK() {
		return BAE001YHJK;
	}
	public void setBAE001YHJK(String bAE001YHJK) {
		BAE001YHJK = bAE001YHJK;
	}
	public String getXZLB() {
		return XZLB;
	}
	public void setXZLB(String xZLB) {
		XZLB = xZLB;
	}
	public String getAAC002() {
		return AAC002;
	}
	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}
}
