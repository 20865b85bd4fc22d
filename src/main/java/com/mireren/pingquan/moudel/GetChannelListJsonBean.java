/*
 * Holds a channel-list response: an error code and a list of DataBean channels, each with optional
 * second-level ChannelTwoBean entries. Besides the response values, each DataBean keeps two
 * booleans, isCheck and Flag, that the app sets for selection display. Only DataBean and
 * ChannelTwoBean implement Serializable; the outer wrapper does not. Java serialization can
 * therefore write a single channel but not the whole response.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class GetChannelListJsonBean {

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


    public static class DataBean implements Serializable{
        /**
         * Several fields are public and also have accessors, so code can write them directly and
         * skip the setters. The flag-like values bit_show_Index, bit_pub_user and bit_Master_Show
         * are Strings, not booleans.
         */
        public String ID;
        public String Channel_Name;
        private List<ChannelTwoBean> ChannelTwo;

        public String Channel_icon;
        public String type;
        public String bit_show_Index;
        private boolean isCheck;    //是否选中
        private boolean Flag;      //选中与未选中样式
        public String bit_pub_user;
        public String int_list_style;
        public String bit_Master_Show;

        /**
         * The accessor pair for isCheck is setCheck/getCheck, and the value defaults to false on a
         * new instance.
         */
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

        /**
         * Prints the name, the three bit_ values and the child list, leaving out ID, icon, type
         * and both selection booleans. Only ChannelTwo is preceded by a comma: a channel named
         * News with values 1, 1, 0 and no children gives
         * DataBean{Channel_Name='News'bit_Master_Show='1'bit_show_Index='1'bit_pub_user='0',
         * ChannelTwo=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Channel_Name='" + Channel_Name + '\'' +
                    "bit_Master_Show='" + bit_Master_Show + '\'' +
                    "bit_show_Index='" + bit_show_Index + '\'' +
                    "bit_pub_user='" + bit_pub_user + '\'' +
                    ", ChannelTwo=" + ChannelTwo +
                    '}';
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

        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwoBean> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        /**
         * Child entries carry only ID and name, with no URL_GoTo and no null-to-empty handling,
         * unlike ChannelTwo in GetChannelListIfonetwoBean.
         */
        public static class ChannelTwoBean implements Serializable{

            private String ID;
            private String Channel_Name;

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
