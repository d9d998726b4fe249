/*
 * Holds seven text fields with plain getters and setters.
 */
package com.nordatix.android.gzrenshe.bean;

public class NewsBean {

	/**
	 * These fields have no initializer, so each getter returns null until its setter runs, and
	 * callers that display or compare them must handle null.
	 */
	private String BSTATE;
	private String BTITLE;
	/**
	 * CREATEDATE is a string, so any ordering by it is text ordering unless the caller parses it.
	 */
	private String CREATEDATE;
	private String CREATOR;
	private String SYSTEMID;
	private String THEMEID;
	private String THEMESYSTEMID;
	
	public String getBSTATE() {
		return BSTATE;
	}
	public void setBSTATE(String bSTATE) {
		BSTATE = bSTATE;
	}
	public String getBTITLE() {
		return BTITLE;
	}
	public void setBTITLE(String bTITLE) {
		BTITLE = bTITLE;
	}
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getCREATOR() {
		return CREATOR;
	}
	public void setCREATOR(String cREATOR) {
		CREATOR = cREATOR;
	}
	public String getSYSTEMID() {
		return SYSTEMID;
	}
	public void setSYSTEMID(String sYSTEMID) {
		SYSTEMID = sYSTEMID;
	}
	public String getTHEMEID() {
		return THEMEID;
	}
	public void setTHEMEID(String tHEMEID) {
		THEMEID = tHEMEID;
	}
	public String getTHEMESYSTEMID() {
		return THEMESYSTEMID;
	}
	public void setTHEMESYSTEMID(String tHEMESYSTEMID) {
		THEMESYSTEMID = tHEMESYSTEMID;
	}
	
}
