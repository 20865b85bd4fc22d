/*
 * Gson target for a member response: an errorCode string and a list of Data records, each holding
 * a flat set of profile, count and setting fields. Gson fills the fields directly by name and does
 * not call the setters, so every field name must match its JSON key exactly, including case. A key
 * that is missing leaves its field at the Java default: 0, 0.0 or null.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MemberInfo {
    /**
     * Kept as a String, so a numeric code such as 0 in the JSON arrives as "0" and must be
     * compared as text.
     */
    private String errorCode;
    /**
     * Null when the key is missing and empty for an empty array, so check it before reading the
     * first element.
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

    /**
     * Each field sits next to its own accessors; only the field names matter for parsing, and
     * renaming an accessor does not change which key is read.
     */
    public class Data {
        /**
         * Account_ID and ID below are separate keys, each filled on its own.
         */
        private int Account_ID;
        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }
        public int getAccount_ID() {
            return Account_ID;
        }

        /**
         * As a String field it also accepts a JSON number, which Gson stores as the number's text,
         * for example 2 becomes "2".
         */
        private String AuthType;
        public void setAuthType(String AuthType) {
            this.AuthType = AuthType;
        }
        public String getAuthType() {
            return AuthType;
        }

        private String Email;
        public void setEmail(String Email) {
            this.Email = Email;
        }
        public String getEmail() {
            return Email;
        }

        private String Address;
        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }

        private String CompanyName;
        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }
        public String getCompanyName() {
            return CompanyName;
        }

        private String Tel;
        public void setTel(String Tel) {
            this.Tel = Tel;
        }
        public String getTel() {
            return Tel;
        }

        private String bit_auth;
        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }
        public String getBit_auth() {
            return bit_auth;
        }

        private String job_position;
        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }
        public String getJob_position() {
            return job_position;
        }

        /**
         * The getter is named getGetNickNameDays because the field name already begins with Get.
         */
        private int GetNickNameDays;
        public void setGetNickNameDays(int GetNickNameDays) {
            this.GetNickNameDays = GetNickNameDays;
        }

        public int getGetNickNameDays() {
            return GetNickNameDays;
        }

        private String CertifiedImage;
        public void setCertifiedImage(String CertifiedImage) {
            this.CertifiedImage = CertifiedImage;
        }
        public String getCertifiedImage() {
            return CertifiedImage;
        }

        /**
         * An int field accepts a JSON number or a numeric string such as "1"; a value like true or
         * "" makes the whole parse fail, and the callbacks pass that on as an IOException.
         */
        private int isVideoPhone;
        public void setIsVideoPhone(int isVideoPhone) {
            this.isVideoPhone = isVideoPhone;
        }
        public int getIsVideoPhone() {
            return isVideoPhone;
        }

        /**
         * A default of 0 cannot be told apart from a key that was absent.
         */
        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private String nickName;
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getNickName() {
            return nickName;
        }

        private String headimgurl;
        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl() {
            return headimgurl;
        }

        private String shareUrl;
        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
        public String getShareUrl() {
            return shareUrl;
        }

        private int AttentionCount;
        public void setAttentionCount(int AttentionCount) {
            this.AttentionCount = AttentionCount;
        }
        public int getAttentionCount() {
            return AttentionCount;
        }

        private int FunsCount;
        public void setFunsCount(int FunsCount) {
            this.FunsCount = FunsCount;
        }
        public int getFunsCount() {
            return FunsCount;
        }

        /**
         * Held as a String while most counts here are int, so "120" and 120 are both kept as the
         * text "120".
         */
        private String user_Integral;

        public String getUser_Integral() {
            return user_Integral;
        }

        public void setUser_Integral(String user_Integral) {
            this.user_Integral = user_Integral;
        }

        /**
         * Left at 0 when the key is missing, the same value as an explicit 0.
         */
        private int sex;
        public void setSex(int sex) {
            this.sex = sex;
        }
        public int getSex() {
            return sex;
        }

        private int IsAttention;
        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }
        public int getIsAttention() {
            return IsAttention;
        }

        private int IsRole;
        public void setIsRole(int IsRole) {
            this.IsRole = IsRole;
        }
        public int getIsRole() {
            return IsRole;
        }

        /**
         * A separate key from Account_ID, even though the two names share a prefix.
         */
        private int Account_ID_admin;
        public void setAccount_ID_admin(int Account_ID_admin) {
            this.Account_ID_admin = Account_ID_admin;
        }
        public int getAccount_ID_admin() {
            return Account_ID_admin;
        }

        private String mobile;
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getMobile() {
            return mobile;
        }

        private String Card_ID;
        public void setCard_ID(String Card_ID) {
            this.Card_ID = Card_ID;
        }
        public String getCard_ID() {
            return Card_ID;
        }

        private String realname;
        public void setRealname(String realname) {
            this.realname = realname;
        }
        public String getRealname() {
            return realname;
        }

        private int user_area_ID;
        public void setUser_area_ID(int user_area_ID) {
            this.user_area_ID = user_area_ID;
        }
        public int getUser_area_ID() {
            return user_area_ID;
        }

        private String user_area_Name;
        public void setUser_area_Name(String user_area_Name) {
            this.user_area_Name = user_area_Name;
        }
        public String getUser_area_Name() {
            return user_area_Name;
        }

        private String weiXin;
        public void setWeiXin(String weiXin) {
            this.weiXin = weiXin;
        }
        public String getWeiXin() {
            return weiXin;
        }

        /**
         * Read as a double; a numeric string such as "12.5" also parses, but an empty string makes
         * the parse fail.
         */
        private double Address_X;
        public void setAddress_X(double Address_X) {
            this.Address_X = Address_X;
        }
        public double getAddress_X() {
            return Address_X;
        }

        private double Address_Y;
        public void setAddress_Y(double Address_Y) {
            this.Address_Y = Address_Y;
        }
        public double getAddress_Y() {
            return Address_Y;
        }

        /**
         * Kept as the raw text from the JSON; nothing here parses it as a date.
         */
        private String NickName_edit_date;
        public void setNickName_edit_date(String NickName_edit_date) {
            this.NickName_edit_date = NickName_edit_date;
        }
        public String getNickName_edit_date() {
            return NickName_edit_date;
        }

        private int user_Group_ID;
        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }
        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        private int Member_ID_Parent;
        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }
        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        /**
         * The suffixes 1, 2, 5 to 10 and 101 are each their own key; no field covers the numbers
         * in between, and adding one means adding a new field.
         */
        private int int_Article_count_1;
        public void setInt_Article_count_1(int int_Article_count_1) {
            this.int_Article_count_1 = int_Article_count_1;
        }
        public int getInt_Article_count_1() {
            return int_Article_count_1;
        }

        private int int_Article_count_2;
        public void setInt_Article_count_2(int int_Article_count_2) {
            this.int_Article_count_2 = int_Article_count_2;
        }
        public int getInt_Article_count_2() {
            return int_Article_count_2;
        }

        private int int_Article_count_5;
        public void setInt_Article_count_5(int int_Article_count_5) {
            this.int_Article_count_5 = int_Article_count_5;
        }
        public int getInt_Article_count_5() {
            return int_Article_count_5;
        }

        private int int_Article_count_6;
        public void setInt_Article_count_6(int int_Article_count_6) {
            this.int_Article_count_6 = int_Article_count_6;
        }
        public int getInt_Article_count_6() {
            return int_Article_count_6;
        }

        private int int_Article_count_7;
        public void setInt_Article_count_7(int int_Article_count_7) {
            this.int_Article_count_7 = int_Article_count_7;
        }
        public int getInt_Article_count_7() {
            return int_Article_count_7;
        }

        private int int_Article_count_8;
        public void setInt_Article_count_8(int int_Article_count_8) {
            this.int_Article_count_8 = int_Article_count_8;
        }
        public int getInt_Article_count_8() {
            return int_Article_count_8;
        }

        private int int_Article_count_9;
        public void setInt_Article_count_9(int int_Article_count_9) {
            this.int_Article_count_9 = int_Article_count_9;
        }
        public int getInt_Article_count_9() {
            return int_Article_count_9;
        }

        private int int_Article_count_10;

        public void setInt_Article_count_10(int int_Article_count_10) {
            this.int_Article_count_10 = int_Article_count_10;
        }

        public int getInt_Article_count_10() {
            return int_Article_count_10;
        }

        private int int_Article_count_101;
        public void setInt_Article_count_101(int int_Article_count_101) {
            this.int_Article_count_101 = int_Article_count_101;
        }
        public int getInt_Article_count_101() {
            return int_Article_count_101;
        }

        private int int_Member_Article;
        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }
        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        private String job_business;
        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }
        public String getJob_business() {
            return job_business;
        }

        private String Class_Name;
        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }
        public String getClass_Name() {
            return Class_Name;
        }
        private String icon;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * A String here while IsAttention is an int, so the type each field has decides which JSON
         * values it can take without failing.
         */
        private String IsMyClient;
        public void setIsMyClient(String IsMyClient) {
            this.IsMyClient = IsMyClient;
        }
        public String getIsMyClient() {
            return IsMyClient;
        }

        private int IsCompanyNameShow;
        public void setIsCompanyNameShow(int IsCompanyNameShow) {
            this.IsCompanyNameShow = IsCompanyNameShow;
        }
        public int getIsCompanyNameShow() {
            return IsCompanyNameShow;
        }

        private int bit_state;
        public void setBit_state(int bit_state) {
            this.bit_state = bit_state;
        }
        public int getBit_state() {
            return bit_state;
        }

        private int OrderUnHandleNum;
        public void setOrderUnHandleNum(int OrderUnHandleNum) {
            this.OrderUnHandleNum = OrderUnHandleNum;
        }
        public int getOrderUnHandleNum() {
            return OrderUnHandleNum;
        }

        private String color_shop_Back;
        public void setColor_shop_Back(String color_shop_Back) {
            this.color_shop_Back = color_shop_Back;
        }
        public String getColor_shop_Back() {
            return color_shop_Back;
        }

        private int int_type_news;
        public void setInt_type_news(int int_type_news) {
            this.int_type_news = int_type_news;
        }
        public int getInt_type_news() {
            return int_type_news;
        }

        private int int_products;
        public void setInt_products(int int_products) {
            this.int_products = int_products;
        }
        public int getInt_products() {
            return int_products;
        }

        private int int_Sevices;
        public void setInt_Sevices(int int_Sevices) {
            this.int_Sevices = int_Sevices;
        }
        public int getInt_Sevices() {
            return int_Sevices;
        }

        /**
         * Stored as binary floating point, so decimal amounts are not exact; for example 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double user_Balance_Total;
        public void setUser_Balance_Total(double user_Balance_Total) {
            this.user_Balance_Total = user_Balance_Total;
        }
        public double getUser_Balance_Total() {
            return user_Balance_Total;
        }

        /**
         * Here the getter comes before the setter; that order has no effect on parsing.
         */
        private String introduce;


        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Held as one string; a JSON array or object under this key would make the parse fail.
         */
        private String Role_Arr;
        public void setRole_Arr(String Role_Arr) {
            this.Role_Arr = Role_Arr;
        }
        public String getRole_Arr() {
            return Role_Arr;
        }

        /**
         * Parsed on its own, like Role_Arr, and kept as a single string.
         */
        private String Role_Arr_FunctionList;
        public void setRole_Arr_FunctionList(String Role_Arr_FunctionList) {
            this.Role_Arr_FunctionList = Role_Arr_FunctionList;
        }
        public String getRole_Arr_FunctionList() {
            return Role_Arr_FunctionList;
        }

    }
}
