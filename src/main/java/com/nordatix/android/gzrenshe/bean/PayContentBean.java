/*
 * Holds two text fields, CKB519 and AAE240, with plain getters and setters. Both start as empty
 * strings.
 */
package com.nordatix.android.gzrenshe.bean;

public class PayContentBean {
	private String CKB519 = ""; // 单位内码
	private String AAE240 = ""; // 建议号

	public String getCKB519() {
		return CKB519;
	}

	public void setCKB519(String cKB519) {
		CKB519 = cKB519;
	}

	public String getAAE240() {
		return AAE240;
	}

	public void setAAE240(String aAE240) {
		AAE240 = aAE240;
	}
}
