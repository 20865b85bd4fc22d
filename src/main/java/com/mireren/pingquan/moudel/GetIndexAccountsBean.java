/*
 * Models a response that holds a string error code and a list of named groups. Each group holds a
 * list of ChannleData entries, and each entry carries display strings plus lists of Products,
 * Accounts and three further element types. Data moves one way: setters fill the object, then
 * readers walk data, then Data, then ChannleData, then the item lists, through the getters. Every
 * nested class is a non-static inner class, so each instance has to be created through an
 * enclosing GetIndexAccountsBean, as in bean.new Data(). No setter validates or copies its
 * argument, and every field starts at null, 0 or false until it is set.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetIndexAccountsBean {

    /**
     * Kept as a String, so checking a numeric code means comparing text or parsing it first. It is
     * null until setErrorCode runs.
     */
    private String errorCode;
    /**
     * Null until setData is called. getData never substitutes an empty list, so a caller that
     * iterates the result must check for null first.
     */
    private List<Data> data;

    public GetIndexAccountsBean() {
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One named group: ChannleName labels the group and ChannleData holds its entries in list
     * order.
     */
    public class Data {

        private String ChannleName;
        /**
         * The field has the same name as the type ChannleData. Where a simple name could mean
         * either, Java resolves it to the field, so code inside Data that needs the type should
         * use the qualified name GetIndexAccountsBean.ChannleData.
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
     * One entry: an Object_ID with a name, a slogan and two image strings, plus five item lists.
     * Each list is null until its own setter runs.
     */
    public class ChannleData {

        /**
         * An int, so an ID that was never set reads as 0, the same as an explicit 0.
         */
        private int Object_ID;
        private String Object_Name;
        private String Slogan;
        private String Logo;
        private String BackgroudLogo;
        /**
         * As with ChannleData in Data, each list field here shares its name with its element type,
         * and a simple name that could mean either resolves to the field.
         */
        private List<Products> Products;
        private List<Accounts> Accounts;
        private List<MemberList> MemberList;
        private List<NewsList> NewsList;
        private List<ChannelList> ChannelList;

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

        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }

        public String getBackgroudLogo() {
            return BackgroudLogo;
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

        public void setMemberList(List<MemberList> MemberList) {
            this.MemberList = MemberList;
        }

        public List<MemberList> getMemberList() {
            return MemberList;
        }

        public void setNewsList(List<NewsList> NewsList) {
            this.NewsList = NewsList;
        }

        public List<NewsList> getNewsList() {
            return NewsList;
        }

        public void setChannelList(List<ChannelList> ChannelList) {
            this.ChannelList = ChannelList;
        }

        public List<ChannelList> getChannelList() {
            return ChannelList;
        }
    }

    /**
     * An item in a ChannleData product list. Here 销售价 and 市场价 are int, while the fields of the
     * same names in Accounts are double, so copying values between the two needs a conversion.
     */
    public class Products {
        /**
         * setID appears above the ID field it writes. Methods may use fields declared anywhere in
         * the class, so declaration order here has no effect.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        private int ID;

        /**
         * Fields and accessors with Chinese names are ordinary Unicode identifiers. The source has
         * to be compiled with the encoding it is saved in, or these names will not resolve.
         */
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private int 销售价;
        private int 市场价;
        private int int_sell;
        private int 排序_平台;
        private int int_hist;
        private int int_type;
        private int 排序;
        /**
         * A boolean read through getBit_Share rather than an is- prefix. It defaults to false.
         */
        private boolean bit_Share;
        /**
         * SN, RecordCount and PageCount are stored on each item, so every element of a list
         * carries its own copy of these counts.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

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

        public void set销售价(int 销售价) {
            this.销售价 = 销售价;
        }

        public int get销售价() {
            return 销售价;
        }

        public void set市场价(int 市场价) {
            this.市场价 = 市场价;
        }

        public int get市场价() {
            return 市场价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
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

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public boolean getBit_Share() {
            return bit_Share;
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
     * Package-private, unlike Products, although ChannleData returns List<Accounts> from public
     * methods. Code outside the package can call those methods but cannot name the element type.
     * The fields match Products one for one, except that 销售价 and 市场价 are double.
     */
    class Accounts {
        private int ID;

        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        /**
         * A double, so a value such as 12.5 is kept as set. The int field of the same name in
         * Products could only take 12 after an explicit cast.
         */
        private double 销售价;
        private double 市场价;
        private int int_sell;
        private int 排序_平台;
        private int int_hist;
        private int int_type;
        private int 排序;
        private boolean bit_Share;
        private int SN;
        private int RecordCount;
        private int PageCount;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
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

        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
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

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public boolean getBit_Share() {
            return bit_Share;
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
     * MemberList, NewsList and ChannelList are package-private and declare no members, so an
     * element holds no values of its own. From ChannleData, a reader can only learn whether each
     * such list is null and how many elements it has.
     */
    class MemberList {
    }

    class NewsList {
    }

    class ChannelList {
    }
}
