/*
 * Holds five text fields with plain getters and setters and no validation. Each starts as an empty
 * string, so an unfilled bean reports "" for all of them.
 */
package com.nordatix.android.gzrenshe.bean;

public class ScRzBean {
	private String IFE047 ="";//认证单流水号 AAC002
	private String AAE001="";//AAE001  本单位的AAE001 什么地方获取
	private String AAE230="";//证件号码 HB 是有个搜索条件
	private String BAE135="";//ob血压 无血压 就不限
	/**
	 * IFE056 behaves like the others: it is stored and returned unchanged.
	 */
	private String IFE056="";
		
	public String getIFE047() {
		return IFE047;
	}
	public void setIFE047(String iFE047) {
		IFE047 = iFE047;
	}
	public String getAAE001() {
		return AAE001;
	}
	public void setAAE001(String aAE001) {
		AAE001 = aAE001;
	}
	public String getAAE230() {
		return AAE230;
	}
	public void setAAE230(String aAE230) {
		AAE230 = aAE230;
	}
	public String getBAE135() {
		return BAE135;
	}
	public void setBAE135(String bAE135) {
		BAE135 = bAE135;
	}
	public String getIFE056() {
		return IFE056;
	}
	public void setIFE056(String iFE056) {
		IFE056 = iFE056;
	}
		
}
