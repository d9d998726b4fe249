/*
 * Holds thirty-four text fields for one record, grouped by its comments, each with a getter and a
 * setter, and every field starts as an empty string. Every setter except setYab003 stores its
 * argument unchanged. setYab003 instead stores whatever MyApplication.stringMapCode returns for a
 * key built from the argument. That makes the shared map a dependency that must be loaded before
 * the bean is filled.
 */
package com.nordatix.android.gzrenshe.bean;

import com.nordatix.android.gzrenshe.MyApplication;

/**
 * Upper-case fields use accessors such as getAAC003, while lower-case ones use getAab001, so code
 * that looks properties up by name must match each spelling.
 */
public class JgylBean {
	// 公用信息
	private String AAC003 = ""; // 单位名称
	private String AAC001 = ""; // 社会保险号
	private String AAC006 = ""; // 出生日期
	private String AAC004 = ""; // 人员身份
	private String AAC005 = ""; // 户口性质
	// 三个表统一字段
	private  String aab001="";   // 单位内码
	private  String aae044 ="";  // 修改通知书号
	private  String aae140="";   // 险种标志
	private  String aac031 ="";     // 人员状态
	private  String aae041 ="";     // 增加日期
	private  String aae042 ="";     // 减少日期
	private  String aac084 ="";     // 减员原因
	private  String aab004 ="";     // 经办机构内码
	private  String aae002 ="";     // 费款所属期
	private  String aae143 ="";     // 身份证标志
	private  String aic020 ="";     // 缴费标志
	private  String aic024 ="";     // 申报标志
	private  String yic486="";      // 结算标志
	/**
	 * dwjfje and the fields after it are strings, so any arithmetic on them needs parsing by the
	 * caller, and their empty defaults will not parse as numbers.
	 */
	private  String dwjfje = "";    // 单位缴费金额
	private  String grjfje = "";    // 个人缴费金额
	private  String aaa041 ="";     // 单位缴费比例
	private  String aaa042 ="";     // 个人缴费比例
	private  String dwjfrq ="";     // 单位缴费日期
	private  String aac002 ="";     // 参保档案号
	//私有字段
	private  String aae003 ="";     // 申报年月
	private  String aic142 ="";     // 月家庭收入 3
	//公用字段 6
	private  String aae036 ="";     // 申报日期
	private  String yab003 ="";     // 参保地编码
	private  String aae001 ="";     // 顺序号
	/**
	 * jfys and jfjs share the same comment but are separate fields with separate accessors, so
	 * setting one leaves the other untouched.
	 */
	private  String jfys = "";      // 基数
	private  String jfjs = "";      // 基数
	private  String dwjfyzh = "";   // 单位缴费月总和
	private  String grjfhzh = "";   // 个人缴费月总和
	/**
	 * Aae240 starts with a capital letter unlike its neighbours, yet its accessors are getAae240
	 * and setAae240, the same shape as the lower-case fields.
	 */
	private  String Aae240 ="";     // 个人建议号
	
	
	
	
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getAAC001() {
		return AAC001;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public String getAAC006() {
		return AAC006;
	}
	public void setAAC006(String aAC006) {
		AAC006 = aAC006;
	}
	public String getAAC004() {
		return AAC004;
	}
	public void setAAC004(String aAC004) {
		AAC004 = aAC004;
	}
	public String getAAC005() {
		return AAC005;
	}
	public void setAAC005(String aAC005) {
		AAC005 = aAC005;
	}
	public String getAab001() {
		return aab001;
	}
	public void setAab001(String aab001) {
		this.aab001 = aab001;
	}
	public String getAae044() {
		return aae044;
	}
	public void setAae044(String aae044) {
		this.aae044 = aae044;
	}
	public String getAae140() {
		return aae140;
	}
	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}
	public String getAac031() {
		return aac031;
	}
	public void setAac031(String aac031) {
		this.aac031 = aac031;
	}
	public String getAae041() {
		return aae041;
	}
	public void setAae041(String aae041) {
		this.aae041 = aae041;
	}
	public String getAae042() {
		return aae042;
	}
	public void setAae042(String aae042) {
		this.aae042 = aae042;
	}
	public String getAac084() {
		return aac084;
	}
	public void setAac084(String aac084) {
		this.aac084 = aac084;
	}
	public String getAab004() {
		return aab004;
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getAae002() {
		return aae002;
	}
	public void setAae002(String aae002) {
		this.aae002 = aae002;
	}
	public String getAae143() {
		return aae143;
	}
	public void setAae143(String aae143) {
		this.aae143 = aae143;
	}
	public String getAic020() {
		return aic020;
	}
	public void setAic020(String aic020) {
		this.aic020 = aic020;
	}
	public String getAic024() {
		return aic024;
	}
	public void setAic024(String aic024) {
		this.aic024 = aic024;
	}
	public String getYic486() {
		return yic486;
	}
	public void setYic486(String yic486) {
		this.yic486 = yic486;
	}
	public String getDwjfje() {
		return dwjfje;
	}
	public void setDwjfje(String dwjfje) {
		this.dwjfje = dwjfje;
	}
	public String getGrjfje() {
		return grjfje;
	}
	public void setGrjfje(String grjfje) {
		this.grjfje = grjfje;
	}
	public String getAaa041() {
		return aaa041;
	}
	public void setAaa041(String aaa041) {
		this.aaa041 = aaa041;
	}
	public String getAaa042() {
		return aaa042;
	}
	public void setAaa042(String aaa042) {
		this.aaa042 = aaa042;
	}
	public String getDwjfrq() {
		return dwjfrq;
	}
	public void setDwjfrq(String dwjfrq) {
		this.dwjfrq = dwjfrq;
	}
	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAae003() {
		return aae003;
	}
	public void setAae003(String aae003) {
		this.aae003 = aae003;
	}
	public String getAic142() {
		return aic142;
	}
	public void setAic142(String aic142) {
		this.aic142 = aic142;
	}
	public String getAae036() {
		return aae036;
	}
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public String getYab003() {
		return yab003;
	}
	/**
	 * Stores a looked-up value, not the argument. The key is "YAB003" joined to the argument, so
	 * passing "12" reads the entry for "YAB00312". getYab003 therefore returns the mapped text,
	 * and passing that result back into setYab003 builds a different key. The map must already
	 * hold its entries when this runs, and a null argument becomes the key "YAB003null" through
	 * string concatenation.
	 */
	public void setYab003(String yab003) {
		this.yab003 = MyApplication.stringMapCode.get("YAB003"+yab003);
	}
	public String getAae001() {
		return aae001;
	}
	public void setAae001(String aae001) {
		this.aae001 = aae001;
	}
	public String getJfys() {
		return jfys;
	}
	public void setJfys(String jfys) {
		this.jfys = jfys;
	}
	public String getJfjs() {
		return jfjs;
	}
	public void setJfjs(String jfjs) {
		this.jfjs = jfjs;
	}
	public String getDwjfyzh() {
		return dwjfyzh;
	}
	public void setDwjfyzh(String dwjfyzh) {
		this.dwjfyzh = dwjfyzh;
	}
	public String getGrjfhzh() {
		return grjfhzh;
	}
	public void setGrjfhzh(String grjfhzh) {
		this.grjfhzh = grjfhzh;
	}
	public String getAae240() {
		return Aae240;
	}
	/**
	 * The field is assigned without this. because the parameter name differs from it in case.
	 */
	public void setAae240(String aae240) {
		Aae240 = aae240;
	}
	
	
	
	
}
