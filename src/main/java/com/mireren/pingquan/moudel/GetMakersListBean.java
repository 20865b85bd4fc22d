/*
 * Holds a result made of an errorCode string and a list of Data objects, where each element
 * carries its own Products, Accounts, MemberList, NewsList and ChannelList lists. The nested
 * classes are non-static inner classes distinct from the same-named ones in GetMakersInfo_sfBean,
 * so an object of one cannot be assigned where the other is expected. Every accessor stores or
 * returns the value unchanged, and nothing is copied or validated.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetMakersListBean {

    /**
     * Kept as text; compare it with equals.
     */
    private String errorCode;
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * A list of Data rather than a single object. It stays null until set, and the getter returns
     * the same list reference the setter was given, so edits by either side are shared.
     */
    private List<Data> data;
    public void setData(List<Data> data) {
        this.data = data;
    }
    public List<Data> getData() {
        return data;
    }

    /**
     * Inner class: each element needs an enclosing GetMakersListBean, as in outer.new Data(). It
     * has the same first scalar fields as the single-object form but fewer of them.
     */
    public class Data {

        private int Object_ID;
        public void setObject_ID(int Object_ID) {
            this.Object_ID = Object_ID;
        }
        public int getObject_ID() {
            return Object_ID;
        }

        private String Object_Name;
        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }
        public String getObject_Name() {
            return Object_Name;
        }

        private String Slogan;
        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }
        public String getSlogan() {
            return Slogan;
        }

        private String Logo;
        public void setLogo(String Logo) {
            this.Logo = Logo;
        }
        public String getLogo() {
            return Logo;
        }

        private String BackgroudLogo;
        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }
        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        /**
         * Each of the five list fields keeps the caller's reference and returns null until set, so
         * callers should check for null before iterating.
         */
        private List<Products> Products;
        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }
        public List<Products> getProducts() {
            return Products;
        }

        private List<Accounts> Accounts;
        public void setAccounts(List<Accounts> Accounts) {
            this.Accounts = Accounts;
        }
        public List<Accounts> getAccounts() {
            return Accounts;
        }

        private List<MemberList> MemberList;
        public void setMemberList(List<MemberList> MemberList) {
            this.MemberList = MemberList;
        }
        public List<MemberList> getMemberList() {
            return MemberList;
        }

        private List<NewsList> NewsList;
        public void setNewsList(List<NewsList> NewsList) {
            this.NewsList = NewsList;
        }
        public List<NewsList> getNewsList() {
            return NewsList;
        }

        private List<ChannelList> ChannelList;
        public void setChannelList(List<ChannelList> ChannelList) {
            this.ChannelList = ChannelList;
        }
        public List<ChannelList> getChannelList() {
            return ChannelList;
        }

    }


    /**
     * Same field names as Products in GetMakersInfo_sfBean, but here the two price fields are int,
     * and there is no pubDate field.
     */
    public class Products {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private int product_ID;
        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }
        public int getProduct_ID() {
            return product_ID;
        }

        private int int_type;
        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }
        public int getInt_type() {
            return int_type;
        }

        private int int_orderID;
        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }
        public int getInt_orderID() {
            return int_orderID;
        }

        private String 商品名称;
        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }
        public String get商品名称() {
            return 商品名称;
        }

        private String 商品主图;
        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }
        public String get商品主图() {
            return 商品主图;
        }

        private String 一句话描述;
        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }
        public String get一句话描述() {
            return 一句话描述;
        }

        /**
         * Held as int, so a price like 9.9 cannot be stored here. The setter takes an int, so a
         * caller with a double must convert it first, and a cast truncates, e.g. (int) 9.9 gives
         * 9.
         */
        private int 销售价;
        public void set销售价(int 销售价) {
            this.销售价 = 销售价;
        }
        public int get销售价() {
            return 销售价;
        }

        private int 市场价;
        public void set市场价(int 市场价) {
            this.市场价 = 市场价;
        }
        public int get市场价() {
            return 市场价;
        }

        /**
         * 价格_type and priceType are independent ints that both default to 0.
         */
        private int 价格_type;
        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }
        public int get价格_type() {
            return 价格_type;
        }

        private String 货号_平台;
        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }
        public String get货号_平台() {
            return 货号_平台;
        }

        private int int_sell;
        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }
        public int getInt_sell() {
            return int_sell;
        }

        private int int_hist;
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
        public int getInt_hist() {
            return int_hist;
        }

        private int 排序;
        public void set排序(int 排序) {
            this.排序 = 排序;
        }
        public int get排序() {
            return 排序;
        }

        private int 排序_平台;
        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }
        public int get排序_平台() {
            return 排序_平台;
        }

        /**
         * Only the get-style accessor exists for this boolean, and it reads false until set.
         */
        private boolean bit_Share;
        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }
        public boolean getBit_Share() {
            return bit_Share;
        }

        private int priceType;
        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }
        public int getPriceType() {
            return priceType;
        }

        /**
         * SN, RecordCount and PageCount are stored per product as given; nothing computes or
         * cross-checks them.
         */
        private int SN;
        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        private int RecordCount;
        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        private int PageCount;
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

    }

    /**
     * The Channle spelling is used in both the fields and the accessor names, so name-based
     * mapping must match it exactly.
     */
    public class ChannelList {

        private String ChannleName;
        public void setChannleName(String ChannleName) {
            this.ChannleName = ChannleName;
        }
        public String getChannleName() {
            return ChannleName;
        }

        private int ChannleID;
        public void setChannleID(int ChannleID) {
            this.ChannleID = ChannleID;
        }
        public int getChannleID() {
            return ChannleID;
        }

        private String ChannleLogo;
        public void setChannleLogo(String ChannleLogo) {
            this.ChannleLogo = ChannleLogo;
        }
        public String getChannleLogo() {
            return ChannleLogo;
        }

    }


    /**
     * Unlike Accounts in GetMakersInfo_sfBean, which holds product-style fields, this one holds
     * site and shop details. The two classes therefore share no fields beyond ID, SN, RecordCount,
     * PageCount and int_orderID.
     */
    public class Accounts {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        /**
         * The site and shop strings, together with Slogan, are stored exactly as given, with no
         * format checks.
         */
        private String site_Logo;
        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }
        public String getSite_Logo() {
            return site_Logo;
        }

        private String site_title;
        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }
        public String getSite_title() {
            return site_title;
        }

        private String shop_address;
        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }
        public String getShop_address() {
            return shop_address;
        }

        private String shop_tel;
        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }
        public String getShop_tel() {
            return shop_tel;
        }

        private String Slogan;
        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }
        public String getSlogan() {
            return Slogan;
        }

        private int SN;
        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        /**
         * RecordCount and PageCount read 0 until set, and neither is derived from the other.
         */
        private int RecordCount;
        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        private int PageCount;
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

        /**
         * Declared after the paging fields; field order has no effect on behaviour.
         */
        private int int_orderID;
        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }
        public int getInt_orderID() {
            return int_orderID;
        }

    }


    /**
     * Has no fields or methods, so its instances carry no values; a List<MemberList> here can only
     * convey how many elements there are.
     */
    public class MemberList {
    }


    /**
     * Same five fields as NewsList in GetMakersInfo_sfBean, but it is a separate inner type, so
     * values must be copied field by field to move between the two.
     */
    public class NewsList {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private String title;
        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        private int int_hist;
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
        public int getInt_hist() {
            return int_hist;
        }

        private int int_type;
        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }
        public int getInt_type() {
            return int_type;
        }

        private String PicUrl;
        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }
        public String getPicUrl() {
            return PicUrl;
        }

    }

}
