/*
 * Holds a tab-list response: an error code and channel entries, each with display names in several
 * forms, an icon, a jump target and an ordering value. All values are strings, and the beans do no
 * sorting or validation of them.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

//尾货详情tabBean
public class TailDetailsTabBean {

    /**
     * errorCode : 100300
     * data : [{"ID":"5","Channel_Name":"证明材料","Channel_Name_mobile":"证明材料","Channel_Name_English":"","Channel_icon":"","URL_GoTo":"","int_OrderID":"0"}]
     */

    private String errorCode;
    /**
     * Null until set; entries keep whatever order the setter received.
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
     * Static nested, unlike the Data in TailDetailsBean, so it can be built without an outer
     * instance.
     */
    public static class Data {
        /**
         * ID : 5
         * Channel_Name : 证明材料
         * Channel_Name_mobile : 证明材料
         * Channel_Name_English :
         * Channel_icon :
         * URL_GoTo :
         * int_OrderID : 0
         */

        private String ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        /**
         * As the sample above shows, Channel_icon and URL_GoTo can hold empty strings, so a null
         * check alone misses that case.
         */
        private String Channel_icon;
        private String URL_GoTo;
        /**
         * int_OrderID is a string such as "0"; sorted as text, "10" comes before "9", so numeric
         * order needs parsing first.
         */
        private String int_OrderID;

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

        public void setChannel_Name_mobile(String Channel_Name_mobile) {
            this.Channel_Name_mobile = Channel_Name_mobile;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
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

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public String getInt_OrderID() {
            return int_OrderID;
        }
    }
}
