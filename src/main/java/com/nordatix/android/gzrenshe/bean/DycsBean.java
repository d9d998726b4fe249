/*
 * Holds two top-level string values and a list of nested ROWBean rows, each row carrying three
 * strings.
 */
package com.nordatix.android.gzrenshe.bean;

import java.util.List;

public class DycsBean {

	private String ZCTXNY = "";
	private String DQJFSF = "";
	/**
	 * Unlike the string fields, ROW has no default, so getROW returns null until setROW is called.
	 * Callers iterating it must check for null first.
	 */
	private List<ROWBean> ROW;

	public String getDQJFSF() {
		return DQJFSF;
	}

	public void setDQJFSF(String DQJFSF) {
		this.DQJFSF = DQJFSF;
	}

	public String getZCTXNY() {
		return ZCTXNY;
	}

	public void setZCTXNY(String ZCTXNY) {
		this.ZCTXNY = ZCTXNY;
	}

	public List<ROWBean> getROW() {
		return ROW;
	}

	public void setROW(List<ROWBean> ROW) {
		this.ROW = ROW;
	}

	public static class ROWBean {

		/**
		 * These row fields also start as null rather than "", so each getter can return null for a
		 * row that was never filled.
		 */
		private String YJTXND;
		private String TXNYMC;
		private String YJTXNY;

		public String getYJTXND() {
			return YJTXND;
		}

		public void setYJTXND(String YJTXND) {
			this.YJTXND = YJTXND;
		}

		public String getTXNYMC() {
			return TXNYMC;
		}

		public void setTXNYMC(String TXNYMC) {
			this.TXNYMC = TXNYMC;
		}

		public String getYJTXNY() {
			return YJTXNY;
		}

		public void setYJTXNY(String YJTXNY) {
			this.YJTXNY = YJTXNY;
		}
	}
}
