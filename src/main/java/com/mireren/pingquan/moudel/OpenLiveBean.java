/*
 * Holds one record together with an error code string: the outer class carries errorCode and a
 * single DataBean, and DataBean keeps the record's many attributes as private fields, each reached
 * through a plain getter and setter pair. No method validates, converts or derives anything. Every
 * setter stores its argument as given and every getter hands back the stored value, so state lives
 * only in these fields and calls may come in any order. Fields that were never set keep Java
 * defaults: null for references, 0 for numbers and false for booleans.
 */
package com.mireren.pingquan.moudel;

public class OpenLiveBean {



    /**
     * Kept as text, so any check against a code value is a string comparison. It stays null until
     * setErrorCode runs.
     */
    private String errorCode;
    /**
     * A single record, not a list, unlike OpenLiveHistoryData, whose data is a List. It is null
     * until setData is called.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the same DataBean reference that was stored, so changes made through it show up here
     * too. Callers must handle null when setData was never called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an OpenLiveBean instance. Its numeric
     * and boolean fields are primitives, so a value of 0 or false can't be told apart from one
     * that was never set.
     */
    public static class DataBean {

        /**
         * ID is an int here, while OpenLiveHistoryData.DataBean keeps ID as a String, so moving a
         * value between the two needs an explicit conversion, such as Integer.parseInt on the
         * text.
         */
        private int ID;
        private String Title;
        private String Description;
        private int Int_hist;
        private String Vod_ID;
        private String Vod_Resoures;
        private String PicUrl;
        private int Member_ID;
        /**
         * Member_Tel and the other Object-typed fields accept a value of any type. A reader must
         * check the runtime type, for example with instanceof, before casting, or a wrong cast
         * throws ClassCastException.
         */
        private Object Member_Tel;
        private Object Member_Name;
        private Object Address;
        /**
         * Address_X and Address_Y are whole numbers, kept apart from the double Latitude and
         * Longitude below. Nothing here links or converts one pair to the other.
         */
        private int Address_X;
        private int Address_Y;
        /**
         * Doubles default to 0.0, which is itself a valid coordinate, so an unset position reads
         * as 0.0, 0.0 with no way to tell that it was never set.
         */
        private double Latitude;
        private double Longitude;
        private int Channel_ID;
        private Object Member_Address;
        private Object Costs;
        private int AddressMapType;
        private Object KeyWord;
        private Object Article_Abstract;
        private Object PicArr_Text;
        /**
         * PicArr is typed String while the neighbouring PicArr_Text is Object, so the two need
         * different handling when read: PicArr can be used as text directly, PicArr_Text only
         * after a type check.
         */
        private String PicArr;
        private String Lable;
        private int int_OrderID;
        private Object Url_app;
        private Object Url;
        private Object Url_caiji;
        private String otherParameter;
        private int Account_ID;
        private Object pubDate_AD_begin;
        private Object pubDate_AD_last;
        /**
         * bit_pub and the other bit_ fields are primitive booleans whose getters use the is
         * prefix, such as isBit_pub, rather than get.
         */
        private boolean bit_pub;
        private int MapType;
        private Object Channel_Arr;
        private boolean bit_Top;
        private Object Event;
        private int user_Group_ID;
        private boolean bit_share_sales;
        private int int_type;
        private boolean bit_show_pic;
        private boolean bit_Share;
        private int Channel_ID_Parent;
        private int int_user_area_ID;
        private boolean bit_state;
        private boolean bit_subscribe;
        private Object Channel_one;
        private Object Channel_two;
        private int pic_count;
        private int int_Praise;
        private String MachineVersion;
        private boolean bit_Command;
        private boolean bit_close;
        /**
         * pubDate is typed Object rather than a date class, so it holds whatever the setter
         * received. Format or parse it only after checking its type.
         */
        private Object pubDate;
        private boolean bit_create_group;
        /**
         * vodUrl is independent of Vod_ID and Vod_Resoures. Setting one leaves the others
         * untouched, so keeping them consistent is up to the caller.
         */
        private String vodUrl;
        private int vote_type;
        private int vote_count_member;
        private boolean vote_bit_Registered;
        private Object createData;
        /**
         * vote_count and vote_count_member are separate counters. Neither is computed from the
         * other or from vote_type here.
         */
        private int vote_count;

        /**
         * Returns 0 when setID was never called, because that is the int default, so an ID of 0
         * cannot mark a real record safely.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getInt_hist() {
            return Int_hist;
        }

        public void setInt_hist(int Int_hist) {
            this.Int_hist = Int_hist;
        }

        public String getVod_ID() {
            return Vod_ID;
        }

        public void setVod_ID(String Vod_ID) {
            this.Vod_ID = Vod_ID;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }

        public void setVod_Resoures(String Vod_Resoures) {
            this.Vod_Resoures = Vod_Resoures;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        /**
         * Returns whatever object was stored, which may be null or of any type, so cast only after
         * an instanceof check.
         */
        public Object getMember_Tel() {
            return Member_Tel;
        }

        public void setMember_Tel(Object Member_Tel) {
            this.Member_Tel = Member_Tel;
        }

        public Object getMember_Name() {
            return Member_Name;
        }

        public void setMember_Name(Object Member_Name) {
            this.Member_Name = Member_Name;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public int getAddress_X() {
            return Address_X;
        }

        public void setAddress_X(int Address_X) {
            this.Address_X = Address_X;
        }

        public int getAddress_Y() {
            return Address_Y;
        }

        public void setAddress_Y(int Address_Y) {
            this.Address_Y = Address_Y;
        }

        /**
         * Plain read with no range check, so values outside -90 to 90 pass through unchanged.
         */
        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public int getChannel_ID() {
            return Channel_ID;
        }

        public void setChannel_ID(int Channel_ID) {
            this.Channel_ID = Channel_ID;
        }

        public Object getMember_Address() {
            return Member_Address;
        }

        public void setMember_Address(Object Member_Address) {
            this.Member_Address = Member_Address;
        }

        public Object getCosts() {
            return Costs;
        }

        public void setCosts(Object Costs) {
            this.Costs = Costs;
        }

        public int getAddressMapType() {
            return AddressMapType;
        }

        public void setAddressMapType(int AddressMapType) {
            this.AddressMapType = AddressMapType;
        }

        public Object getKeyWord() {
            return KeyWord;
        }

        public void setKeyWord(Object KeyWord) {
            this.KeyWord = KeyWord;
        }

        public Object getArticle_Abstract() {
            return Article_Abstract;
        }

        public void setArticle_Abstract(Object Article_Abstract) {
            this.Article_Abstract = Article_Abstract;
        }

        public Object getPicArr_Text() {
            return PicArr_Text;
        }

        public void setPicArr_Text(Object PicArr_Text) {
            this.PicArr_Text = PicArr_Text;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setPicArr(String PicArr) {
            this.PicArr = PicArr;
        }

        public String getLable() {
            return Lable;
        }

        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public int getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(int int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public Object getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(Object Url_app) {
            this.Url_app = Url_app;
        }

        public Object getUrl() {
            return Url;
        }

        public void setUrl(Object Url) {
            this.Url = Url;
        }

        public Object getUrl_caiji() {
            return Url_caiji;
        }

        public void setUrl_caiji(Object Url_caiji) {
            this.Url_caiji = Url_caiji;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public Object getPubDate_AD_begin() {
            return pubDate_AD_begin;
        }

        public void setPubDate_AD_begin(Object pubDate_AD_begin) {
            this.pubDate_AD_begin = pubDate_AD_begin;
        }

        public Object getPubDate_AD_last() {
            return pubDate_AD_last;
        }

        public void setPubDate_AD_last(Object pubDate_AD_last) {
            this.pubDate_AD_last = pubDate_AD_last;
        }

        /**
         * Reads false both when the flag was set false and when it was never set.
         */
        public boolean isBit_pub() {
            return bit_pub;
        }

        public void setBit_pub(boolean bit_pub) {
            this.bit_pub = bit_pub;
        }

        public int getMapType() {
            return MapType;
        }

        public void setMapType(int MapType) {
            this.MapType = MapType;
        }

        public Object getChannel_Arr() {
            return Channel_Arr;
        }

        public void setChannel_Arr(Object Channel_Arr) {
            this.Channel_Arr = Channel_Arr;
        }

        public boolean isBit_Top() {
            return bit_Top;
        }

        public void setBit_Top(boolean bit_Top) {
            this.bit_Top = bit_Top;
        }

        public Object getEvent() {
            return Event;
        }

        public void setEvent(Object Event) {
            this.Event = Event;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public boolean isBit_share_sales() {
            return bit_share_sales;
        }

        public void setBit_share_sales(boolean bit_share_sales) {
            this.bit_share_sales = bit_share_sales;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public boolean isBit_show_pic() {
            return bit_show_pic;
        }

        public void setBit_show_pic(boolean bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        public boolean isBit_Share() {
            return bit_Share;
        }

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public int getChannel_ID_Parent() {
            return Channel_ID_Parent;
        }

        public void setChannel_ID_Parent(int Channel_ID_Parent) {
            this.Channel_ID_Parent = Channel_ID_Parent;
        }

        public int getInt_user_area_ID() {
            return int_user_area_ID;
        }

        public void setInt_user_area_ID(int int_user_area_ID) {
            this.int_user_area_ID = int_user_area_ID;
        }

        public boolean isBit_state() {
            return bit_state;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        public boolean isBit_subscribe() {
            return bit_subscribe;
        }

        public void setBit_subscribe(boolean bit_subscribe) {
            this.bit_subscribe = bit_subscribe;
        }

        public Object getChannel_one() {
            return Channel_one;
        }

        public void setChannel_one(Object Channel_one) {
            this.Channel_one = Channel_one;
        }

        public Object getChannel_two() {
            return Channel_two;
        }

        public void setChannel_two(Object Channel_two) {
            this.Channel_two = Channel_two;
        }

        public int getPic_count() {
            return pic_count;
        }

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Praise(int int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getMachineVersion() {
            return MachineVersion;
        }

        public void setMachineVersion(String MachineVersion) {
            this.MachineVersion = MachineVersion;
        }

        public boolean isBit_Command() {
            return bit_Command;
        }

        public void setBit_Command(boolean bit_Command) {
            this.bit_Command = bit_Command;
        }

        public boolean isBit_close() {
            return bit_close;
        }

        public void setBit_close(boolean bit_close) {
            this.bit_close = bit_close;
        }

        /**
         * Hands back the raw stored object. No date conversion happens here.
         */
        public Object getPubDate() {
            return pubDate;
        }

        public void setPubDate(Object pubDate) {
            this.pubDate = pubDate;
        }

        public boolean isBit_create_group() {
            return bit_create_group;
        }

        public void setBit_create_group(boolean bit_create_group) {
            this.bit_create_group = bit_create_group;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public int getVote_type() {
            return vote_type;
        }

        public void setVote_type(int vote_type) {
            this.vote_type = vote_type;
        }

        public int getVote_count_member() {
            return vote_count_member;
        }

        public void setVote_count_member(int vote_count_member) {
            this.vote_count_member = vote_count_member;
        }

        public boolean isVote_bit_Registered() {
            return vote_bit_Registered;
        }

        public void setVote_bit_Registered(boolean vote_bit_Registered) {
            this.vote_bit_Registered = vote_bit_Registered;
        }

        public Object getCreateData() {
            return createData;
        }

        public void setCreateData(Object createData) {
            this.createData = createData;
        }

        /**
         * Plain read of the stored count. No tally or sum over votes is done here.
         */
        public int getVote_count() {
            return vote_count;
        }

        public void setVote_count(int vote_count) {
            this.vote_count = vote_count;
        }
    }
}
