/*
 * Holds a menu response: an error code and a list of DataBean entries, each with string settings,
 * a boolean flag and a list of ChannelTwoBean children. Unlike the other beans alongside it, both
 * nested classes are static, so either can be created without an outer Menu instance. Menu and
 * DataBean implement Serializable, so a whole tree can go through Java serialization as long as
 * the list objects and their elements are serializable too. ChannelTwoBean also implements
 * Parcelable: it writes ID and then Channel_Name, and reads them back in that same order.
 */
package com.mireren.pingquan.moudel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable {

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

        private String ID;
        private String Channel_Name;
        private List<ChannelTwoBean> ChannelTwo;
        /**
         * Two String fields declared on one line; each has its own getter and setter.
         */
        private String bit_Master_Show,int_list_style;
        /**
         * Defaults to false until set. setFlag assigns it without this because the parameter
         * differs in case.
         */
        private boolean Flag;
        private String URL_GoTo;
        /**
         * Public, so callers can read or change it directly as well as through getType and
         * setType.
         */
        public String type;
        private String Channel_icon;

        /**
         * Prints only Channel_Name, the three bit_ fields and ChannelTwo, and leaves out ID, Flag,
         * URL_GoTo, type, Channel_icon and int_list_style. For example, with Channel_Name "A" and
         * everything else null it yields
         * DataBean{Channel_Name='A'bit_Master_Show='null'bit_show_Index='null'bit_pub_user='null',
         * ChannelTwo=null}. List elements print through ChannelTwoBean's toString, which is not
         * overridden, so they show as class name plus hash code.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "" +
                    "Channel_Name='" + Channel_Name +
                    "'bit_Master_Show='" + bit_Master_Show +
                    "'bit_show_Index='" + bit_show_Index +
                    "'bit_pub_user='" + bit_pub_user + '\'' +
                    ", ChannelTwo=" + ChannelTwo +
                    '}';
        }

        /**
         * Declared after toString but still usable there, because a method body can refer to a
         * field wherever that field is declared in the class.
         */
        private String bit_pub_user,bit_show_Index;

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String value) {
            this.URL_GoTo = value;
        }

        public String getBit_pub_user() {
            return bit_pub_user;
        }

        public void setBit_pub_user(String bit_pub_user) {
            this.bit_pub_user = bit_pub_user;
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



        public String getBit_Master_Show() {
            return bit_Master_Show;
        }

        public void setBit_Master_Show(String bit_Master_Show) {
            this.bit_Master_Show = bit_Master_Show;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String value) {
            this.Channel_icon = value;
        }

        public String getInt_list_style() {
            return int_list_style;
        }

        public void setInt_list_style(String int_list_style) {
            this.int_list_style = int_list_style;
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

        public void setID(String value) {
            this.ID = value;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String value) {
            this.Channel_Name = value;
        }

        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwoBean> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        /**
         * Parcelable and Serializable. Because DataBean is Serializable, a list of these
         * inside DataBean only serialises if the runtime list and its elements are serialisable,
         * so this class is Serializable too.
         */
        public static class ChannelTwoBean implements Parcelable, Serializable {

            private String ID;
            private String Channel_Name;

            /**
             * Must read fields in exactly the order writeToParcel writes them. If the two orders
             * differ, ID and Channel_Name come back swapped.
             */
            public ChannelTwoBean(Parcel in) {
                ID = in.readString();
                Channel_Name = in.readString();
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-arg
             * constructor; both fields stay null.
             */
            public ChannelTwoBean() {

            }

            public String getID() {
                return ID;
            }

            public void setID(String value) {
                this.ID = value;
            }

            public String getChannel_Name() {
                return Channel_Name;
            }

            public void setChannel_Name(String value) {
                this.Channel_Name = value;
            }

            /**
             * Android finds this public static field by name when it rebuilds ChannelTwoBean
             * objects from a Parcel. newArray returns an array of the requested size with every
             * slot null.
             */
            public static final Creator<ChannelTwoBean> CREATOR = new Creator<ChannelTwoBean>() {
                @Override
                public ChannelTwoBean createFromParcel(Parcel in) {
                    return new ChannelTwoBean(in);
                }

                @Override
                public ChannelTwoBean[] newArray(int size) {
                    return new ChannelTwoBean[size];
                }
            };

            /**
             * Returns 0 because the written data holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeString accepts null and readString gives null back, so a null ID or
             * Channel_Name survives the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ID);
                dest.writeString(Channel_Name);
            }
        }
    }
}
