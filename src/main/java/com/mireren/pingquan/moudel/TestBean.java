/*
 * Holds a response made of an error code and a list of channel entries. Each entry carries display
 * fields, a selection flag and an optional list of second-level channels that have only a name and
 * an ID. All three classes implement Serializable, so a whole TestBean with its nested lists can
 * go through Java serialization, as long as the List objects it holds are serializable themselves.
 * Setters store whatever they are given, including null, without any checks.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class TestBean implements Serializable {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     * It is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Most fields here are public and also have accessors, so callers may read or write a
         * field either directly or through its getter and setter; both touch the same value.
         */
        public String Channel_Name;
        public String ID;
        public String type;
        /**
         * Flag and isCheck are two separate booleans: isFlag/setFlag use Flag, while
         * getCheck/setCheck use isCheck. Both are false until set.
         */
        private boolean Flag;
        private List<ChannelTwoBean> ChannelTwo;
        private boolean isCheck;
        public String bit_Master_Show;
        public String bit_show_Index;
        public String bit_pub_user;
        public String int_list_style;
        public String Channel_icon;

        @Override
        public String toString() {
            // Includes only Channel_Name, the three bit_ fields and ChannelTwo; ID, type, both
            // flags, the icon and the list style are left out. Only ChannelTwo is preceded by ",
            // ", so the earlier fields run together, e.g.
            // DataBean{Channel_Name='A'bit_Master_Show='1'bit_show_Index='0'bit_pub_user='1',
            // ChannelTwo=null}.
            return "DataBean{" +
                    "Channel_Name='" + Channel_Name + '\'' +
                    "bit_Master_Show='" + bit_Master_Show + '\'' +
                    "bit_show_Index='" + bit_show_Index + '\'' +
                    "bit_pub_user='" + bit_pub_user + '\'' +
                    ", ChannelTwo=" + ChannelTwo +
                    '}';
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean getCheck() {
            return isCheck;
        }

        public String getBit_pub_user() {
            return bit_pub_user;
        }

        public void setBit_pub_user(String bit_pub_user) {
            this.bit_pub_user = bit_pub_user;
        }

        public String getBit_Master_Show() {
            return bit_Master_Show;
        }

        public void setBit_Master_Show(String bit_Master_Show) {
            this.bit_Master_Show = bit_Master_Show;
        }

        public String getInt_list_style() {
            return int_list_style;
        }

        public void setInt_list_style(String int_list_style) {
            this.int_list_style = int_list_style;
        }


        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String channel_icon) {
            Channel_icon = channel_icon;
        }


        public String getBit_show_Index() {
            return bit_show_Index;
        }

        public void setBit_show_Index(String bit_show_Index) {
            this.bit_show_Index = bit_show_Index;
        }

        public boolean isFlag() {
            return Flag;
        }

        public void setFlag(boolean flag) {
            Flag = flag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }
        /**
         * Returns the stored list itself, which is null when no second-level channels were set.
         */
        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwoBean> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        /**
         * A second-level channel with just a name and an ID. Unlike DataBean, its fields are
         * private and can only be reached through the accessors.
         */
        public static class ChannelTwoBean implements Serializable {

            private String Channel_Name;
            private String ID;


            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getChannel_Name() {
                return Channel_Name;
            }

            public void setChannel_Name(String Channel_Name) {
                this.Channel_Name = Channel_Name;
            }

        }
    }
}
