/*
 * Holds three string values, each defaulting to "", with plain getters and setters that store and
 * return them unchanged.
 */
package com.nordatix.android.gzrenshe.bean;

public class CzscBean {

	private String WORKID = "";
	private String WORKNAME = "";
	private String WORKURL = "";

	public String getWORKID() {
		return WORKID;
	}

	public void setWORKID(String WORKID) {
		this.WORKID = WORKID;
	}

	public String getWORKNAME() {
		return WORKNAME;
	}

	public void setWORKNAME(String WORKNAME) {
		this.WORKNAME = WORKNAME;
	}

	public String getWORKURL() {
		return WORKURL;
	}

	public void setWORKURL(String WORKURL) {
		this.WORKURL = WORKURL;
	}

}
