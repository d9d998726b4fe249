package com.nordatix.android.gzrenshe.bean;

/**
 * The logged-in user. LoginActivity fills it with fastjson from the login record and sets TOKEN
 * from the reply; the fields after TOKEN are filled in later by other screens. Every field starts
 * as "", so an unset field reads as empty, not null.
 */
public class UserBean {
	private String AAC001 = "";// 个人编号，各查询上传的AAC001
	private String AAC002 = "";// 身份证号码，也是登录名
	private String AAC003 = "";// 姓名
	private String AAC004 = "";// 性别
	private String AAC006 = "";// 出生日期
	private String CAC028 = "";// 绑定的手机号码，""为未绑定
	private String JZDZ = "";// 居住地址
	private String PHOTO = "";// 照片地址
	private String SBKH = "";// 社保卡号
	private String SBKZT = "";// 社保卡状态，"正常"可挂失
	private String SFRZZT = "";// 身份认定状态，"未认定"或"已认定"
	private String YDKH = "";// 异地就医备案时作为pi_aaz500上传

	private String TOKEN = "";// 登录回复中的TOKEN，请求时上传
	private String AAE140 = "";// 城乡居民养老险种，由CxjmFragment1取得
	private String Aab034 = "";// 行政区划代码(yab301)
	private String JG_AAC001 = "";// 机关养老个人编号，由JgylFragment1取得
	private String accnum = "";// 公积金个人账号，由GjjFragment1取得
	private String cxlxz = "";// 公积金贷款合同号，由GjjFragment3取得

	public String getAAC001() {
		return AAC001;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public String getAAC002() {
		return AAC002;
	}
	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getAAC004() {
		return AAC004;
	}
	public void setAAC004(String aAC004) {
		AAC004 = aAC004;
	}
	public String getAAC006() {
		return AAC006;
	}
	public void setAAC006(String aAC006) {
		AAC006 = aAC006;
	}
	public String getCAC028() {
		return CAC028;
	}
	public void setCAC028(String cAC028) {
		CAC028 = cAC028;
	}
	public String getJZDZ() {
		return JZDZ;
	}
	public void setJZDZ(String jZDZ) {
		JZDZ = jZDZ;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	public String getSBKH() {
		return SBKH;
	}
	public void setSBKH(String sBKH) {
		SBKH = sBKH;
	}
	public String getSBKZT() {
		return SBKZT;
	}
	public void setSBKZT(String sBKZT) {
		SBKZT = sBKZT;
	}
	public String getSFRZZT() {
		return SFRZZT;
	}
	public void setSFRZZT(String sFRZZT) {
		SFRZZT = sFRZZT;
	}
	public String getYDKH() {
		return YDKH;
	}
	public void setYDKH(String yDKH) {
		YDKH = yDKH;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public void setTOKEN(String tOKEN) {
		TOKEN = tOKEN;
	}
	public String getAAE140() {
		return AAE140;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public String getAab034() {
		return Aab034;
	}
	public void setAab034(String aab034) {
		Aab034 = aab034;
	}
	public String getJG_AAC001() {
		return JG_AAC001;
	}
	public void setJG_AAC001(String jG_AAC001) {
		JG_AAC001 = jG_AAC001;
	}
	public String getAccnum() {
		return accnum;
	}
	public void setAccnum(String accnum) {
		this.accnum = accnum;
	}
	public String getCxlxz() {
		return cxlxz;
	}
	public void setCxlxz(String cxlxz) {
		this.cxlxz = cxlxz;
	}
}
