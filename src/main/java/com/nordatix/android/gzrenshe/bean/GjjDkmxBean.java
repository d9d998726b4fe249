/*
 * Holds one row of eight string values with plain getters and setters, each field defaulting to ""
 * so getters return empty text rather than null until set.
 */
package com.nordatix.android.gzrenshe.bean;

public class GjjDkmxBean {
	/**
	 * linenum is stored as text, so comparing rows by it as strings puts "10" before "9" unless
	 * the caller parses it first.
	 */
	private String linenum = "";
	private String qh = "";
	private String hkrq = "";
	private String ghbj = "";
	private String ghlx = "";
	private String ghfx = "";
	private String ghze = "";
	private String hkfs = "";
	public String getLinenum() {
		return linenum;
	}
	public void setLinenum(String linenum) {
		this.linenum = linenum;
	}
	public String getQh() {
		return qh;
	}
	public void setQh(String qh) {
		this.qh = qh;
	}
	public String getHkrq() {
		return hkrq;
	}
	public void setHkrq(String hkrq) {
		this.hkrq = hkrq;
	}
	public String getGhbj() {
		return ghbj;
	}
	public void setGhbj(String ghbj) {
		this.ghbj = ghbj;
	}
	public String getGhlx() {
		return ghlx;
	}
	public void setGhlx(String ghlx) {
		this.ghlx = ghlx;
	}
	public String getGhfx() {
		return ghfx;
	}
	public void setGhfx(String ghfx) {
		this.ghfx = ghfx;
	}
	public String getGhze() {
		return ghze;
	}
	public void setGhze(String ghze) {
		this.ghze = ghze;
	}
	public String getHkfs() {
		return hkfs;
	}
	public void setHkfs(String hkfs) {
		this.hkfs = hkfs;
	}

	
}
