/*
 * Describes a two-level result: an errorCode string, a list of DataBean records, and inside each
 * record a list of MenusBean entries. Both nested types are static, so either can be built without
 * an enclosing instance, and every scalar field is a String. The outer bean, each record and its
 * Menus list are linked only by the references passed to the setters. Nothing is copied or
 * checked, so what a caller sets is exactly what later getters return.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class RightMenuBean {

    private String errorCode;
    /**
     * Holds the record list by reference. It is null until setData is called, so code walking the
     * records must allow for a missing list.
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
        private String ID;
        private String mobile;
        private String realname;
        private String Card_ID;
        /**
         * int_auth_status and bit_auth are Strings despite their int_ and bit_ prefixes. A caller
         * needing a number or a flag has to convert the text and decide what null means.
         */
        private String int_auth_status;
        private String bit_auth;
        private String color_shop_Back;
        private String nickName;
        private String sex;
        private String job_business;
        private String headimgurl;
        /**
         * AttentionCount and FunsCount are also text. For example, comparing "10" with "9" as
         * Strings puts "10" first, so numeric ordering requires parsing.
         */
        private String AttentionCount;
        private String FunsCount;
        private String Class_Name;
        private String icon;
        /**
         * Menus is the record's only collection field. Its accessors are getMenus and setMenus. A
         * record given no menus reads as null, not as an empty list.
         */
        private List<MenusBean> Menus;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealname() {
            return realname;
        }

        public void setCard_ID(String Card_ID) {
            this.Card_ID = Card_ID;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        public void setInt_auth_status(String int_auth_status) {
            this.int_auth_status = int_auth_status;
        }

        public String getInt_auth_status() {
            return int_auth_status;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setColor_shop_Back(String color_shop_Back) {
            this.color_shop_Back = color_shop_Back;
        }

        public String getColor_shop_Back() {
            return color_shop_Back;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Stores the caller's list itself, so any later change to that list shows through
         * getMenus.
         */
        public void setMenus(List<MenusBean> Menus) {
            this.Menus = Menus;
        }

        public List<MenusBean> getMenus() {
            return Menus;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setAttentionCount(String AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public String getAttentionCount() {
            return AttentionCount;
        }

        public void setFunsCount(String FunsCount) {
            this.FunsCount = FunsCount;
        }

        public String getFunsCount() {
            return FunsCount;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Nested static inside DataBean, so outside code refers to it as
         * RightMenuBean.DataBean.MenusBean and can create it without a DataBean or a
         * RightMenuBean.
         */
        public static class MenusBean {
            private String ID;
            private String Channel_Name;
            private String Channel_Name_English;
            private String Channel_icon;
            private String URL_GoTo;
            /**
             * bit_pub, bit_show_Index and bit_Sidebar are Strings, so any true/false reading
             * depends on their exact text. For instance, Boolean.parseBoolean("1") returns false,
             * because that method accepts only "true", ignoring case.
             */
            private String bit_pub;
            private String bit_show_Index;
            private String bit_Sidebar;
            /**
             * A free-form String with no restriction on its values.
             */
            private String type;

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getID() {
                return ID;
            }

            public void setChannel_Name(String Channel_Name) {
                this.Channel_Name = Channel_Name;
            }

            public String getChannel_Name() {
                return Channel_Name;
            }

            public void setChannel_Name_English(String Channel_Name_English) {
                this.Channel_Name_English = Channel_Name_English;
            }

            public String getChannel_Name_English() {
                return Channel_Name_English;
            }

            public void setChannel_icon(String Channel_icon) {
                this.Channel_icon = Channel_icon;
            }

            public String getChannel_icon() {
                return Channel_icon;
            }

            public void setURL_GoTo(String URL_GoTo) {
                this.URL_GoTo = URL_GoTo;
            }

            public String getURL_GoTo() {
                return URL_GoTo;
            }

            public void setBit_pub(String bit_pub) {
                this.bit_pub = bit_pub;
            }

            public String getBit_pub() {
                return bit_pub;
            }

            public void setBit_show_Index(String bit_show_Index) {
                this.bit_show_Index = bit_show_Index;
            }

            public String getBit_show_Index() {
                return bit_show_Index;
            }

            public void setBit_Sidebar(String bit_Sidebar) {
                this.bit_Sidebar = bit_Sidebar;
            }

            public String getBit_Sidebar() {
                return bit_Sidebar;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

        }
    }
}
