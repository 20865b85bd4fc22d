/*
 * Holds an errorCode string and a list of Data entries. Data is a wide, flat record that mixes
 * String and int fields, with a getter and setter for each field and no other logic. Because Data
 * is a non-static inner class, every Data instance is tied to an enclosing PersonalInfoBean, and
 * creating one directly needs the form outerInstance.new Data(). Int fields read as 0 and String
 * fields as null until they are set, so a caller cannot tell an unset int from a real zero.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change makes earlier serialized instances fail to deserialize.
 */
public class PersonalInfoBean implements Serializable {

	private String errorCode;

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * This field sits between accessor pairs; field order has no effect in Java. The list is null
	 * until setData runs.
	 */
	private List<Data> data;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}

	/**
	 * Data is a Serializable inner class, so serializing a Data also writes its hidden reference
	 * to the enclosing PersonalInfoBean. This works only because the outer class is Serializable
	 * too, and it pulls the whole outer object, including its full data list, into the stream.
	 */
	public class Data implements Serializable {

		private String AuthType;
		private String Account_site_title;
		private int Account_ID_admin;
		private int Account_ID;
		private String bit_auth;
		private String authRejectRemark;
		/**
		 * bit_state is an int here but a boolean in ProModelPriceBean.Data, so code handling both
		 * must convert explicitly.
		 */
		private int bit_state;
		private String IsMyClient;
		private int Member_ID_invite;
		private String Mobile_invite;
		private int user_Group_ID;
		private String Card_ID;
		private String CompanyName;
		private String Mobile;
		/**
		 * Lower-case realname here differs from RealName in ParentIdInfo and PraDate, so
		 * name-based mapping sees a different key, and the accessors are getRealname and
		 * setRealname.
		 */
		private String realname;
		private String nickName;
		private String Role_Arr;
		private String Role_Arr_FunctionList;
		private String weiXin;
		private String Tel;
		private String Address;
		private String user_area_Name;
		private int user_area_ID;
		private String Email;
		private int sex;
		private String job_business;
		private String CompanyName1;
		private String job_position;
		private String headimgurl;
		private int IsRole;
		private int HasInvite;
		private int int_type_news;
		private int int_auth_status;
		private String Column1;
		/**
		 * The int_Article_count_N fields exist only for N of 1, 2, 5, 6, 7, 8 and 10. A lookup by
		 * N needs its own mapping and has no field to return for any other number.
		 */
		private int int_Article_count_1;
		private int int_Article_count_2;
		private int int_Article_count_5;
		private int int_Article_count_6;
		private int int_Article_count_7;
		private int int_Article_count_8;
		private int int_Article_count_10;

		/**
		 * Identifier-like values use mixed types. Member_ID, Card_ID and Mobile are String, while
		 * Member_ID_Parent, Member_ID_invite, Account_ID, Account_ID_admin and user_Group_ID are
		 * int. Comparing Member_ID with Member_ID_Parent therefore needs a conversion such as
		 * Integer.parseInt on the String side, and that throws NumberFormatException for null or
		 * non-numeric text.
		 */
		private String Member_ID;
		private int Member_ID_Parent;



		private String Class_Name;
		private String icon;
		private int isShowAuth;
		private int OrderUnHandleNum;
        /**
         * These are Strings, so a caller formatting or summing them must parse the text and decide
         * what null means; for example, new BigDecimal("12.50") gives a value with scale 2.
         */
        private String  user_Balance_Total;
        private String  user_Integral;
		/**
		 * isVideoPhone is a String despite its is prefix, so its accessors are getIsVideoPhone and
		 * setIsVideoPhone, and any test on it must compare text.
		 */
		private String isVideoPhone;
		private int GetNickNameDays;

		public String getAuthType() {
			return AuthType;
		}

		/**
		 * The parameter authType differs in case from the field AuthType, so the unqualified name
		 * being assigned is the field; setTel relies on the same pattern with tel and Tel.
		 */
		public void setAuthType(String authType) {
			AuthType = authType;
		}

		public void setAccount_site_title(String Account_site_title) {
			this.Account_site_title = Account_site_title;
		}

		public String getAccount_site_title() {
			return this.Account_site_title;
		}

		public void setInt_Article_count_10(int int_Article_count_10) {
			this.int_Article_count_10 = int_Article_count_10;
		}

		public int getInt_Article_count_10() {
			return this.int_Article_count_10;
		}

		public void setMember_ID(String Member_ID) {
			this.Member_ID = Member_ID;
		}

		public String getMember_ID() {
			return this.Member_ID;
		}

		public void setMember_ID_Parent(int Member_ID_Parent) {
			this.Member_ID_Parent = Member_ID_Parent;
		}

		public int getMember_ID_Parent() {
			return this.Member_ID_Parent;
		}

		public void setAccount_ID_admin(int Account_ID_admin) {
			this.Account_ID_admin = Account_ID_admin;
		}

		public int getAccount_ID_admin() {
			return this.Account_ID_admin;
		}

		public void setAccount_ID(int Account_ID) {
			this.Account_ID = Account_ID;
		}

		public int getAccount_ID() {
			return this.Account_ID;
		}

		public void setUser_Group_ID(int user_Group_ID) {
			this.user_Group_ID = user_Group_ID;
		}

		public int getUser_Group_ID() {
			return this.user_Group_ID;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public String getMobile() {
			return this.Mobile;
		}

		public void setRealname(String realname) {
			this.realname = realname;
		}

		public String getRealname() {
			return this.realname;
		}

		public void setCompanyName(String CompanyName) {
			this.CompanyName = CompanyName;
		}

		public String getCompanyName() {
			return this.CompanyName;
		}

		public void setCard_ID(String Card_ID) {
			this.Card_ID = Card_ID;
		}

		public String getCard_ID() {
			return this.Card_ID;
		}

		public void setInt_type_news(int int_type_news) {
			this.int_type_news = int_type_news;
		}

		public int getInt_type_news() {
			return this.int_type_news;
		}

		public void setInt_auth_status(int int_auth_status) {
			this.int_auth_status = int_auth_status;
		}

		public int getInt_auth_status() {
			return this.int_auth_status;
		}

		public void setBit_auth(String bit_auth) {
			this.bit_auth = bit_auth;
		}

		public String getBit_auth() {
			return this.bit_auth;
		}

		public void setAuthRejectRemark(String authRejectRemark) {
			this.authRejectRemark = authRejectRemark;
		}

		public String getAuthRejectRemark() {
			return this.authRejectRemark;
		}

		public void setColumn1(String Column1) {
			this.Column1 = Column1;
		}

		public String getColumn1() {
			return this.Column1;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getNickName() {
			return this.nickName;
		}

		public void setRole_Arr(String Role_Arr) {
			this.Role_Arr = Role_Arr;
		}

		public String getRole_Arr() {
			return this.Role_Arr;
		}

		public void setRole_Arr_FunctionList(String Role_Arr_FunctionList) {
			this.Role_Arr_FunctionList = Role_Arr_FunctionList;
		}

		public String getRole_Arr_FunctionList() {
			return this.Role_Arr_FunctionList;
		}

		public void setMember_ID_invite(int Member_ID_invite) {
			this.Member_ID_invite = Member_ID_invite;
		}

		public int getMember_ID_invite() {
			return this.Member_ID_invite;
		}

		public void setMobile_invite(String Mobile_invite) {
			this.Mobile_invite = Mobile_invite;
		}

		public String getMobile_invite() {
			return this.Mobile_invite;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getSex() {
			return this.sex;
		}

		public void setJob_business(String job_business) {
			this.job_business = job_business;
		}

		public String getJob_business() {
			return this.job_business;
		}

		public String getWeiXin() {
			return weiXin;
		}

		public void setWeiXin(String weiXin) {
			this.weiXin = weiXin;
		}

		public String getTel() {
			return Tel;
		}

		public void setTel(String tel) {
			Tel = tel;
		}

		public void setAddress(String Address) {
			this.Address = Address;
		}

		public String getAddress() {
			return this.Address;
		}

		public void setUser_area_Name(String user_area_Name) {
			this.user_area_Name = user_area_Name;
		}

		public String getUser_area_Name() {
			return this.user_area_Name;
		}

		public void setUser_area_ID(int user_area_ID) {
			this.user_area_ID = user_area_ID;
		}

		public int getUser_area_ID() {
			return this.user_area_ID;
		}

		public void setEmail(String Email) {
			this.Email = Email;
		}

		public String getEmail() {
			return this.Email;
		}

		public void setCompanyName1(String CompanyName1) {
			this.CompanyName1 = CompanyName1;
		}

		public String getCompanyName1() {
			return this.CompanyName1;
		}

		public void setJob_position(String job_position) {
			this.job_position = job_position;
		}

		public String getJob_position() {
			return this.job_position;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getHeadimgurl() {
			return this.headimgurl;
		}

		public void setIsRole(int IsRole) {
			this.IsRole = IsRole;
		}

		public int getIsRole() {
			return this.IsRole;
		}

		public void setHasInvite(int HasInvite) {
			this.HasInvite = HasInvite;
		}

		public int getHasInvite() {
			return this.HasInvite;
		}

		public void setInt_Article_count_1(int int_Article_count_1) {
			this.int_Article_count_1 = int_Article_count_1;
		}

		public int getInt_Article_count_1() {
			return this.int_Article_count_1;
		}

		public void setInt_Article_count_2(int int_Article_count_2) {
			this.int_Article_count_2 = int_Article_count_2;
		}

		public int getInt_Article_count_2() {
			return this.int_Article_count_2;
		}

		public void setInt_Article_count_5(int int_Article_count_5) {
			this.int_Article_count_5 = int_Article_count_5;
		}

		public int getInt_Article_count_5() {
			return this.int_Article_count_5;
		}

		public void setInt_Article_count_6(int int_Article_count_6) {
			this.int_Article_count_6 = int_Article_count_6;
		}

		public int getInt_Article_count_6() {
			return this.int_Article_count_6;
		}

		public void setInt_Article_count_7(int int_Article_count_7) {
			this.int_Article_count_7 = int_Article_count_7;
		}

		public int getInt_Article_count_7() {
			return this.int_Article_count_7;
		}

		public void setInt_Article_count_8(int int_Article_count_8) {
			this.int_Article_count_8 = int_Article_count_8;
		}

		public int getInt_Article_count_8() {
			return this.int_Article_count_8;
		}

		/**
		 * Declared among the methods rather than with the other fields; placement does not change
		 * behaviour, and it starts at 0 like every int field.
		 */
		private int int_Member_Article;

		public void setInt_Member_Article(int int_Member_Article) {
			this.int_Member_Article = int_Member_Article;
		}

		public int getInt_Member_Article() {
			return this.int_Member_Article;
		}

		public void setClass_Name(String Class_Name) {
			this.Class_Name = Class_Name;
		}

		public String getClass_Name() {
			return this.Class_Name;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return this.icon;
		}

		public void setIsShowAuth(int isShowAuth) {
			this.isShowAuth = isShowAuth;
		}

		public int getIsShowAuth() {
			return this.isShowAuth;
		}

		public void setIsMyClient(String IsMyClient) {
			this.IsMyClient = IsMyClient;
		}

		public String getIsMyClient() {
			return this.IsMyClient;
		}

		public void setBit_state(int bit_state) {
			this.bit_state = bit_state;
		}

		public int getBit_state() {
			return this.bit_state;
		}

		public void setOrderUnHandleNum(int OrderUnHandleNum) {
			this.OrderUnHandleNum = OrderUnHandleNum;
		}

		public int getOrderUnHandleNum() {
			return this.OrderUnHandleNum;
		}

		public String getUser_Balance_Total() {
			return user_Balance_Total;
		}

		public void setUser_Balance_Total(String user_Balance_Total) {
			this.user_Balance_Total = user_Balance_Total;
		}


		public String getUser_Integral() {
			return user_Integral;
		}

		public void setUser_Integral(String user_Integral) {
			this.user_Integral = user_Integral;
		}

		public String getIsVideoPhone() {
			return isVideoPhone;
		}

		public void setIsVideoPhone(String isVideoPhone) {
			this.isVideoPhone = isVideoPhone;
		}

		/**
		 * The field GetNickNameDays already begins with Get, so its accessors become
		 * setGetNickNameDays and getGetNickNameDays. Bean-style introspection derives the property
		 * name getNickNameDays from them, not GetNickNameDays.
		 */
		public void setGetNickNameDays(int GetNickNameDays) {
			this.GetNickNameDays = GetNickNameDays;
		}

		public int getGetNickNameDays() {
			return this.GetNickNameDays;
		}

	}
}
