package com.nordatix.android.gzrenshe.bean;

/**
 * 征集通知单明细 (RS000480), one qfxx_item row of TzdJfContentActivity.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TzdJfContentBean {
	private String AAE180 = "";// 缴费基数
	private String AAC003 = "";// 姓名
	private String CAE269 = "";// 开始年月
	private String CAE270 = "";// 终止年月
	private String AAE020 = "";// 应缴金额
	private String CAE268 = "";// 利息滞纳金
	private String AAE140 = "";// 险种类型

	public String getAAE180() {
		return AAE180;
	}
	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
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
	public String getAAE020() {
		return AAE020;
	}
	public void setAAE020(String aAE020) {
		AAE020 = aAE020;
	}
	public String getCAE268() {
		return CAE268;
	}
	public void setCAE268(String cAE268) {
		CAE268 = cAE268;
	}
	public String getAAE140() {
		return AAE140;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
}
