package com.nordatix.android.gzrenshe.bean;

/**
 * 缴费明细 of a contribution to be paid (RS000541, RS000671). Amounts are text.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class YlaoJfBean {
	private String BAE001 = "";
	private String AAZ288 = "";// 通知单号
	private String AAE180 = "";// 缴费基数
	private String CAE269 = "";// 开始年月
	private String CAE270 = "";// 终止年月
	private String JFYS = "";// 缴费月数
	private String NCJNJE = "";
	private String MYJNJE = "";// 每月缴纳金额
	private String AAE020 = "";// 应缴金额
	private String JFRS = "";// 缴费人数

	public String getBAE001() {
		return BAE001;
	}
	public void setBAE001(String bAE001) {
		BAE001 = bAE001;
	}
	public String getAAZ288() {
		return AAZ288;
	}
	public void setAAZ288(String aAZ288) {
		AAZ288 = aAZ288;
	}
	public String getAAE180() {
		return AAE180;
	}
	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}
	public String getCAE269() {
		return CAE269;
	}
	public void setCAE269(String cAE269) {
		CAE269 = cAE269;
	}
	public String getCAE270() {
		return CAE270;
	}
	public void setCAE270(String cAE270) {
		CAE270 = cAE270;
	}
	public String getJFYS() {
		return JFYS;
	}
	public void setJFYS(String jFYS) {
		JFYS = jFYS;
	}
	public String getNCJNJE() {
		return NCJNJE;
	}
	public void setNCJNJE(String nCJNJE) {
		NCJNJE = nCJNJE;
	}
	public String getMYJNJE() {
		return MYJNJE;
	}
	public void setMYJNJE(String mYJNJE) {
		MYJNJE = mYJNJE;
	}
	public String getAAE020() {
		return AAE020;
	}
	public void setAAE020(String aAE020) {
		AAE020 = aAE020;
	}
	public String getJFRS() {
		return JFRS;
	}
	public void setJFRS(String jFRS) {
		JFRS = jFRS;
	}
}
