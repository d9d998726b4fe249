/*
 * Holds eight string values for one record with plain getters and setters. Each field starts as
 * "", so a getter returns empty text, not null, until its setter is called. Setters store the
 * argument without any checks or conversion.
 */
package com.nordatix.android.gzrenshe.bean;

public class GgxxBean {

	/**
	 * No field is parsed; CREATEDATE and ZDBJ, for example, are kept exactly as given, so any date
	 * or flag handling must parse them where they are used.
	 */
	private String BSTATE = "";
	private String BTITLE = "";
	private String CONTEXT = "";
	private String CREATEDATE = "";
	private String CREATOR = "";
	private String SYSTEMID = "";
	private String THEMEID = "";
	private String ZDBJ = "";

	public String getBSTATE() {
		return BSTATE;
	}

	public void setBSTATE(String BSTATE) {
		this.BSTATE = BSTATE;
	}

	public String getBTITLE() {
		return BTITLE;
	}

	public void setBTITLE(String BTITLE) {
		this.BTITLE = BTITLE;
	}

	public String getCONTEXT() {
		return CONTEXT;
	}

	public void setCONTEXT(String CONTEXT) {
		this.CONTEXT = CONTEXT;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String CREATEDATE) {
		this.CREATEDATE = CREATEDATE;
	}

	public String getCREATOR() {
		return CREATOR;
	}

	public void setCREATOR(String CREATOR) {
		this.CREATOR = CREATOR;
	}

	public String getSYSTEMID() {
		return SYSTEMID;
	}

	public void setSYSTEMID(String SYSTEMID) {
		this.SYSTEMID = SYSTEMID;
	}

	public String getTHEMEID() {
		return THEMEID;
	}

	public void setTHEMEID(String THEMEID) {
		this.THEMEID = THEMEID;
	}

	public String getZDBJ() {
		return ZDBJ;
	}

	public void setZDBJ(String ZDBJ) {
		this.ZDBJ = ZDBJ;
	}

}
