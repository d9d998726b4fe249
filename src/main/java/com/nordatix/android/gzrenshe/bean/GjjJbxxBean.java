/*
 * Holds nineteen string fields with plain getters and setters, each defaulting to "" so a getter
 * yields empty text, not null, until set. Setters store their argument unchanged and nothing is
 * recomputed, so changing GRJCJS or either ratio leaves YJCEHJ as it was.
 */
package com.nordatix.android.gzrenshe.bean;

public class GjjJbxxBean {

	private String GRZH = "";// 个账号
	private String XingMing = "";// 姓名
	private String gzbh = "";// 工种
	private String ZJHM = "";// 证件号码
	private String DWMC = "";// 单位名称
	private String mergoaccnum = "";// 内部单位账号
	private String SSJG = "";// 所属机构
	/**
	 * The base and the ratios below are held as text, so any calculation from them must parse each
	 * value first and handle "" for an unset field.
	 */
	private String GRJCJS = "";// 个人缴存基数
	private String GRZHYE = "";// 个人账户余额
	private String DWJCBL = "";// 单位缴存比例
	private String GRJCBL = "";// 个人缴存比例
	private String YJCEHJ = "";// 月缴存额合计
	private String ZHHJY = "";
	private String SCTQR = "";// 上次提取日
	/**
	 * supunitaccnum and accnum carry the same label but are separate fields with separate
	 * accessors. Setting one never changes the other, so read the one the data source filled.
	 */
	private String supunitaccnum = "";// 公积金单位账号
	private String GRZHDNGJYE = "";// 个人返还额度
	private String lastbal = "";// 上年结余
	private String usebal = "";// 可提存额
	private String accnum = "";// 公积金单位账号

	public String getAccnum() {
		return accnum;
	}

	public void setAccnum(String accnum) {
		this.accnum = accnum;
	}

	public String getGRZH() {
		return GRZH;
	}

	public void setGRZH(String GRZH) {
		this.GRZH = GRZH;
	}

	public String getXingMing() {
		return XingMing;
	}

	/**
	 * The parameter name starts in lowercase, so the bare XingMing here is the field; setSSJG and
	 * setGRJCJS rely on the same difference. Giving the parameter the field's exact name would
	 * make the assignment a no-op.
	 */
	public void setXingMing(String xingMing) {
		XingMing = xingMing;
	}

	public String getGzbh() {
		return gzbh;
	}

	public void setGzbh(String gzbh) {
		this.gzbh = gzbh;
	}

	public String getZJHM() {
		return ZJHM;
	}

	public void setZJHM(String ZJHM) {
		this.ZJHM = ZJHM;
	}

	public String getDWMC() {
		return DWMC;
	}

	public void setDWMC(String DWMC) {
		this.DWMC = DWMC;
	}

	public String getMergoaccnum() {
		return mergoaccnum;
	}

	public void setMergoaccnum(String mergoaccnum) {
		this.mergoaccnum = mergoaccnum;
	}

	public String getSSJG() {
		return SSJG;
	}

	public void setSSJG(String sSJG) {
		SSJG = sSJG;
	}

	public String getGRJCJS() {
		return GRJCJS;
	}

	public void setGRJCJS(String gRJCJS) {
		GRJCJS = gRJCJS;
	}

	public String getGRZHYE() {
		return GRZHYE;
	}

	public void setGRZHYE(String GRZHYE) {
		this.GRZHYE = GRZHYE;
	}

	public String getDWJCBL() {
		return DWJCBL;
	}

	public void setDWJCBL(String DWJCBL) {
		this.DWJCBL = DWJCBL;
	}

	public String getGRJCBL() {
		return GRJCBL;
	}

	public void setGRJCBL(String GRJCBL) {
		this.GRJCBL = GRJCBL;
	}

	public String getYJCEHJ() {
		return YJCEHJ;
	}

	public void setYJCEHJ(String YJCEHJ) {
		this.YJCEHJ = YJCEHJ;
	}

	public String getZHHJY() {
		return ZHHJY;
	}

	public void setZHHJY(String ZHHJY) {
		this.ZHHJY = ZHHJY;
	}

	public String getSCTQR() {
		return SCTQR;
	}

	public void setSCTQR(String SCTQR) {
		this.SCTQR = SCTQR;
	}

	public String getSupunitaccnum() {
		return supunitaccnum;
	}

	public void setSupunitaccnum(String supunitaccnum) {
		this.supunitaccnum = supunitaccnum;
	}

	public String getGRZHDNGJYE() {
		return GRZHDNGJYE;
	}

	public void setGRZHDNGJYE(String GRZHDNGJYE) {
		this.GRZHDNGJYE = GRZHDNGJYE;
	}

	public String getLastbal() {
		return lastbal;
	}

	public void setLastbal(String lastbal) {
		this.lastbal = lastbal;
	}

	public String getUsebal() {
		return usebal;
	}

	public void setUsebal(String usebal) {
		this.usebal = usebal;
	}
}
