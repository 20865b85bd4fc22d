/*
 * Holds a response listing entries, each with int ids, an ordering number and a type number, a
 * name, an icon string and an isChecked flag. Accessors only read and write fields; int fields
 * start at 0 and isChecked at false. DataBean is a non-static inner class, so each entry needs an
 * enclosing MkManageClassBean.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class MkManageClassBean {
    private String errorCode;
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

    public class DataBean implements Serializable {

        private String Icon;
        /**
         * Nothing here sorts by it; the list keeps whatever order it was given.
         */
        private int int_order;
        /**
         * Reads 0 when never set, and nothing here links entries to each other through it.
         */
        private int parent_ID;
        private String ClassName;
        private int ID;
        private int Member_ID;
        private int user_Group_ID;
        private int int_type;
        /**
         * Uses the JavaBean boolean pattern, isChecked and setChecked, so bean tools see a
         * property named checked rather than isChecked. It starts false.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setID(int value) {
            this.ID = value;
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

        public void setMember_ID(int value) {
            this.Member_ID = value;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

        public void setClassName(String value) {
            this.ClassName = value;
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

        public void setIcon(String value) {
            this.Icon = value;
        }

        public String getIcon() {
            return Icon;
        }

    }
}
