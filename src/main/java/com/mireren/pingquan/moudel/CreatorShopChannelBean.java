/*
 * Holds an error code string plus a list of flat Data records, each with the same eight fields as
 * CreatorShopBean.Channle; setters store values as given and getters return them unchanged.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class CreatorShopChannelBean {

    private String errorCode;
    /**
     * A List, not a single object as in CreatorShopBean; it is null until setData is called, and
     * the list reference is kept without copying.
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
     * Non-static inner class, so each Data needs an enclosing CreatorShopChannelBean; it is a
     * separate type from CreatorShopBean.Channle despite sharing its fields.
     */
    public class Data {

        /**
         * Unset int fields read as 0 and unset Strings as null.
         */
        private int ID;
        private int int_type;
        private int user_Group_ID;
        private int Member_ID;
        private int parent_ID;
        private String ClassName;
        private int int_order;
        private String Icon;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        /**
         * A bare int; nothing here checks that it matches the ID of another record in the list.
         */
        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setInt_order(int int_order) {
            this.int_order = int_order;
        }

        public int getInt_order() {
            return int_order;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getIcon() {
            return Icon;
        }

    }
}
