package com.nordatix.android.gzrenshe.bean;

/**
 * 通知消息 (RS000390). TZNRZY holds HTML that TzxxAdapter loads into a WebView.
 * Every field starts as "", so an unset field reads as empty, not null.
 */
public class TzxxBean {
	private String TZBT = "";// 通知标题
	private String DATE = "";// 通知日期
	private String TZNRZY = "";// 通知内容(HTML)

	public String getTZBT() {
		return TZBT;
	}
	public void setTZBT(String tZBT) {
		TZBT = tZBT;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getTZNRZY() {
		return TZNRZY;
	}
	public void setTZNRZY(String tZNRZY) {
		TZNRZY = tZNRZY;
	}
}
