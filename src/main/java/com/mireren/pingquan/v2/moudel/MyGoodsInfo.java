/*
 * Gson target for a goods response: an errorCode string and a list of Data records, one for each
 * product. Every field in Data is a String, including the counts, prices and paging totals, so
 * numbers arrive as text and callers have to parse them themselves. Field names, including the
 * non-ASCII ones, must match the JSON keys character for character.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MyGoodsInfo {
    private String errorCode;
    /**
     * Null when the key is missing; with an empty list there is no item to read the paging fields
     * from.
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
     * Gson assigns these fields by name and does not call the setters.
     */
    public class Data {
        private String product_ID;
        public void setProduct_ID(String product_ID) {
            this.product_ID = product_ID;
        }
        public String getProduct_ID() {
            return product_ID;
        }

        private String Description;
        public void setDescription(String Description) {
            this.Description = Description;
        }
        public String getDescription() {
            return Description;
        }

        /**
         * A JSON number such as 12 is stored as the text "12".
         */
        private String int_hist;
        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }
        public String getInt_hist() {
            return int_hist;
        }

        private String int_sell;
        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }
        public String getInt_sell() {
            return int_sell;
        }

        /**
         * Java allows these characters in identifiers, and Gson matches the key against them
         * literally.
         */
        private String 商品主图;
        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }
        public String get商品主图() {
            return 商品主图;
        }

        private String 商品名称;
        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }
        public String get商品名称() {
            return 商品名称;
        }

        /**
         * Prices arrive as text and must be parsed before any arithmetic.
         */
        private String 销售价;
        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }
        public String get销售价() {
            return 销售价;
        }

        private String 市场价;
        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }
        public String get市场价() {
            return 市场价;
        }

        private String 成本价;
        public void set成本价(String 成本价) {
            this.成本价 = 成本价;
        }
        public String get成本价() {
            return 成本价;
        }

        private String site_title;
        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }
        public String getSite_title() {
            return site_title;
        }

        private String site_url;
        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }
        public String getSite_url() {
            return site_url;
        }

        private String productLinkApp;
        public void setProductLinkApp(String productLinkApp) {
            this.productLinkApp = productLinkApp;
        }
        public String getProductLinkApp() {
            return productLinkApp;
        }

        private String AccountLinkAPP;
        public void setAccountLinkAPP(String AccountLinkAPP) {
            this.AccountLinkAPP = AccountLinkAPP;
        }
        public String getAccountLinkAPP() {
            return AccountLinkAPP;
        }

        private String productLinkPC;
        public void setProductLinkPC(String productLinkPC) {
            this.productLinkPC = productLinkPC;
        }
        public String getProductLinkPC() {
            return productLinkPC;
        }

        private String AccountLinkPC;
        public void setAccountLinkPC(String AccountLinkPC) {
            this.AccountLinkPC = AccountLinkPC;
        }
        public String getAccountLinkPC() {
            return AccountLinkPC;
        }

        /**
         * A String here, while MemberInfo.Data maps a key of the same name to an int.
         */
        private String Account_ID;
        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }
        public String getAccount_ID() {
            return Account_ID;
        }

        private String 货号_平台;
        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }
        public String get货号_平台() {
            return 货号_平台;
        }

        private String SN;
        public void setSN(String SN) {
            this.SN = SN;
        }
        public String getSN() {
            return SN;
        }

        /**
         * The paging totals are repeated on every item instead of sitting on the outer object, so
         * they are read from one of the items.
         */
        private String RecordCount;
        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }
        public String getRecordCount() {
            return RecordCount;
        }

        private String PageCount;
        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
        public String getPageCount() {
            return PageCount;
        }
    }
}
