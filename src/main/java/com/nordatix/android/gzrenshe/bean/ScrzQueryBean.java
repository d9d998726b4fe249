/*
 * Holds two text fields, faceStatus and faceStatusMsg, with plain accessors.
 */
package com.nordatix.android.gzrenshe.bean;

public class ScrzQueryBean {
	/**
	 * faceStatus is a string, so callers test it by text comparison, and its empty default matches
	 * neither listed value.
	 */
	private String faceStatus =""; // 查询认证的时候  	        true 表示 认证通过  	        false 表示 认证失败
	private String faceStatusMsg = "";
    public String getFaceStatusMsg() {
		return faceStatusMsg;
	}
	public void setFaceStatusMsg(String faceStatusMsg) {
		this.faceStatusMsg = faceStatusMsg;
	}
    
    public String getFaceStatus() {
		return faceStatus;
	}
	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}
}
