/*
 * Holds four text fields with plain getters and setters, each starting as an empty string. Being
 * Serializable, it can be written with Java object serialization, which includes all four fields
 * since none is transient.
 */
package com.nordatix.android.gzrenshe.bean;

import java.io.Serializable;

public class JiatcyBean implements Serializable{
	private	String AAC001= "";//公民身份证号码
	private	String AAC002= "";//社会保障号码（个人档案号）
	private	String AAC003= "";//姓名
	private	String GRSX= "";//关系
	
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
	public String getGRSX() {
		return GRSX;
	}
	public void setGRSX(String gRSX) {
		GRSX = gRSX;
	}
	
}
