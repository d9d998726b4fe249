/*
 * Holds a single text field, aaz823, with a getter and setter. It starts empty.
 */
package com.nordatix.android.gzrenshe.bean;

public class PayBean {
	private String aaz823 = ""; // 银行流水号

	public String getAaz823() {
		return aaz823;
	}

	public void setAaz823(String aaz823) {
		this.aaz823 = aaz823;
	}
}
