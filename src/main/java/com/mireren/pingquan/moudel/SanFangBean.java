/*
 * Holds an errorCode string and a list of DataBean records. Each record mixes int identifiers and
 * counters with String text fields. DataBean is a static nested class, and its accessors only
 * store and return values.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class SanFangBean {

	private String errorCode;
	/**
	 * The list is stored and returned by reference and is null until it is set.
	 */
	private List<DataBean> data;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * The int fields read as 0 until set, so a 0 here does not show whether a value was ever
		 * supplied. The String fields read as null.
		 */
		private int ID;
		private int Member_ID;
		/**
		 * Login_ID is text, while ID, Member_ID and int_type next to it are int. Its accessors
		 * therefore take and return String.
		 */
		private String Login_ID;
		private int int_type;
		private String NickName;
		private String headimgurl;
		private String pubDate_create;
		private int SN;
		private int RecordCount;
		private int PageCount;

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public int getMember_ID() {
			return Member_ID;
		}

		public void setMember_ID(int Member_ID) {
			this.Member_ID = Member_ID;
		}

		public int getInt_type() {
			return int_type;
		}

		public void setInt_type(int int_type) {
			this.int_type = int_type;
		}

		public String getLogin_ID() {
			return Login_ID;
		}

		public void setLogin_ID(String Login_ID) {
			this.Login_ID = Login_ID;
		}

		public String getNickName() {
			return NickName;
		}

		public void setNickName(String NickName) {
			this.NickName = NickName;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getPubDate_create() {
			return pubDate_create;
		}

		public void setPubDate_create(String pubDate_create) {
			this.pubDate_create = pubDate_create;
		}

		public int getSN() {
			return SN;
		}

		public void setSN(int SN) {
			this.SN = SN;
		}

		public int getRecordCount() {
			return RecordCount;
		}

		public void setRecordCount(int RecordCount) {
			this.RecordCount = RecordCount;
		}

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int PageCount) {
			this.PageCount = PageCount;
		}
	}
}
