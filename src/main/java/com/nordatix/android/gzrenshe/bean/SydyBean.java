/*
 * Holds ten text fields with plain getters and setters and no conversion. Every field starts as an
 * empty string.
 */
package com.nordatix.android.gzrenshe.bean;

public class SydyBean {
	/**
	 * DYFFZT holds its code as text, so a check such as "2".equals(getDYFFZT()) works while
	 * comparing with an int does not. An unset bean holds "", which matches none of the listed
	 * codes.
	 */
	private String DYFFZT =""; //待遇发放状态 0表示未发放(待遇审批退回)，1表示待发放(正在走待遇发放流程)，2表示已发放(待遇发放完毕)，9表示发放终止
	private String AJC090 ="";//	AJC090 账户型态
	private String DYXXKSNY ="";//AJC100 待遇享受开始年月
	private String DYXXZZNY ="";//AAE042 待遇享受终止年月
	private String BLSYDYSHRQ ="";//发起应发所月 PB AAE036
	private String YFSYJ ="";//	YFSYJ 每月月固定所月金
	/**
	 * YFDYYS and YFSYJ are both strings, so any arithmetic combining them requires parsing both
	 * first, and the empty defaults will not parse.
	 */
	private String YFDYYS =""; //   	计算共发多少月
	private String AAE133 ="";//AAE133  	代码 要提交些啥
	private String AAE010 =""; //  	AAE010	代码
	private String AAE195=""; // AAE195 描述
	public String getDYFFZT() {
		return DYFFZT;
	}
	public void setDYFFZT(String dYFFZT) {
		DYFFZT = dYFFZT;
	}
	public String getAJC090() {
		return AJC090;
	}
	public void setAJC090(String aJC090) {
		AJC090 = aJC090;
	}
	public String getDYXXKSNY() {
		return DYXXKSNY;
	}
	public void setDYXXKSNY(String dYXXKSNY) {
		DYXXKSNY = dYXXKSNY;
	}
	public String getDYXXZZNY() {
		return DYXXZZNY;
	}
	public void setDYXXZZNY(String dYXXZZNY) {
		DYXXZZNY = dYXXZZNY;
	}
	public String getBLSYDYSHRQ() {
		return BLSYDYSHRQ;
	}
	public void setBLSYDYSHRQ(String bLSYDYSHRQ) {
		BLSYDYSHRQ = bLSYDYSHRQ;
	}
	public String getYFSYJ() {
		return YFSYJ;
	}
	public void setYFSYJ(String yFSYJ) {
		YFSYJ = yFSYJ;
	}
	public String getYFDYYS() {
		return YFDYYS;
	}
	public void setYFDYYS(String yFDYYS) {
		YFDYYS = yFDYYS;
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
