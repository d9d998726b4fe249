/*
 * Holds one row of thirteen string fields with plain getters and setters; each starts as "", and
 * setters store their argument unchanged, so nothing is derived between fields. The tqyy accessors
 * come first in the class though the field is declared last, which has no effect on behaviour.
 */
package com.nordatix.android.gzrenshe.bean;

public class GjjJbmxBean {

	private String linenum = "";
	private String jyrq = "";
	private String ywlsh = "";
	private String gzjs = "";
	private String zy = "";
	private String bz = "";
	private String jylx = "";
	/**
	 * grzhye is not recomputed when srfse or zcfse is set; each of the three holds only the text
	 * supplied for it.
	 */
	private String srfse = "";
	private String zcfse = "";
	private String grzhye = "";
	/**
	 * ksny and jzny are independent text values, and no check keeps one before the other.
	 */
	private String ksny = "";
	private String jzny = "";
	private String tqyy = "";

	public String getTqyy() {
		return tqyy;
	}

	public void setTqyy(String tqyy) {
		this.tqyy = tqyy;
	}

	public String getLinenum() {
		return linenum;
	}

	public void setLinenum(String linenum) {
		this.linenum = linenum;
	}

	public String getJyrq() {
		return jyrq;
	}

	public void setJyrq(String jyrq) {
		this.jyrq = jyrq;
	}

	public String getYwlsh() {
		return ywlsh;
	}

	public void setYwlsh(String ywlsh) {
		this.ywlsh = ywlsh;
	}

	public String getGzjs() {
		return gzjs;
	}

	public void setGzjs(String gzjs) {
		this.gzjs = gzjs;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getJylx() {
		return jylx;
	}

	public void setJylx(String jylx) {
		this.jylx = jylx;
	}

	public String getSrfse() {
		return srfse;
	}

	public void setSrfse(String srfse) {
		this.srfse = srfse;
	}

	public String getZcfse() {
		return zcfse;
	}

	public void setZcfse(String zcfse) {
		this.zcfse = zcfse;
	}

	public String getGrzhye() {
		return grzhye;
	}

	public void setGrzhye(String grzhye) {
		this.grzhye = grzhye;
	}

	public String getKsny() {
		return ksny;
	}

	public void setKsny(String ksny) {
		this.ksny = ksny;
	}

	public String getJzny() {
		return jzny;
	}

	public void setJzny(String jzny) {
		this.jzny = jzny;
	}

}
