/*
 * Holds an error code plus two separate lists. data1 holds Data1 entries with image, link and ID
 * text, and data2 holds Data2 entries with channel names, an icon, a target URL, an ID and a
 * parent_ID. Both element types are inner classes, so each instance needs an enclosing
 * ShopHomeBean. The list fields come after the accessors and errorCode comes last, which Java
 * allows; declaration order does not change how the fields are read or written.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopHomeBean {
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData1(List<Data1> data1) {
        this.data1 = data1;
    }

    public List<Data1> getData1() {
        return data1;
    }

    public void setData2(List<Data2> data2) {
        this.data2 = data2;
    }

    public List<Data2> getData2() {
        return data2;
    }

    /**
     * Both lists stay null until set, and the getters return the stored references, not copies.
     */
    private List<Data1> data1;
    private List<Data2> data2;

    /**
     * Non-static inner class, so construct it with outer.new Data2(), not new
     * ShopHomeBean.Data2().
     */
    public class Data2 {
        private String Channel_Name;
        private String Channel_Name_English;
        private String Channel_Name_mobile;
        private String Channel_icon;
        private String URL_GoTo;
        private String ID;
        /**
         * parent_ID is just another String. Nothing in this class matches it against any Data2's
         * ID, so building a hierarchy from it is the caller's work.
         */
        private String parent_ID;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getParent_ID() {
            return parent_ID;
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

    }

    /**
     * Also non-static, with the same outer-instance requirement as Data2.
     */
    public class Data1 {
        private String imgurl;
        private String linkurl;
        private String ID;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

    }

    private String errorCode;
}
