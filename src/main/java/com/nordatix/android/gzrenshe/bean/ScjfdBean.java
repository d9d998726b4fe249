/*
 * Holds two text fields, AAZ288 and BAE001YHJK, with plain getters and setters. Both start as
 * empty strings.
 */
package com.nordatix.android.gzrenshe.bean;

public class ScjfdBean {
	private String AAZ288 = ""; // a代码
	private String BAE001YHJK = "";// 用户解码

	public String getBAE001YHJK() {
		return BAE001YHJK;
	}

	public void setBAE001YHJK(String bAE001YHJK) {
		BAE001YHJK = bAE001YHJK;
	}

	public String getAAZ288() {
		return AAZ288;
	}

	public void setAAZ288(String aAZ288) {
		AAZ288 = aAZ288;
	}
}
