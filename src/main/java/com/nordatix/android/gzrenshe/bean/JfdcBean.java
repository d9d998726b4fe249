/*
 * Holds eight text fields, each with a direct getter and setter and no checks. All start as empty
 * strings, so a bean read before it is filled returns "" for every field.
 */
package com.nordatix.android.gzrenshe.bean;

public class JfdcBean {
	private String JFND="";
	private String DCBH="";
	private String DCMC="";
	/**
	 * DCJE is a string like the others, so a caller that totals these values must parse each one
	 * and handle the empty default itself.
	 */
	private String DCJE="";
	private String AAA103="";
	private String AAA102="";
	private String JFNY="";
	private String JFMC="";
	
	public String getJFNY() {
		return JFNY;
	}
	public void setJFNY(String jFNY) {
		JFNY = jFNY;
	}
	public String getJFMC() {
		return JFMC;
	}
	public void setJFMC(String jFMC) {
		JFMC = jFMC;
	}
	public String getAAA102() {
		return AAA102;
	}
	public void setAAA102(String aAA102) {
		AAA102 = aAA102;
	}
	public String getAAA103() {
		return AAA103;
	}
	public void setAAA103(String aAA103) {
		AAA103 = aAA103;
	}
	public String getJFND() {
		return JFND;
	}
	public void setJFND(String jFND) {
		JFND = jFND;
	}
	public String getDCBH() {
		return DCBH;
	}
	public void setDCBH(String dCBH) {
		DCBH = dCBH;
	}
	public String getDCMC() {
		return DCMC;
	}
	public void setDCMC(String dCMC) {
		DCMC = dCMC;
	}
	public String getDCJE() {
		return DCJE;
	}
	public void setDCJE(String dCJE) {
		DCJE = dCJE;
	}
	
	
}
