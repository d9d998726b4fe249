/*
 * Holds seven text fields with plain getters and setters, and every field starts as an empty
 * string. It is Serializable, so the whole object can be written by Java serialization.
 */
package com.nordatix.android.gzrenshe.bean;

import java.io.Serializable;

public class PayJgBean implements Serializable {
	private String CKB519 = ""; // 单位内码
	private String AAE240 = ""; // 建议号
	private String AAZ500 = ""; // 行政区划
	private String AKB066 = ""; // 经办机构
	private String AAC003 = ""; // 接口地址
	/**
	 * CKE884 is stored as text, so code that charges or compares it must parse it, and the empty
	 * default does not parse as a number.
	 */
	private String CKE884 = ""; // *应缴金额
	private String AAE036 = ""; // 应缴日期

	public String getAAE036() {
		return AAE036;
	}

	public void setAAE036(String aAE036) {
		AAE036 = aAE036;
	}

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

	public String getAAZ500() {
		return AAZ500;
	}

	public void setAAZ500(String aAZ500) {
		AAZ500 = aAZ500;
	}

	public String getAKB066() {
		return AKB066;
	}

	public void setAKB066(String aKB066) {
		AKB066 = aKB066;
	}

	public String getAAC003() {
		return AAC003;
	}

	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}

	public String getCKE884() {
		return CKE884;
	}

	public void setCKE884(String cKE884) {
		CKE884 = cKE884;
	}
}
