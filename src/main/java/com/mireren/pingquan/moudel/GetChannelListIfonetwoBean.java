/*
 * Holds a two-level channel list: an error code and a list of Data entries. Each entry has an ID,
 * a name, a URL_GoTo and its own list of ChannelTwo children with the same three fields. All three
 * classes implement Serializable, so the tree can be written with Java serialization, provided the
 * list objects are serializable too. Both URL_GoTo getters turn null into an empty string.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class GetChannelListIfonetwoBean implements Serializable {

    private String errorCode;
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable{

        private String URL_GoTo;
        private String ID;
        private String Channel_Name;
        private List<ChannelTwo> ChannelTwo;

        public String getURL_GoTo() {
            // Returns "" instead of null so callers can call string methods directly. The field
            // itself still holds null, so a serialized copy keeps null.
            return URL_GoTo==null?"":URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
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

        public List<ChannelTwo> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwo> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        /**
         * Prints only the name and the child list. ChannelTwo has no toString of its own, so each
         * child shows in Object's default class-name@hash form.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "Channel_Name='" + Channel_Name + '\'' +", ChannelTwo="+ChannelTwo+'}';
        }

        public static class ChannelTwo implements Serializable{

            private String URL_GoTo;
            private String ID;
            private String Channel_Name;

            public String getURL_GoTo() {
                return URL_GoTo==null?"":URL_GoTo;
            }

            public void setURL_GoTo(String URL_GoTo) {
                this.URL_GoTo = URL_GoTo;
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
        }
    }
}
