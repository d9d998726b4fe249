/*
 * Plain holder of six string properties, each with a getter and setter that do no checks or
 * conversion, so dates and amounts stay as text exactly as they were parsed.
 */
package com.nordatix.android.gzrenshe.bean;

/**
 * 医疗账户支出信息 (RS000320), one row of YiliaoZcAdapter.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class YiliaozcBean {
	private String HKXFRQ = "";
	private String BCXFZE = "";
	private String ZHZFJE = "";
	private String HKHZHYE = "";
	private String HKQZHJE = "";
	private String YYJGMC = "";

	public String getHKXFRQ() {
		return HKXFRQ;
	}
	public void setHKXFRQ(String hKXFRQ) {
		HKXFRQ = hKXFRQ;
	}
	public String getBCXFZE() {
		return BCXFZE;
	}
	public void setBCXFZE(String bCXFZE) {
		BCXFZE = bCXFZE;
	}
	public String getZHZFJE() {
		return ZHZFJE;
	}
	public void setZHZFJE(String zHZFJE) {
		ZHZFJE = zHZFJE;
	}
	public String getHKHZHYE() {
		return HKHZHYE;
	}
	public void setHKHZHYE(String hKHZHYE) {
		HKHZHYE = hKHZHYE;
	}
	public String getHKQZHJE() {
		return HKQZHJE;
	}
	public void setHKQZHJE(String hKQZHJE) {
		HKQZHJE = hKQZHJE;
	}
	public String getYYJGMC() {
		return YYJGMC;
	}
	public void setYYJGMC(String yYJGMC) {
		YYJGMC = yYJGMC;
	}
}
