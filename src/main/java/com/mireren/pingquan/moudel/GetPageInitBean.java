/*
 * Holds an error code and the banner, live, advert and channel lists of a page-init response, with
 * Lombok supplying accessors. BannerData and ChannleData are static nested classes and can be
 * created without an outer bean, while LiveData and AdvertData are inner classes that need one.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetPageInitBean {

    private String errorCode;
    private List<BannerData> BannerData;
    private List<LiveData> LiveData;
    private List<AdvertData> AdvertData;
    private List<ChannleData> ChannleData;

    @Getter
    @Setter
    public static class BannerData {

        private String LinkUrl;
        private String PicUrl;
        private int type;

        /**
         * Declaring this constructor removes the implicit no-argument one, so a BannerData can
         * only be built with a picture URL; LinkUrl and type stay null and 0 until set.
         */
        public BannerData(String picUrl) {
            PicUrl = picUrl;
        }
    }

    @Getter
    @Setter
    public  class LiveData {

        private int ID;
        private String title;
        private int int_hist;
        private int int_type;
        private String PicUrl;
        private int Account_ID;
        private String site_logo;
        private String site_title;
        private String Slogan;
        private String shop_s_province;

    }

    @Getter
    @Setter
    public  class AdvertData {

        private String LinkUrl;
        private String PicUrl;
        private int type;
    }

    @Getter
    @Setter
    public static class ChannleData {

        private int ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;
    }
}
