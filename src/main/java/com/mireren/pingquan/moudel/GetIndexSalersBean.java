/*
 * Models a response shaped like GetIndexAccountsBean: data is a list of named groups, each group
 * holds ChannleData entries, and each entry carries display strings with a list of Products and a
 * list of Accounts. Here Accounts holds site_title, site_Logo, shop_address, shop_tel and Slogan
 * strings. Products adds ordering, price-type and product_ID fields and keeps prices as double.
 * Every nested class is a public non-static inner class, built through an enclosing
 * GetIndexSalersBean. Setters store values and list references as given, and every field starts at
 * null, 0 or false.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetIndexSalersBean {

    /**
     * A String error code, null until setErrorCode runs.
     */
    private String errorCode;
    /**
     * Null until setData runs. The setter keeps the given reference, so later edits to that list
     * are visible through getData.
     */
    private List<Data> data;

    public GetIndexSalersBean() {
    }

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
     * Laid out like GetIndexAccountsBean.Data but a distinct type, so an object of one cannot be
     * assigned to the other.
     */
    public class Data {

        private String ChannleName;
        /**
         * The field shares its name with the type ChannleData. Where a simple name inside Data is
         * ambiguous, Java resolves it to the field.
         */
        private List<ChannleData> ChannleData;

        public void setChannleName(String ChannleName) {
            this.ChannleName = ChannleName;
        }

        public String getChannleName() {
            return ChannleName;
        }

        public void setChannleData(List<ChannleData> ChannleData) {
            this.ChannleData = ChannleData;
        }

        public List<ChannleData> getChannleData() {
            return ChannleData;
        }
    }

    /**
     * Unlike its counterpart in GetIndexAccountsBean, this entry has only two lists, Products and
     * Accounts.
     */
    public class ChannleData {

        private int Object_ID;
        private String Object_Name;
        private String Slogan;
        private String Logo;
        private String BackgroudLogo;
        private List<Products> Products;
        private List<Accounts> Accounts;

        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        /**
         * Assigns without this. because the parameter differs from the field in case, and Java
         * names are case-sensitive. If the parameter were renamed to BackgroudLogo, this line
         * would assign the parameter to itself and leave the field unchanged.
         */
        public void setBackgroudLogo(String backgroudLogo) {
            BackgroudLogo = backgroudLogo;
        }

        public void setObject_ID(int Object_ID) {
            this.Object_ID = Object_ID;
        }

        public int getObject_ID() {
            return Object_ID;
        }

        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getLogo() {
            return Logo;
        }

        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }

        public List<Products> getProducts() {
            return Products;
        }

        public void setAccounts(List<Accounts> Accounts) {
            this.Accounts = Accounts;
        }

        public List<Accounts> getAccounts() {
            return Accounts;
        }
    }

    /**
     * An item in a ChannleData product list. 销售价 and 市场价 are double here, so fractional values are
     * kept as set.
     */
    public class Products {
        private int ID;

        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private double 销售价;
        private double 市场价;
        private int int_sell;
        private int 排序_平台;
        private int int_hist;
        /**
         * priceType and 价格_type are two separate int fields with their own accessors. Setting one
         * leaves the other at its own value, 0 if never set, so code must read the one that was
         * filled.
         */
        private int priceType;
        private int 价格_type;
        private int int_type;
        private int 排序;
        /**
         * 货号_平台 is a String, so it can hold non-numeric text, unlike the int ID fields.
         */
        private String 货号_平台;
        private boolean bit_Share;
        private int SN;
        private int RecordCount;
        private int PageCount;
        /**
         * product_ID is separate from ID. Both default to 0, and nothing here ties one to the
         * other.
         */
        private int product_ID;
        /**
         * int_orderID also appears in Accounts. The two fields belong to different classes and are
         * set independently.
         */
        private int int_orderID;

        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }

        public int getProduct_ID() {
            return product_ID;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void set排序(int 排序) {
            this.排序 = 排序;
        }

        public int get排序() {
            return 排序;
        }

        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public boolean getBit_Share() {
            return bit_Share;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        public void set销售价(double 销售价) {
            this.销售价 = 销售价;
        }

        public double get销售价() {
            return 销售价;
        }

        public void set市场价(double 市场价) {
            this.市场价 = 市场价;
        }

        public double get市场价() {
            return 市场价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getPriceType() {
            return priceType;
        }

        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }

        public int get价格_type() {
            return 价格_type;
        }


        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }

        public String get货号_平台() {
            return 货号_平台;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }
    }

    /**
     * Fields are declared in two blocks around the accessors. Where a field is declared has no
     * effect on the methods that use it.
     */
    public class Accounts {
        private int ID;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        private String site_title;
        private String shop_address;
        private String shop_tel;
        private String Slogan;
        private  int  int_orderID;

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        /**
         * The parameter Site_Logo differs from the field site_Logo only in the case of its first
         * letter. Java names are case-sensitive, so this line writes the field.
         */
        public void setSite_Logo(String Site_Logo) {
            this.site_Logo = Site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getSlogan() {
            return Slogan;
        }

        private String site_Logo;
        /**
         * SN, RecordCount and PageCount are stored on each account, so every element carries its
         * own copy.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }


    }
}
