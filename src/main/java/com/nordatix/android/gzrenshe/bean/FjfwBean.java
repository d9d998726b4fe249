/*
 * Holds one entry as strings that all start as "", and is Serializable so an instance can be
 * written out whole. Only setDISTANCE transforms its input, turning a number into text with a
 * unit.
 */
package com.nordatix.android.gzrenshe.bean;

import java.io.Serializable;

public class FjfwBean implements Serializable {

	private String JGBH = "";
	private String JGMC = "";
	private String JGDZ = "";
	private String JGJD = "";
	private String JGWD = "";
	private String DISTANCE = "";
	private String TEL = "";
	private String FWSJ = "";
	private String YWFW = "";

	public String getJGBH() {
		return JGBH;
	}

	public void setJGBH(String JGBH) {
		this.JGBH = JGBH;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String JGMC) {
		this.JGMC = JGMC;
	}

	public String getJGDZ() {
		return JGDZ;
	}

	public void setJGDZ(String JGDZ) {
		this.JGDZ = JGDZ;
	}

	public String getJGJD() {
		return JGJD;
	}

	public void setJGJD(String JGJD) {
		this.JGJD = JGJD;
	}

	public String getJGWD() {
		return JGWD;
	}

	public void setJGWD(String JGWD) {
		this.JGWD = JGWD;
	}

	public String getDISTANCE() {
		return DISTANCE;
	}

	/**
	 * The argument is parsed as a double. Below 1 it is multiplied by 1000 and suffixed "m", so
	 * "0.5" becomes "500.0m". Otherwise the original text gets "km", so "2.3" becomes "2.3km".
	 * Null input throws NullPointerException, and non-numeric input, including "", throws
	 * NumberFormatException, leaving the field unchanged.
	 */
	public void setDISTANCE(String DISTANCE) {
		if (Double.valueOf(DISTANCE) < 1) {
			this.DISTANCE = Double.valueOf(DISTANCE) * 1000 + "m";
		} else {
			this.DISTANCE = DISTANCE + "km";
		}
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String TEL) {
		this.TEL = TEL;
	}

	public String getFWSJ() {
		return FWSJ;
	}

	public void setFWSJ(String FWSJ) {
		this.FWSJ = FWSJ;
	}

	public String getYWFW() {
		return YWFW;
	}

	public void setYWFW(String YWFW) {
		this.YWFW = YWFW;
	}

}
