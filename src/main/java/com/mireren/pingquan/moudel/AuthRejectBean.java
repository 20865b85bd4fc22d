/*
 * Holds a response of a String errorCode and a list of Data records. Each record has identity,
 * status, channel, amount and link fields, all stored as Strings behind plain accessors. Data is a
 * non-static inner class, so each instance belongs to an AuthRejectBean and cannot be created
 * without one. Neither class implements Serializable. Many field names match
 * AuthInfoBean.DataBean, but that class uses asnickname and companyname where this one uses
 * NickName and CompanyName. The two types are unrelated, so values move between them only by
 * copying accessor by accessor.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AuthRejectBean {

	/**
	 * errorCode : -100 data : [{"Card_ID":"","CertifiedImage":"","int_auth_status":"","int_type_news":"0","authID":"","Class_Name":"","authRejectRemark":"进入","Amount":"0.00","Amount_deposit":"0.00","AmountName":"0","Amount_Paid":"0.00","authurl":"null"}]
	 */

	private String errorCode;
	/**
	 * Null until setData is called, so callers check for null before reading rows.
	 */
	private List<Data> data;

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * Card_ID :  CertifiedImage :  int_auth_status :  int_type_news : 0
		 * authID :  Class_Name :  authRejectRemark : 进入 Amount : 0.00
		 * Amount_deposit : 0.00 AmountName : 0 Amount_Paid : 0.00 authurl : null
		 */

		private String Card_ID;
		private String CertifiedImage;
		private String int_auth_status;
		private String int_type_news;
		private String authID;

		/**
		 * Card_SN, NickName, CompanyName and job_business have no keys in the sample above. Unless
		 * they are set, they read as null.
		 */
		public String getCard_SN() {
			return Card_SN;
		}

		public void setCard_SN(String card_SN) {
			Card_SN = card_SN;
		}

		private String Card_SN;

		public String getNickName() {
			return NickName;
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}

		private String NickName;

		public String getCompanyName() {
			return CompanyName;
		}

		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}

		private String CompanyName;

		public String getJob_business() {
			return job_business;
		}

		public void setJob_business(String job_business) {
			this.job_business = job_business;
		}

		private String job_business;


		/**
		 * Each of these four channel fields has its own setter. Nothing here links a channel code
		 * to its name.
		 */
		public String getCaiJi_Channel_one() {
			return CaiJi_Channel_one;
		}

		public void setCaiJi_Channel_one(String caiJi_Channel_one) {
			CaiJi_Channel_one = caiJi_Channel_one;
		}

		private String CaiJi_Channel_one;

		public String getChannel_one_name() {
			return Channel_one_name;
		}

		public void setChannel_one_name(String channel_one_name) {
			Channel_one_name = channel_one_name;
		}

		private String Channel_one_name;

		public String getCaiJi_Channel_two() {
			return CaiJi_Channel_two;
		}

		public void setCaiJi_Channel_two(String caiJi_Channel_two) {
			CaiJi_Channel_two = caiJi_Channel_two;
		}

		private String CaiJi_Channel_two;

		public String getChannel_two_name() {
			return Channel_two_name;
		}

		public void setChannel_two_name(String channel_two_name) {
			Channel_two_name = channel_two_name;
		}

		private String Channel_two_name;

		public String getRealName() {
			return RealName;
		}

		public void setRealName(String realName) {
			RealName = realName;
		}

		private String RealName;


		public String getInt_auth_status() {
			return int_auth_status;
		}

		public void setInt_auth_status(String int_auth_status) {
			this.int_auth_status = int_auth_status;
		}

		public String getCard_ID() {
			return Card_ID;
		}

		public void setCard_ID(String card_ID) {
			Card_ID = card_ID;
		}

		public String getCertifiedImage() {
			return CertifiedImage;
		}

		public void setCertifiedImage(String certifiedImage) {
			CertifiedImage = certifiedImage;
		}

		public String getInt_type_news() {
			return int_type_news;
		}

		public void setInt_type_news(String int_type_news) {
			this.int_type_news = int_type_news;
		}

		public String getAuthID() {
			return authID;
		}

		public void setAuthID(String authID) {
			this.authID = authID;
		}

		public String getClass_Name() {
			return Class_Name;
		}

		public void setClass_Name(String Class_Name) {
			this.Class_Name = Class_Name;
		}

		private String Class_Name;

		public String getAuthRejectRemark() {
			return authRejectRemark;
		}

		public void setAuthRejectRemark(String authRejectRemark) {
			this.authRejectRemark = authRejectRemark;
		}

		/**
		 * authRejectRemark is one of the few fields the sample fills with non-empty text. Most
		 * other sample fields are empty strings, so callers should test for emptiness as well as
		 * null.
		 */
		private String authRejectRemark;
		/**
		 * The amounts arrive as decimal text, such as 0.00 in the sample, and AmountName is text
		 * as well. Compare them only after parsing, since 0.00 and 0 are different strings even
		 * though they are equal numbers.
		 */
		private String Amount;
		private String Amount_deposit;
		private String AmountName;
		private String Amount_Paid;

		public String getAuthurl() {
			return authurl;
		}

		public void setAuthurl(String authurl) {
			this.authurl = authurl;
		}

		/**
		 * The sample sends authurl as the four letters null inside quotes, which is a non-null
		 * String. A check against the null reference alone would treat it as a real link.
		 */
		private String authurl;

		public String getAmount() {
			return Amount;
		}

		public void setAmount(String amount) {
			Amount = amount;
		}

		public String getAmount_deposit() {
			return Amount_deposit;
		}

		public void setAmount_deposit(String amount_deposit) {
			this.Amount_deposit = amount_deposit;
		}

		public String getAmountName() {
			return AmountName;
		}

		public void setAmountName(String amountName) {
			AmountName = amountName;
		}

		public String getAmount_Paid() {
			return Amount_Paid;
		}

		public void setAmount_Paid(String amount_Paid) {
			this.Amount_Paid = amount_Paid;
		}
	}
}
