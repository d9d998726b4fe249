/*
 * Holds one record of eighteen string fields with plain getters and setters and no conversion or
 * checks, and every field but loancontrnum starts as "". Getters return the stored reference and
 * setters replace it, so nothing is derived between fields: setting loanamt does not change
 * loanbal.
 */
package com.nordatix.android.gzrenshe.bean;

public class GjjDkxxBean {

	/**
	 * This field has no initializer, so getLoancontrnum returns null until setLoancontrnum runs,
	 * while the other getters return "" in that state. Code that compares or concatenates this
	 * value should allow for null.
	 */
	private String loancontrnum;// 贷款合同号
	private String accname = "";// 姓名
	private String certinum = "";// 身份证号
	private String instname = "";// 贷款网点
	private String bankname = "";
	private String loandate = "";// 贷款发放日期
	private String unitaccname = "";// 单位名称
	private String grckzhhm = "";// 个人存款账号
	/**
	 * Amounts, the term and the rate are kept as the text given, so arithmetic on them needs
	 * parsing. For example, new BigDecimal(loanamt) throws NumberFormatException on the default
	 * "".
	 */
	private String loanamt = "";// 贷款本金
	private String loanbal = "";// 贷款当前值
	private String loanterm = "";// 贷款年限
	private String bankremark2 = "";// 贷款利率
	/**
	 * The remaining fields through oweamt carry no label and are stored and returned unchanged
	 * like the rest.
	 */
	private String instnam1 = "";
	private String instnam2 = "";
	private String hkzh = "";
	private String owecnt = "";
	private String times = "";
	private String oweamt = "";

	public String getLoancontrnum() {
		return loancontrnum;
	}

	public void setLoancontrnum(String loancontrnum) {
		this.loancontrnum = loancontrnum;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	public String getCertinum() {
		return certinum;
	}

	public void setCertinum(String certinum) {
		this.certinum = certinum;
	}

	public String getInstname() {
		return instname;
	}

	public void setInstname(String instname) {
		this.instname = instname;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getLoandate() {
		return loandate;
	}

	public void setLoandate(String loandate) {
		this.loandate = loandate;
	}

	public String getUnitaccname() {
		return unitaccname;
	}

	public void setUnitaccname(String unitaccname) {
		this.unitaccname = unitaccname;
	}

	public String getGrckzhhm() {
		return grckzhhm;
	}

	public void setGrckzhhm(String grckzhhm) {
		this.grckzhhm = grckzhhm;
	}

	public String getLoanamt() {
		return loanamt;
	}

	public void setLoanamt(String loanamt) {
		this.loanamt = loanamt;
	}

	public String getLoanbal() {
		return loanbal;
	}

	public void setLoanbal(String loanbal) {
		this.loanbal = loanbal;
	}

	public String getLoanterm() {
		return loanterm;
	}

	public void setLoanterm(String loanterm) {
		this.loanterm = loanterm;
	}

	public String getBankremark2() {
		return bankremark2;
	}

	public void setBankremark2(String bankremark2) {
		this.bankremark2 = bankremark2;
	}

	public String getInstnam1() {
		return instnam1;
	}

	public void setInstnam1(String instnam1) {
		this.instnam1 = instnam1;
	}

	public String getInstnam2() {
		return instnam2;
	}

	public void setInstnam2(String instnam2) {
		this.instnam2 = instnam2;
	}

	public String getHkzh() {
		return hkzh;
	}

	public void setHkzh(String hkzh) {
		this.hkzh = hkzh;
	}

	public String getOwecnt() {
		return owecnt;
	}

	public void setOwecnt(String owecnt) {
		this.owecnt = owecnt;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getOweamt() {
		return oweamt;
	}

	public void setOweamt(String oweamt) {
		this.oweamt = oweamt;
	}
}
