/*
 * Holds one row of ten fields, nine text and one int, with plain getters and setters and no
 * validation. The text fields start empty.
 */
package com.nordatix.android.gzrenshe.bean;

public class JfxxBean {
	private String AAC123 = "";// 单位名称
	/**
	 * ROWNUM_ has no initializer, so Java sets it to 0 until setROWNUM_ is called, and 0 cannot be
	 * told apart from an unset row.
	 */
	private int ROWNUM_;
	private String CAE002 = "";// 起始费款所属期
	private String AAB004 = "";// 截至费款所属期
	private String AAE140 = "";// 险种
	/**
	 * Values from AAA115 through AAE180 are strings, so comparing or adding them needs parsing by
	 * the caller, and an unset field fails to parse because it is empty.
	 */
	private String AAA115 = "";// 申报缴费基数
	private String AAC127 = "";// 申报缴费工资总额
	private String CAE121 = "";// 核定缴费基数
	private String AAD017 = "";// 核定缴费工资总额
	private String AAE180 = "";// 缴费数额

	public String getAAC123() {
		return AAC123;
	}

	public void setAAC123(String aAC123) {
		AAC123 = aAC123;
	}

	public int getROWNUM_() {
		return ROWNUM_;
	}

	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}

	public String getCAE002() {
		return CAE002;
	}

	public void setCAE002(String cAE002) {
		CAE002 = cAE002;
	}

	public String getAAB004() {
		return AAB004;
	}

	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}

	public String getAAE140() {
		return AAE140;
	}

	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}

	public String getAAA115() {
		return AAA115;
	}

	public void setAAA115(String aAA115) {
		AAA115 = aAA115;
	}

	public String getAAC127() {
		return AAC127;
	}

	public void setAAC127(String aAC127) {
		AAC127 = aAC127;
	}

	

	public String getCAE121() {
		return CAE121;
	}

	public void setCAE121(String cAE121) {
		CAE121 = cAE121;
	}

	public String getAAD017() {
		return AAD017;
	}

	public void setAAD017(String aAD017) {
		AAD017 = aAD017;
	}

	public String getAAE180() {
		return AAE180;
	}

	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}

}
