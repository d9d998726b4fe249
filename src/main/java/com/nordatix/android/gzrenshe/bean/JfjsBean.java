/*
 * Holds five fields with direct getters and setters: ROWNUM_ and SPGZ are numeric and start at
 * zero, while the three text fields start as empty strings.
 */
package com.nordatix.android.gzrenshe.bean;

public class JfjsBean {
	private int ROWNUM_ =0; //显示的id
	private String ZGGZ=""; //职工工资 显示的数据
	private String AAE140=""; //险种类别
	/**
	 * SPGZ is the only double, so it can be summed without parsing, unlike the string AAE180.
	 */
	private double SPGZ=0; //审批工资
	private String AAE180="";// 缴纳费数
	public int getROWNUM_() {
		return ROWNUM_;
	}
	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}
	public String getZGGZ() {
		return ZGGZ;
	}
	public void setZGGZ(String zGGZ) {
		ZGGZ = zGGZ;
	}
	public String getAAE140() {
		return AAE140;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public double getSPGZ() {
		return SPGZ;
	}
	public void setSPGZ(double sPGZ) {
		SPGZ = sPGZ;
	}
	public String getAAE180() {
		return AAE180;
	}
	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}

	
}
