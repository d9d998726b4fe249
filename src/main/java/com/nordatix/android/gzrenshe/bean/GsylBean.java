/*
 * Holds one record of thirteen text fields, each with a getter and setter that store and return
 * the value unchanged, with no validation or conversion. Every field starts as an empty string, so
 * a getter returns "" rather than null until its setter runs, while a setter given null stores
 * null.
 */
package com.nordatix.android.gzrenshe.bean;

public class GsylBean {
	private  String  CKB519 ="";//单表流水号 补差时用到
	private  String GSRDLSH =""; //股申认定流水号
	/**
	 * JZJLH and the fields after it are kept exactly as given, so any date or number format is set
	 * by the code that fills the bean.
	 */
	private  String JZJLH =""; 
	private  String JZKSRQ =""; 
	private  String JZZZRQ =""; 
	private  String JSRQ =""; 
	/**
	 * Values such as YLFYZE are strings, so code that needs numbers must parse them, and the empty
	 * default makes Double.parseDouble throw NumberFormatException.
	 */
	private  String YLFYZE =""; 
	private  String ZFJE =""; 
	private  String DSFPFJE =""; 
	private  String SBJJZFJE =""; 
	private  String HSF =""; 
	private  String JTF =""; 
	private  String ZSF =""; 
	
	
	
	public String getHSF() {
		return HSF;
	}
	public void setHSF(String hSF) {
		HSF = hSF;
	}
	public String getJTF() {
		return JTF;
	}
	public void setJTF(String jTF) {
		JTF = jTF;
	}
	public String getZSF() {
		return ZSF;
	}
	public void setZSF(String zSF) {
		ZSF = zSF;
	}
	public String getCKB519() {
		return CKB519;
	}
	public void setCKB519(String cKB519) {
		CKB519 = cKB519;
	}
	public String getGSRDLSH() {
		return GSRDLSH;
	}
	public void setGSRDLSH(String gSRDLSH) {
		GSRDLSH = gSRDLSH;
	}
	public String getJZJLH() {
		return JZJLH;
	}
	public void setJZJLH(String jZJLH) {
		JZJLH = jZJLH;
	}
	public String getJZKSRQ() {
		return JZKSRQ;
	}
	public void setJZKSRQ(String jZKSRQ) {
		JZKSRQ = jZKSRQ;
	}
	public String getJZZZRQ() {
		return JZZZRQ;
	}
	public void setJZZZRQ(String jZZZRQ) {
		JZZZRQ = jZZZRQ;
	}
	public String getJSRQ() {
		return JSRQ;
	}
	public void setJSRQ(String jSRQ) {
		JSRQ = jSRQ;
	}
	public String getYLFYZE() {
		return YLFYZE;
	}
	public void setYLFYZE(String yLFYZE) {
		YLFYZE = yLFYZE;
	}
	public String getZFJE() {
		return ZFJE;
	}
	public void setZFJE(String zFJE) {
		ZFJE = zFJE;
	}
	public String getDSFPFJE() {
		return DSFPFJE;
	}
	public void setDSFPFJE(String dSFPFJE) {
		DSFPFJE = dSFPFJE;
	}
	public String getSBJJZFJE() {
		return SBJJZFJE;
	}
	public void setSBJJZFJE(String sBJJZFJE) {
		SBJJZFJE = sBJJZFJE;
	} 
	
	
}
