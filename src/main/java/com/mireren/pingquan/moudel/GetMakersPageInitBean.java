/*
 * Holds the result of a makers page-init request: an error code plus five lists of nested records
 * (background pictures, live entries, adverts, channels and maker profiles). Lombok generates the
 * accessors for each plain field. The nested classes are non-static inner classes, so outside code
 * can only create them through an outer instance, e.g. bean.new MakerData().
 */
package com.mireren.pingquan.moudel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetMakersPageInitBean {

    private String errorCode;
    /**
     * Each list field shares its name with its element type; in a type position the name still
     * resolves to the nested class, while in an expression it resolves to the field.
     */
    private List<BackgroundData> BackgroundData;
    private List<LiveData> LiveData;
    private List<AdvertData> AdvertData;
    private List<ChannleData> ChannleData;
    private List<MakerData> MakerData;


    @Getter
    @Setter
    public class MakerData {

        private int ID;
        private String pubDate_reg;
        private String pubDate_last;
        private int Member_ID_Parent;
        private String Mobile;
        private String NickName;
        private String RealName;
        private String headimgurl;
        private int int_Member_Article;
        private String job_business;
        private int authID;
        private int int_orderID;
        private boolean bit_auth;
        private String background;
        private int SN;
        private int RecordCount;
        private int PageCount;

        /**
         * For a boolean field Lombok would generate isBit_auth(); because this get-prefixed method
         * already exists, Lombok adds no other reader, so this is the only getter for the flag.
         */
        public boolean getBit_auth() {
            return bit_auth;
        }
    }

    @Getter
    @Setter
    public  class BackgroundData {

        private String LinkUrl;
        private String PicUrl;
        private int type;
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
        private int Member_ID_admin;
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
    public  class ChannleData {

        private int ID;
        private String Channel_Name;
        private String Channel_icon;
        private boolean bit_Master_Show;
        private boolean bit_pub_user;
        private int int_list_style;
        private boolean bit_show_Index;
        private String URL_GoTo;

        /**
         * The same rule covers the three channel flags: each hand-written get method stops Lombok
         * from adding its is-prefixed variant.
         */
        public boolean getBit_Master_Show() {
            return bit_Master_Show;
        }

        public boolean getBit_pub_user() {
            return bit_pub_user;
        }

        public boolean getBit_show_Index() {
            return bit_show_Index;
        }
    }
}
