package com.nordatix.android.gzrenshe.bean;

import java.io.Serializable;

/**
 * 异地就医: one record of the filings list (RS000790), of the filing types (RS000793) and of the
 * hospitals (RS000792). Serializable, so a picked hospital goes back through an Intent extra.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class YdjySbBean implements Serializable {
	private String BAE007 = "";// 备案编号，取消备案时上传
	private String BKC118 = "";
	private String BAA010 = "";
	private String AKB020 = "";// 医院编码
	private String AKB021 = "";// 医院名称
	private String AAE030 = "";// 开始日期
	private String AAE031 = "";
	private String BKC052 = "";
	private String LXBM = "";// 类型编码
	private String LXMC = "";// 类型名称
	private String SFJZ = "";// "0"时须选择就医医院
	private String CLMC = "";

	public String getBAE007() {
		return BAE007;
	}
	public void setBAE007(String bAE007) {
		BAE007 = bAE007;
	}
	public String getBKC118() {
		return BKC118;
	}
	public void setBKC118(String bKC118) {
		BKC118 = bKC118;
	}
	public String getBAA010() {
		return BAA010;
	}
	public void setBAA010(String bAA010) {
		BAA010 = bAA010;
	}
	public String getAKB020() {
		return AKB020;
	}
	public void setAKB020(String aKB020) {
		AKB020 = aKB020;
	}
	public String getAKB021() {
		return AKB021;
	}
	public void setAKB021(String aKB021) {
		AKB021 = aKB021;
	}
	public String getAAE030() {
		return AAE030;
	}
	public void setAAE030(String aAE030) {
		AAE030 = aAE030;
	}
	public String getAAE031() {
		return AAE031;
	}
	public void setAAE031(String aAE031) {
		AAE031 = aAE031;
	}
	public String getBKC052() {
		return BKC052;
	}
	public void setBKC052(String bKC052) {
		BKC052 = bKC052;
	}
	public String getLXBM() {
		return LXBM;
	}
	public void setLXBM(String lXBM) {
		LXBM = lXBM;
	}
	public String getLXMC() {
		return LXMC;
	}
	public void setLXMC(String lXMC) {
		LXMC = lXMC;
	}
	public String getSFJZ() {
		return SFJZ;
	}
	public void setSFJZ(String sFJZ) {
		SFJZ = sFJZ;
	}
	public String getCLMC() {
		return CLMC;
	}
	public void setCLMC(String cLMC) {
		CLMC = cLMC;
	}
}
