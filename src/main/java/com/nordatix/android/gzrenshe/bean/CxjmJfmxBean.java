/*
 * Holds one row of contribution detail as strings, each field starting as "" so a getter returns
 * non-null text until its setter runs. Most setters store their argument unchanged. The setters
 * for AAE140, AAA115, YAB139 and AAB033 instead look the raw code up in
 * MyApplication.stringMapCode and keep only the result, so that map must be filled before they are
 * called.
 */
package com.nordatix.android.gzrenshe.bean;

import com.nordatix.android.gzrenshe.MyApplication;

public class CxjmJfmxBean {

	private String AAC001 = ""; // 个人编号
	private String AAE140 = ""; // 险种类型
	private String AAZ070 = ""; // 建费合同编号
	private String AAA115 = ""; // 缴费基数
	private String AAE002 = ""; // 缴费年月
	private String AAE003 = ""; // 缴费时间
	private String AAE079 = ""; // 到账标志
	private String AAE001 = ""; // 费款所属期
	private String AAE041 = ""; // 实缴开始年月
	private String AAE042 = ""; // 实缴截止年月
	private String YAB139 = ""; // 参保状态
	private String YAD001_1 = ""; // 应收参保缴费人数
	private String YAD001_7 = ""; // 应收实际缴费人数
	private String YAD001_8 = ""; // 应缴未缴人数
	private String AAB033 = ""; // 征收机构

	public String getAAC001() {
		return AAC001;
	}

	public void setAAC001(String AAC001) {
		this.AAC001 = AAC001;
	}

	public String getAAE140() {
		return AAE140;
	}

	public void setAAE140(String AAE140) {
		// The key is the field name followed by the raw code, so a code "110" is looked up as
		// "AAE140110". The raw code itself is not kept, and getAAE140 returns whatever the lookup
		// gave.
		this.AAE140 = MyApplication.stringMapCode.get("AAE140" + AAE140);
	}

	public String getAAZ070() {
		return AAZ070;
	}

	public void setAAZ070(String AAZ070) {
		this.AAZ070 = AAZ070;
	}

	public String getAAA115() {
		return AAA115;
	}

	public void setAAA115(String AAA115) {
		// Uses the same key scheme as setAAE140, with the prefix "AAA115".
		this.AAA115 = MyApplication.stringMapCode.get("AAA115" + AAA115);
	}

	public String getAAE002() {
		return AAE002;
	}

	public void setAAE002(String AAE002) {
		this.AAE002 = AAE002;
	}

	public String getAAE003() {
		return AAE003;
	}

	public void setAAE003(String AAE003) {
		this.AAE003 = AAE003;
	}

	public String getAAE079() {
		return AAE079;
	}

	public void setAAE079(String AAE079) {
		this.AAE079 = AAE079;
	}

	public String getAAE001() {
		return AAE001;
	}

	public void setAAE001(String AAE001) {
		this.AAE001 = AAE001;
	}

	public String getAAE041() {
		return AAE041;
	}

	public void setAAE041(String AAE041) {
		this.AAE041 = AAE041;
	}

	public String getAAE042() {
		return AAE042;
	}

	public void setAAE042(String AAE042) {
		this.AAE042 = AAE042;
	}

	public String getYAB139() {
		return YAB139;
	}

	public void setYAB139(String YAB139) {
		// Uses the same key scheme with the prefix "YAB139". A null argument still forms a key,
		// "YAB139null", because string concatenation turns null into that text.
		this.YAB139 = MyApplication.stringMapCode.get("YAB139" + YAB139);
	}

	public String getYAD001_1() {
		return YAD001_1;
	}

	public void setYAD001_1(String YAD001_1) {
		this.YAD001_1 = YAD001_1;
	}

	public String getYAD001_7() {
		return YAD001_7;
	}

	public void setYAD001_7(String YAD001_7) {
		this.YAD001_7 = YAD001_7;
	}

	public String getYAD001_8() {
		return YAD001_8;
	}

	public void setYAD001_8(String YAD001_8) {
		this.YAD001_8 = YAD001_8;
	}

	public String getAAB033() {
		return AAB033;
	}

	public void setAAB033(String AAB033) {
		// Uses the same lookup with the prefix "AAB033", so the map's entry for that key replaces
		// the raw code.
		this.AAB033 = MyApplication.stringMapCode.get("AAB033" + AAB033);
	}

}
