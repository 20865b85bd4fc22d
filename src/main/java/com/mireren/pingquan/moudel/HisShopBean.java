/*
 * Holds a response whose data is one DataBean object rather than a list. That DataBean carries a
 * BuyCar string and three lists: shop records, member records and product-menu records. Every
 * nested type is a static class made only of fields, getters and setters, so each can be built and
 * filled on its own. No method validates, converts or copies: lists and objects are stored and
 * returned by reference, and unset primitive fields read as 0, 0.0 or false, while unset
 * references read as null. Callers reach a record through getData(), then one of the list getters,
 * then an index, and must check each step for null, because nothing is initialized here.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class HisShopBean {

    private String errorCode;
    /**
     * A single object, not a list as in the sibling response beans. getData() returns null until
     * setData is called, so getData().getShopInfo() throws NullPointerException on a bean that was
     * never filled.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three record lists and BuyCar. None of the lists is created here, so each getter
     * returns null until its setter is called.
     */
    public static class DataBean {

        /**
         * Stored as text only. Nothing in this class reads or derives it.
         */
        private String BuyCar;
        /**
         * Even when set, the list may be empty. Reading get(0) needs a size check first, or it
         * throws IndexOutOfBoundsException.
         */
        private List<ShopInfoBean> ShopInfo;
        private List<MemberInfoBean> MemberInfo;
        private List<ProductMenuBean> ProductMenu;


        public String getBuyCar() {
            return BuyCar;
        }

        public void setBuyCar(String BuyCar) {
            this.BuyCar = BuyCar;
        }

        public List<ShopInfoBean> getShopInfo() {
            return ShopInfo;
        }

        public void setShopInfo(List<ShopInfoBean> ShopInfo) {
            this.ShopInfo = ShopInfo;
        }

        public List<MemberInfoBean> getMemberInfo() {
            return MemberInfo;
        }

        public void setMemberInfo(List<MemberInfoBean> MemberInfo) {
            this.MemberInfo = MemberInfo;
        }

        public List<ProductMenuBean> getProductMenu() {
            return ProductMenu;
        }

        public void setProductMenu(List<ProductMenuBean> ProductMenu) {
            this.ProductMenu = ProductMenu;
        }

        /**
         * One shop record. It mixes int counters, text fields and two double coordinates. All of
         * them are stored exactly as set, with no range or format checks.
         */
        public static class ShopInfoBean {

            private int ID;
            private String site_title;
            private String Slogan;
            private String shop_Introduction;
            /**
             * A separate field from shop_Introduction, with its own getter and setter. Changing
             * one never changes the other.
             */
            private String shop_Introduction1;
            private String site_Logo;
            /**
             * A second logo field kept as one string next to site_Logo. Nothing here splits it or
             * keeps it in step with site_Logo.
             */
            private String site_Logo_arr;
            /**
             * These three ints default to 0 when unset, so a shop with no data and a shop with a
             * real 0 look the same.
             */
            private int int_score;
            private int int_Comments;
            private int CostPerPerson;
            private String shop_address;
            private String shop_tel;
            private String shop_BusinessHours;
            private String shareurl;
            /**
             * Primitive doubles default to 0.0, so a record whose coordinates were never set reads
             * as the point (0.0, 0.0) instead of as missing. Code that plots or measures distance
             * should not treat 0.0 as proof of a location.
             */
            private double x;
            private double y;
            private String headimgurl;
            private String NickName;
            /**
             * Two independent ints. Nothing checks that they differ or refer to existing members.
             */
            private int Member_ID;
            private int Member_ID_Parent;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getSite_Logo() {
                return site_Logo;
            }

            public void setSite_Logo(String site_Logo) {
                this.site_Logo = site_Logo;
            }

            public String getSite_Logo_arr() {
                return site_Logo_arr;
            }

            public void setSite_Logo_arr(String site_Logo_arr) {
                this.site_Logo_arr = site_Logo_arr;
            }

            public String getSite_title() {
                return site_title;
            }

            public void setSite_title(String site_title) {
                this.site_title = site_title;
            }

            public String getSlogan() {
                return Slogan;
            }

            public void setSlogan(String Slogan) {
                this.Slogan = Slogan;
            }

            public String getShop_Introduction() {
                return shop_Introduction;
            }

            public void setShop_Introduction(String shop_Introduction) {
                this.shop_Introduction = shop_Introduction;
            }

            public int getInt_score() {
                return int_score;
            }

            public void setInt_score(int int_score) {
                this.int_score = int_score;
            }

            public int getInt_Comments() {
                return int_Comments;
            }

            public void setInt_Comments(int int_Comments) {
                this.int_Comments = int_Comments;
            }

            public int getCostPerPerson() {
                return CostPerPerson;
            }

            public void setCostPerPerson(int CostPerPerson) {
                this.CostPerPerson = CostPerPerson;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public void setShop_tel(String shop_tel) {
                this.shop_tel = shop_tel;
            }

            public String getShop_BusinessHours() {
                return shop_BusinessHours;
            }

            public void setShop_BusinessHours(String shop_BusinessHours) {
                this.shop_BusinessHours = shop_BusinessHours;
            }

            public String getShop_Introduction1() {
                return shop_Introduction1;
            }

            public void setShop_Introduction1(String shop_Introduction1) {
                this.shop_Introduction1 = shop_Introduction1;
            }

            public double getX() {
                return x;
            }

            public void setX(double x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public int getMember_ID() {
                return Member_ID;
            }

            public void setMember_ID(int Member_ID) {
                this.Member_ID = Member_ID;
            }

            public int getMember_ID_Parent() {
                return Member_ID_Parent;
            }

            public void setMember_ID_Parent(int Member_ID_Parent) {
                this.Member_ID_Parent = Member_ID_Parent;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }
        }

        /**
         * One member record with ids, profile text, relation flags and counters. As elsewhere, int
         * fields start at 0 and String fields start at null. Some flag-like values are ints and
         * others are Strings, so they are tested in different ways.
         */
        public static class MemberInfoBean {

            private int ID;
            private String Address;
            private int Account_ID;
            private int user_Group_ID;
            private String mobile;
            private String realname;
            /**
             * Unlike the int flags below, this one is a String. Comparing it needs equals with the
             * constant on the left to stay safe on null.
             */
            private String bit_auth;
            private int int_type_news;
            private String user_area_Name;
            private int user_area_ID;
            private String job_business;
            private String job_position;
            private String shareUrl;
            private String nickName;
            private String CompanyName;

            /**
             * The role list and its function list are each a single String. Nothing here splits
             * them into items, so any membership test has to parse the text.
             */
            private String Role_Arr;

            private String Role_Arr_FunctionList;

            private int Member_ID_Parent;

            /**
             * An int that reads as 0 when never set. Nothing limits its range.
             */
            private int sex;

            private int Account_ID_admin;
            private String icon;

            private String headimgurl;
            private String Class_Name;


            /**
             * The two counts are ints stored as given. Nothing updates them when IsAttention
             * changes, so a caller that toggles one must set the others itself.
             */
            private int AttentionCount;
            private int FunsCount;
            private int IsAttention;
            private int IsRole;
            /**
             * A String, while IsAttention and IsRole are ints. Code that treats these alike has to
             * compare this one by text and the others by number.
             */
            private String IsMyClient;

            public int getIsRole() {
                return IsRole;
            }

            public void setIsRole(int IsRole) {
                this.IsRole = IsRole;
            }

            public int getInt_type_news() {
                return int_type_news;
            }

            public void setInt_type_news(int int_type_news) {
                this.int_type_news = int_type_news;
            }

            public int getInt_Member_Article() {
                return int_Member_Article;
            }

            public void setInt_Member_Article(int int_Member_Article) {
                this.int_Member_Article = int_Member_Article;
            }

            /**
             * Declared between methods. Its position has no effect on behaviour.
             */
            private int int_Member_Article;

            public String getClass_Name() {
                return Class_Name;
            }

            public void setClass_Name(String Class_Name) {
                this.Class_Name = Class_Name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }


            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getAccount_ID() {
                return Account_ID;
            }

            public void setAccount_ID(int Account_ID) {
                this.Account_ID = Account_ID;
            }

            public int getUser_Group_ID() {
                return user_Group_ID;
            }

            public void setUser_Group_ID(int user_Group_ID) {
                this.user_Group_ID = user_Group_ID;
            }

            public int getMember_ID_Parent() {
                return Member_ID_Parent;
            }

            public void setMember_ID_Parent(int Member_ID_Parent) {
                this.Member_ID_Parent = Member_ID_Parent;
            }

            public int getAccount_ID_admin() {
                return Account_ID_admin;
            }

            public void setAccount_ID_admin(int Account_ID_admin) {
                this.Account_ID_admin = Account_ID_admin;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getBit_auth() {
                return bit_auth;
            }

            public void setBit_auth(String bit_auth) {
                this.bit_auth = bit_auth;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRole_Arr() {
                return Role_Arr;
            }

            public void setRole_Arr(String Role_Arr) {
                this.Role_Arr = Role_Arr;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }


            public String getJob_business() {
                return job_business;
            }

            public void setJob_business(String job_business) {
                this.job_business = job_business;
            }

            public String getRole_Arr_FunctionList() {
                return Role_Arr_FunctionList;
            }

            public void setRole_Arr_FunctionList(String Role_Arr_FunctionList) {
                this.Role_Arr_FunctionList = Role_Arr_FunctionList;
            }


            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getUser_area_Name() {
                return user_area_Name;
            }

            public void setUser_area_Name(String user_area_Name) {
                this.user_area_Name = user_area_Name;
            }

            public int getUser_area_ID() {
                return user_area_ID;
            }

            public void setUser_area_ID(int user_area_ID) {
                this.user_area_ID = user_area_ID;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getJob_position() {
                return job_position;
            }

            public void setJob_position(String job_position) {
                this.job_position = job_position;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getAttentionCount() {
                return AttentionCount;
            }

            public void setAttentionCount(int AttentionCount) {
                this.AttentionCount = AttentionCount;
            }

            public int getFunsCount() {
                return FunsCount;
            }

            public void setFunsCount(int FunsCount) {
                this.FunsCount = FunsCount;
            }

            public int getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(int IsAttention) {
                this.IsAttention = IsAttention;
            }

            public String getEmail() {
                return Email;
            }

            /**
             * The parameter is lowercase email, so the bare name Email on the next line refers to
             * the field. If the parameter were renamed Email, the assignment would write to the
             * parameter itself and leave the field unchanged.
             */
            public void setEmail(String email) {
                Email = email;
            }

            private String Email;

            public String getIsMyClient() {
                return IsMyClient;
            }

            public void setIsMyClient(String IsMyClient) {
                this.IsMyClient = IsMyClient;
            }
        }

        /**
         * One product-menu entry. Two of its fields are typed Object and two are booleans, read
         * through is-prefixed getters, so their unset values are null and false.
         */
        public static class ProductMenuBean {

            private int ID;
            /**
             * Typed Object, so it holds whatever was set, of any class or null. Callers must check
             * instanceof before casting.
             */
            private Object ID_org;
            private int Account_ID;
            private int user_Group_ID;
            private String Menu_name;
            /**
             * An int that defaults to 0. Nothing here links it to another entry's ID or checks for
             * cycles.
             */
            private int parent_ID;
            private String Link_URL;
            private int Channel_ID;
            private String icon;
            /**
             * Both booleans default to false and are read through isBit_pub and isBit_Recommend,
             * following the JavaBeans boolean-getter pattern.
             */
            private boolean bit_pub;
            private boolean bit_Recommend;
            private int bit_orderID;
            private int int_type;
            /**
             * Also typed Object. The same instanceof-before-cast rule applies as for ID_org.
             */
            private Object bit_op;
            private String Describtion;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            /**
             * Returns the stored Object unchanged. Casting it to the wrong type throws
             * ClassCastException at the caller, not here.
             */
            public Object getID_org() {
                return ID_org;
            }

            public void setID_org(Object ID_org) {
                this.ID_org = ID_org;
            }

            public int getAccount_ID() {
                return Account_ID;
            }

            public void setAccount_ID(int Account_ID) {
                this.Account_ID = Account_ID;
            }

            public int getUser_Group_ID() {
                return user_Group_ID;
            }

            public void setUser_Group_ID(int user_Group_ID) {
                this.user_Group_ID = user_Group_ID;
            }

            public String getMenu_name() {
                return Menu_name;
            }

            public void setMenu_name(String Menu_name) {
                this.Menu_name = Menu_name;
            }

            public int getParent_ID() {
                return parent_ID;
            }

            public void setParent_ID(int parent_ID) {
                this.parent_ID = parent_ID;
            }

            public String getLink_URL() {
                return Link_URL;
            }

            public void setLink_URL(String Link_URL) {
                this.Link_URL = Link_URL;
            }

            public int getChannel_ID() {
                return Channel_ID;
            }

            public void setChannel_ID(int Channel_ID) {
                this.Channel_ID = Channel_ID;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public boolean isBit_pub() {
                return bit_pub;
            }

            public void setBit_pub(boolean bit_pub) {
                this.bit_pub = bit_pub;
            }

            public boolean isBit_Recommend() {
                return bit_Recommend;
            }

            public void setBit_Recommend(boolean bit_Recommend) {
                this.bit_Recommend = bit_Recommend;
            }

            public int getBit_orderID() {
                return bit_orderID;
            }

            public void setBit_orderID(int bit_orderID) {
                this.bit_orderID = bit_orderID;
            }

            public int getInt_type() {
                return int_type;
            }

            public void setInt_type(int int_type) {
                this.int_type = int_type;
            }

            public Object getBit_op() {
                return bit_op;
            }

            public void setBit_op(Object bit_op) {
                this.bit_op = bit_op;
            }

            public String getDescribtion() {
                return Describtion;
            }

            /**
             * The field and accessor names keep this exact spelling. Renaming either changes the
             * property name that reflective code sees.
             */
            public void setDescribtion(String Describtion) {
                this.Describtion = Describtion;
            }
        }
    }
}
