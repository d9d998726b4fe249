/*
 * Holds one row of eight fields with plain accessors. Six are text fields that start empty, and
 * two are ints, ROWNUM_ and AAE201, that start at zero.
 */
package com.nordatix.android.gzrenshe.bean;

public class QfxxBean {
	private String AAC123 = "";// 单位名称
	private String AAE002 = "";// 起欠费款所属期
	private String CAC014 = "";// 所欠险种
	/**
	 * ROWNUM_ has no initializer and AAE201 is set to 0 explicitly, so both read 0 before their
	 * setters run and 0 cannot be told apart from unset.
	 */
	private int ROWNUM_;// 结果id
	private String AAE140 = "";// 起欠险种
	private String AAC127 = "";// 欠费数额
	private int AAE201 = 0;// 保存后欠款期数
	/**
	 * QKHJJE is a string while AAE201 is an int, so only AAE201 can be used in arithmetic without
	 * parsing.
	 */
	private String QKHJJE = "";// 欠款金额
	
	public String getAAC123() {
		return AAC123;
	}
	public void setAAC123(String aAC123) {
		AAC123 = aAC123;
	}
	public String getAAE002() {
		return AAE002;
	}
	public void setAAE002(String aAE002) {
		AAE002 = aAE002;
	}
	public String getCAC014() {
		return CAC014;
	}
	public void setCAC014(String cAC014) {
		CAC014 = cAC014;
	}
	public int getROWNUM_() {
		return ROWNUM_;
	}
	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}
	public String getAAE140() {
		return AAE140;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public String getAAC127() {
		return AAC127;
	}
	public void setAAC127(String aAC127) {
		AAC127 = aAC127;
	}
	public int getAAE201() {
		return AAE201;
	}
	public void setAAE201(int aAE201) {
		AAE201 = aAE201;
	}
	public String getQKHJJE() {
		return QKHJJE;
	}
	public void setQKHJJE(String qKHJJE) {
		QKHJJE = qKHJJE;
	}
	
}
