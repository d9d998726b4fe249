/*
 * Holds fifteen string values with plain getters and setters, and every field starts as "" so a
 * getter returns empty text, not null, until set. No value is parsed or converted, so any numeric
 * use needs parsing by the caller, which must also handle "" for an unset field.
 */
package com.nordatix.android.gzrenshe.bean;

public class DycsContentBean {

	private String TXRQ = "";
	private String JCYLJ = "";	
	private String GRZHLJ = "";
	private String GDXYLJ = "";
	private String ZFYLJ = "";
	private String YFYLJ = "";
	private String SPGZ = "";
	private String LJNX = "";	
	private String JZQJFNX = "";
	private String JFZS = "";
	private String LJZHJE = "";
	private String ZFBL = "";	
	private String CBNY = "";	
	private String DWJFJE = "";
	private String GRJFJE = "";
	
	
	public String getDWJFJE() {
		return DWJFJE;
	}

	/**
	 * The parameter differs from the field only in its first letter, so the bare name DWJFJE on
	 * the next line means the field. Renaming the parameter to match the field would turn this
	 * into a self-assignment, and the field would stay "".
	 */
	public void setDWJFJE(String dWJFJE) {
		DWJFJE = dWJFJE;
	}

	public String getGRJFJE() {
		return GRJFJE;
	}

	public void setGRJFJE(String gRJFJE) {
		GRJFJE = gRJFJE;
	}

	public String getTXRQ() {
		return TXRQ;
	}

	public void setTXRQ(String TXRQ) {
		this.TXRQ = TXRQ;
	}

	public String getJCYLJ() {
		return JCYLJ;
	}

	public void setJCYLJ(String JCYLJ) {
		this.JCYLJ = JCYLJ;
	}

	public String getGRZHLJ() {
		return GRZHLJ;
	}

	public void setGRZHLJ(String GRZHLJ) {
		this.GRZHLJ = GRZHLJ;
	}

	public String getGDXYLJ() {
		return GDXYLJ;
	}

	/**
	 * Uses the same bare-name assignment as setDWJFJE, and setZFYLJ, setGRJFJE and setCBNY follow
	 * it too.
	 */
	public void setGDXYLJ(String gDXYLJ) {
		GDXYLJ = gDXYLJ;
	}

	public String getZFYLJ() {
		return ZFYLJ;
	}

	public void setZFYLJ(String zFYLJ) {
		ZFYLJ = zFYLJ;
	}

	public String getYFYLJ() {
		return YFYLJ;
	}

	public void setYFYLJ(String YFYLJ) {
		this.YFYLJ = YFYLJ;
	}

	public String getSPGZ() {
		return SPGZ;
	}

	public void setSPGZ(String SPGZ) {
		this.SPGZ = SPGZ;
	}

	public String getLJNX() {
		return LJNX;
	}

	public void setLJNX(String LJNX) {
		this.LJNX = LJNX;
	}

	public String getJZQJFNX() {
		return JZQJFNX;
	}

	public void setJZQJFNX(String JZQJFNX) {
		this.JZQJFNX = JZQJFNX;
	}

	public String getJFZS() {
		return JFZS;
	}

	public void setJFZS(String JFZS) {
		this.JFZS = JFZS;
	}

	public String getLJZHJE() {
		return LJZHJE;
	}

	public void setLJZHJE(String LJZHJE) {
		this.LJZHJE = LJZHJE;
	}

	public String getZFBL() {
		return ZFBL;
	}

	public void setZFBL(String ZFBL) {
		this.ZFBL = ZFBL;
	}

	public String getCBNY() {
		return CBNY;
	}

	public void setCBNY(String cBNY) {
		CBNY = cBNY;
	}

	
}
