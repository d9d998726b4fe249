/*
 * Holds nine text fields with plain getters and setters. Each starts as an empty string and is
 * stored exactly as given.
 */
package com.nordatix.android.gzrenshe.bean;

public class SyudyBean {
	private String AAB004 ="";  //   经办结构
	private String SYRQ ="";// 失业日期
	/**
	 * DYFFZT is text, so callers compare it as a string, and an unset bean yields "".
	 */
	private String DYFFZT ="";// 待遇发放状态
	private String BLSYDYSHRQ ="";//  最后一次审核日期
	/**
	 * FFJE is kept as a string, so any sum or comparison needs parsing, and the empty default
	 * makes Double.parseDouble throw NumberFormatException.
	 */
	private String FFJE ="";   //   发放金额 初次发放的金额
	private String AAE133 ="";   //  	发放账户
	private String AAE010 ="";//   	开户银行(代码)
	private String AAE195 ="";	// 开户银行帐号
	private String DYFFFS ="";	// 待遇发放方式
	public String getDYFFFS() {
		return DYFFFS;
	}
	public void setDYFFFS(String dYFFFS) {
		DYFFFS = dYFFFS;
	}
	public String getAAB004() {
		return AAB004;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public String getSYRQ() {
		return SYRQ;
	}
	public void setSYRQ(String sYRQ) {
		SYRQ = sYRQ;
	}
	public String getDYFFZT() {
		return DYFFZT;
	}
	public void setDYFFZT(String dYFFZT) {
		DYFFZT = dYFFZT;
	}
	public String getBLSYDYSHRQ() {
		return BLSYDYSHRQ;
	}
	public void setBLSYDYSHRQ(String bLSYDYSHRQ) {
		BLSYDYSHRQ = bLSYDYSHRQ;
	}
	public String getFFJE() {
		return FFJE;
	}
	public void setFFJE(String fFJE) {
		FFJE = fFJE;
	}
	public String getAAE133() {
		return AAE133;
	}
	public void setAAE133(String aAE133) {
		AAE133 = aAE133;
	}
	public String getAAE010() {
		return AAE010;
	}
	public void setAAE010(String aAE010) {
		AAE010 = aAE010;
	}
	public String getAAE195() {
		return AAE195;
	}
	public void setAAE195(String aAE195) {
		AAE195 = aAE195;
	}
}
