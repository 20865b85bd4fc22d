/*
 * Plain data holder: a top-level object carries an error-code string and one DataBean, and
 * DataBean groups seven lists of nested record types plus two string values. No method computes
 * anything; each accessor only reads or writes one field, so every rule about content, format or
 * units comes from whatever code fills and reads these objects. Object fields stay null and
 * numeric fields stay 0 until a setter runs, so a reader cannot tell an explicit zero from a value
 * that was never set. Every nested class here is static, so each can be created and filled on its
 * own without an enclosing instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Outer wrapper whose only job is to pair a status string with one payload object; it checks
 * neither of them against the other.
 */
public class GoodsDetailsBean {

    /**
     * Kept as a String, so any test of it must compare text (for example with equals) rather than
     * numbers; it is null until setErrorCode runs.
     */
    private String errorCode;
    /**
     * A single DataBean, not a list; if it was never set, a chained read such as
     * getData().getShopInfo() throws NullPointerException before reaching the inner getter.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload grouping; being static, it holds no link to a GoodsDetailsBean and can be built with
     * a plain new DataBean().
     */
    public static class DataBean {

        /**
         * The field name starts with a capital while its accessors are getBuyCar/setBuyCar; the
         * value is stored and returned as raw text with no checks.
         */
        private String BuyCar;
        /**
         * Despite the prefix this is a String, so a caller needing a number must parse it, e.g.
         * Integer.parseInt("3") gives 3, while a null or non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        private String intPerCount;
        /**
         * Each of the seven lists stays null until its setter runs and may also be set to an empty
         * list, so readers must handle both null and size 0 before indexing.
         */
        private List<ShopInfoBean> ShopInfo;
        private List<ProInfoBean> Pro_Info;
        private List<ProServiceBean> ProService;
        private List<ProParameterBean> ProParameter;
        private List<ProductCommentBean> ProductComment;
        private List<ProRecommendBean> ProRecommend;
        private List<PerListBean> PerList;

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing items
         * through the returned list changes what this bean holds.
         */
        public List<PerListBean> getPerList() {
            return PerList;
        }

        /**
         * Stores the caller's list reference directly; later changes the caller makes to that list
         * remain visible through getPerList.
         */
        public void setPerList(List<PerListBean> perList) {
            PerList = perList;
        }

        public String getIntPerCount() {
            return intPerCount;
        }

        public void setIntPerCount(String intPerCount) {
            this.intPerCount = intPerCount;
        }

        public String getBuyCar() {
            return BuyCar;
        }

        public void setBuyCar(String BuyCar) {
            this.BuyCar = BuyCar;
        }

        public List<ShopInfoBean> getShopInfo() {
            return ShopInfo;
        }

        public void setShopInfo(List<ShopInfoBean> ShopInfo) {
            this.ShopInfo = ShopInfo;
        }

        /**
         * The accessor keeps the underscore from the field name Pro_Info, so it is getPro_Info
         * rather than getProInfo.
         */
        public List<ProInfoBean> getPro_Info() {
            return Pro_Info;
        }

        public void setPro_Info(List<ProInfoBean> Pro_Info) {
            this.Pro_Info = Pro_Info;
        }

        public List<ProServiceBean> getProService() {
            return ProService;
        }

        public void setProService(List<ProServiceBean> ProService) {
            this.ProService = ProService;
        }

        public List<ProParameterBean> getProParameter() {
            return ProParameter;
        }

        public void setProParameter(List<ProParameterBean> ProParameter) {
            this.ProParameter = ProParameter;
        }

        public List<ProductCommentBean> getProductComment() {
            return ProductComment;
        }

        public void setProductComment(List<ProductCommentBean> ProductComment) {
            this.ProductComment = ProductComment;
        }

        public List<ProRecommendBean> getProRecommend() {
            return ProRecommend;
        }

        public void setProRecommend(List<ProRecommendBean> ProRecommend) {
            this.ProRecommend = ProRecommend;
        }


        /**
         * Record of seven fields: two int identifiers and five strings, each reachable only
         * through its own getter and setter.
         */
        public static class PerListBean {

            /**
             * Both int identifiers default to 0 when never set, which reads the same as a stored
             * 0.
             */
            private int Member_ID;
            private String Nickname;
            /**
             * Kept separately from Member_ID; nothing links or compares the two values.
             */
            private int Member_ID_Parent;
            private String RealName;
            private String Tel;
            private String mobile;
            private String headimgurl;


            /**
             * Accepts any int, including negatives, with no range check.
             */
            public void setMember_ID(int value) {
                this.Member_ID = value;
            }

            public int getMember_ID() {
                return this.Member_ID;
            }

            public void setNickname(String value) {
                this.Nickname = value;
            }

            public String getNickname() {
                return this.Nickname;
            }


            public void setRealName(String value) {
                this.RealName = value;
            }

            public String getRealName() {
                return this.RealName;
            }


            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobile() {
                return this.mobile;
            }


            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getHeadimgurl() {
                return this.headimgurl;
            }


            public void setMember_ID_Parent(int value) {
                this.Member_ID_Parent = value;
            }

            public int getMember_ID_Parent() {
                return this.Member_ID_Parent;
            }


            public void setTel(String value) {
                this.Tel = value;
            }

            public String getTel() {
                return this.Tel;
            }

        }

        /**
         * Largest record here: mostly doubles and strings, with a few ints and one Object-typed
         * field.
         */
        public static class ShopInfoBean {

            private int ID;
            private int Member_ID;
            private int Member_ID_Parent;
            /**
             * x and y are a pair of doubles that are stored and returned unchanged through
             * setX/getX and setY/getY.
             */
            private double x;
            private double y;
            /**
             * Although named with an int prefix, this and int_Comments are doubles; their setters
             * accept only int, so values set through them are whole numbers widened to double.
             */
            private double int_score;
            private double int_Comments;
            private double CostPerPerson;
            private double PerPerson;
            private String shop_address;
            private String shop_tel;
            private String shop_Introduction;
            private String shop_BusinessHours;
            private String shop_Introduction1;
            private String Slogan;
            private String NickName;
            private String headimgurl;
            /**
             * An int with no allowed set of values enforced; it reads 0 if never set.
             */
            private int IsAttention;
            /**
             * Declared as Object, so it holds whatever value was stored; a reader must test its
             * type with instanceof before casting, or a wrong cast throws ClassCastException.
             */
            private Object Member_ID_admin;
            private String shareurl;
            private String site_Logo;
            /**
             * Despite the suffix this is one String, not an array; any splitting into parts is
             * left to the caller.
             */
            private String site_Logo_arr;
            private String site_title;
            private int int_products;

            /**
             * Unlike CostPerPerson, this one has a setter that takes double, so a fractional value
             * such as 35.5 is kept exactly.
             */
            public double getPerPerson() {
                return PerPerson;
            }

            public void setPerPerson(double value) {
                this.PerPerson = value;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getSite_Logo() {
                return site_Logo;
            }

            public void setSite_Logo(String site_Logo) {
                this.site_Logo = site_Logo;
            }

            public String getSite_Logo_arr() {
                return site_Logo_arr;
            }

            public void setSite_Logo_arr(String site_Logo_arr) {
                this.site_Logo_arr = site_Logo_arr;
            }

            public String getSite_title() {
                return site_title;
            }

            public void setSite_title(String site_title) {
                this.site_title = site_title;
            }

            public String getSlogan() {
                return Slogan;
            }

            public void setSlogan(String value) {
                this.Slogan = value;
            }

            public String getShop_Introduction() {

                return shop_Introduction;
            }

            public void setShop_Introduction(String shop_Introduction) {
                this.shop_Introduction = shop_Introduction;
            }

            public double getInt_score() {
                return this.int_score;
            }

            /**
             * The int argument is widened into the double field: setInt_score(4) stores 4.0, and
             * getInt_score then returns 4.0; a value like 4.5 cannot be passed without a cast, and
             * (int) 4.5 becomes 4.
             */
            public void setInt_score(int value) {
                this.int_score = value;
            }

            public double getInt_Comments() {
                return this.int_Comments;
            }

            /**
             * Same widening as setInt_score: setInt_Comments(120) stores 120.0 in the double
             * field.
             */
            public void setInt_Comments(int value) {
                this.int_Comments = value;
            }

            public double getCostPerPerson() {
                return this.CostPerPerson;
            }

            /**
             * The int is widened into the double field, so setCostPerPerson(58) makes
             * getCostPerPerson return 58.0.
             */
            public void setCostPerPerson(int value) {
                this.CostPerPerson = value;
            }

            public String getShop_address() {
                return this.shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }


            public String getShop_tel() {
                return this.shop_tel;
            }

            public void setShop_tel(String value) {
                this.shop_tel = value;
            }

            public String getShop_BusinessHours() {
                return this.shop_BusinessHours;
            }

            public void setShop_BusinessHours(String value) {
                this.shop_BusinessHours = value;
            }

            public String getShop_Introduction1() {
                return this.shop_Introduction1;
            }

            public void setShop_Introduction1(String value) {
                this.shop_Introduction1 = value;
            }

            public double getX() {
                return this.x;
            }

            public void setX(double value) {
                this.x = value;
            }

            public double getY() {
                return this.y;
            }

            public void setY(double value) {
                this.y = value;
            }


            public String getShareurl() {
                return this.shareurl;
            }

            public void setShareurl(String value) {
                this.shareurl = value;
            }

            public int getMember_ID() {
                return this.Member_ID;
            }

            public void setMember_ID(int value) {
                this.Member_ID = value;
            }

            public int getMember_ID_Parent() {
                return this.Member_ID_Parent;
            }

            public void setMember_ID_Parent(int value) {
                this.Member_ID_Parent = value;
            }

            public String getHeadimgurl() {
                return this.headimgurl;
            }

            public void setHeadimgurl(String value) {
                this.headimgurl = value;
            }

            public String getNickName() {
                return this.NickName;
            }

            public void setNickName(String value) {
                this.NickName = value;
            }

            public int getIsAttention() {
                return this.IsAttention;
            }

            public void setIsAttention(int value) {
                this.IsAttention = value;
            }

            /**
             * Returns the stored Object untouched; the caller must handle null and check the
             * runtime type.
             */
            public Object getMember_ID_admin() {
                return this.Member_ID_admin;
            }

            /**
             * Accepts any object, including null, with no type restriction.
             */
            public void setMember_ID_admin(Object value) {
                this.Member_ID_admin = value;
            }

            public int getInt_products() {
                return int_products;
            }

            public void setInt_products(int int_products) {
                this.int_products = int_products;
            }
        }

        /**
         * Product record mixing ASCII and non-ASCII field identifiers; each accessor name is
         * formed by putting get or set directly before the identifier unchanged.
         */
        public static class ProInfoBean {

            private int ID;
            /**
             * Java allows these non-ASCII identifiers; the fields carry no annotations, so any
             * mapping by field name relies on these exact spellings, and renaming one changes
             * which key it matches.
             */
            private String 商品图片;
            private String 商品名称;
            private String 商品主图;
            private String 产地;
            private String 品牌;
            private int 商品编号;
            private String 运费明细;
            private String 一句话描述;
            /**
             * Both prices are doubles with double-typed setters here, so a value such as 12.5
             * keeps its fraction, unlike the int-taking price setters in ProRecommendBean.
             */
            private double 销售价;
            private double 市场价;
            private int Account_ID;
            private int int_type;
            /**
             * Held as one String; any structure inside it is not parsed by this class.
             */
            private String product_Attribute_Arr;
            private int 排序;
            private int 排序_平台;
            private int int_sell;
            private int int_hist;
            private String product_guarantee;
            /**
             * Mixed-script identifier; its accessors are get价格_type and set价格_type with the name
             * kept as is.
             */
            private String 价格_type;

            public String get价格_type() {
                return 价格_type;
            }

            public void set价格_type(String value) {
                this.价格_type = value;
            }

            public String getProduct_Attribute_Arr() {
                return product_Attribute_Arr;
            }

            public void setProduct_Attribute_Arr(String product_Attribute_Arr) {
                this.product_Attribute_Arr = product_Attribute_Arr;
            }

            public int getID() {
                return this.ID;
            }

            public void setID(int value) {
                this.ID = value;
            }


            public int getInt_type() {
                return this.int_type;
            }

            public void setInt_type(int int_type) {
                this.int_type = int_type;
            }

            public int get排序() {
                return this.排序;
            }

            public void set排序(int value) {
                this.排序 = value;
            }

            public int getAccount_ID() {
                return this.Account_ID;
            }

            public void setAccount_ID(int value) {
                this.Account_ID = value;
            }

            public int get排序_平台() {
                return this.排序_平台;
            }

            public void set排序_平台(int value) {
                this.排序_平台 = value;
            }

            public String get商品名称() {
                return this.商品名称;
            }

            public void set商品名称(String value) {
                this.商品名称 = value;
            }

            public String get商品主图() {
                return this.商品主图;
            }

            public void set商品主图(String value) {
                this.商品主图 = value;
            }

            public String get商品图片() {
                return this.商品图片;
            }

            public void set商品图片(String value) {
                this.商品图片 = value;
            }

            public String get产地() {
                return this.产地;
            }

            public void set产地(String value) {
                this.产地 = value;
            }

            public String get品牌() {
                return this.品牌;
            }

            public void set品牌(String value) {
                this.品牌 = value;
            }

            public int get商品编号() {
                return this.商品编号;
            }

            public void set商品编号(int value) {
                this.商品编号 = value;
            }

            public String get运费明细() {
                return this.运费明细;
            }

            public void set运费明细(String value) {
                this.运费明细 = value;
            }

            public String get一句话描述() {
                return this.一句话描述;
            }

            public void set一句话描述(String value) {
                this.一句话描述 = value;
            }

            public double get销售价() {
                return this.销售价;
            }

            /**
             * Stores the double as given: set销售价(12.5) makes get销售价 return 12.5.
             */
            public void set销售价(double value) {
                this.销售价 = value;
            }

            public double get市场价() {
                return this.市场价;
            }

            public void set市场价(double value) {
                this.市场价 = value;
            }


            public int getInt_sell() {
                return this.int_sell;
            }

            public void setInt_sell(int int_sell) {
                this.int_sell = int_sell;
            }

            public int getInt_hist() {
                return this.int_hist;
            }

            public void setInt_hist(int int_hist) {
                this.int_hist = int_hist;
            }


            public String getProduct_guarantee() {
                return product_guarantee;
            }

            public void setProduct_guarantee(String product_guarantee) {
                this.product_guarantee = product_guarantee;
            }
        }

        /**
         * Service entry of one id and two text fields; the id field is lowercase here, so its
         * accessors are getId/setId rather than getID.
         */
        public static class ProServiceBean {

            private int id;
            private String Class_Name;
            private String Class_Remark;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClass_Name() {
                return this.Class_Name;
            }

            public void setClass_Name(String value) {
                this.Class_Name = value;
            }

            public String getClass_Remark() {
                return this.Class_Remark;
            }

            public void setClass_Remark(String value) {
                this.Class_Remark = value;
            }

        }

        /**
         * Name/Remark pair of strings with no link between the two values.
         */
        public static class ProParameterBean {

            private String Name;
            private String Remark;

            public void setName(String value) {
                this.Name = value;
            }

            public String getName() {
                return this.Name;
            }

            public void setRemark(String value) {
                this.Remark = value;
            }

            public String getRemark() {
                return this.Remark;
            }

        }

        /**
         * Comment record that also carries SN, RecordCount and PageCount on each item, so those
         * values repeat on every element of the list.
         */
        public static class ProductCommentBean {

            private int ID;
            private int Product_ID;
            private int Member_ID_Parent;
            private int Member_ID;
            private String ContentEvaluation;
            private String Image;
            /**
             * A double whose setter takes int, so values set through it are whole numbers widened
             * to double.
             */
            private double Score_product;
            private int int_praise;
            private int int_reply;
            /**
             * Kept as raw text; no date parsing or format check happens here.
             */
            private String pubDate;
            private String NickName;
            private String RealName;
            private String headimgurl;
            private String CommentReply;
            /**
             * SN, RecordCount and PageCount are ints defaulting to 0, so an unset count reads the
             * same as an empty result.
             */
            private int SN;
            private int RecordCount;
            private int PageCount;
            /**
             * Single String; any attribute structure inside it is left to the caller.
             */
            private String product_Attribute_Model_Value;

            public String getProduct_Attribute_Model_Value() {
                return product_Attribute_Model_Value;
            }

            public void setProduct_Attribute_Model_Value(String product_Attribute_Model_Value) {
                this.product_Attribute_Model_Value = product_Attribute_Model_Value;
            }

            public int getID() {
                return this.ID;
            }

            public void setID(int value) {
                this.ID = value;
            }

            public int getProduct_ID() {
                return this.Product_ID;
            }

            public void setProduct_ID(int value) {
                this.Product_ID = value;
            }


            public String getContentEvaluation() {
                return this.ContentEvaluation;
            }

            public void setContentEvaluation(String value) {
                this.ContentEvaluation = value;
            }

            public String getImage() {
                return this.Image;
            }

            public void setImage(String value) {
                this.Image = value;
            }

            public double getScore_product() {
                return this.Score_product;
            }

            /**
             * Widens the int: setScore_product(5) stores 5.0 and getScore_product returns 5.0.
             */
            public void setScore_product(int value) {
                this.Score_product = value;
            }

            public int getInt_praise() {
                return int_praise;
            }

            public void setInt_praise(int int_praise) {
                this.int_praise = int_praise;
            }

            public int getInt_reply() {
                return int_reply;
            }

            public void setInt_reply(int int_reply) {
                this.int_reply = int_reply;
            }

            public String getPubDate() {
                return pubDate;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }


            public int getMember_ID() {
                return this.Member_ID;
            }

            public void setMember_ID(int value) {
                this.Member_ID = value;
            }

            public int getMember_ID_Parent() {
                return this.Member_ID_Parent;
            }

            public void setMember_ID_Parent(int value) {
                this.Member_ID_Parent = value;
            }

            public String getNickName() {
                return this.NickName;
            }

            public void setNickName(String value) {
                this.NickName = value;
            }

            public String getRealName() {
                return this.RealName;
            }

            public void setRealName(String value) {
                this.RealName = value;
            }

            public String getHeadimgurl() {
                return this.headimgurl;
            }

            public void setHeadimgurl(String value) {
                this.headimgurl = value;
            }

            public String getCommentReply() {
                return this.CommentReply;
            }

            public void setCommentReply(String value) {
                this.CommentReply = value;
            }

            public int getSN() {
                return this.SN;
            }

            public void setSN(int value) {
                this.SN = value;
            }

            public int getRecordCount() {
                return this.RecordCount;
            }

            public void setRecordCount(int value) {
                this.RecordCount = value;
            }

            public int getPageCount() {
                return this.PageCount;
            }

            public void setPageCount(int value) {
                this.PageCount = value;
            }

        }

        /**
         * Shares many field names with ProInfoBean but has no common supertype, so code handling
         * both must treat them as separate classes.
         */
        public static class ProRecommendBean {

            private int ID;
            private String 商品主图;
            private String 商品名称;
            private String 产地;
            private String 一句话描述;
            /**
             * Both prices are doubles, but their setters below take int, so values set through
             * them carry no fractional part.
             */
            private double 销售价;
            private double 市场价;
            private int 排序;
            private int int_type;
            private int Account_ID;
            private int 排序_平台;
            private int int_sell;
            private int int_hist;

            public int getID() {
                return this.ID;
            }

            public void setID(int value) {
                this.ID = value;
            }

            public int getInt_type() {
                return this.int_type;
            }

            public void setInt_type(int int_type) {
                this.int_type = int_type;
            }

            public int get排序() {
                return this.排序;
            }

            public void set排序(int value) {
                this.排序 = value;
            }

            public int getAccount_ID() {
                return this.Account_ID;
            }

            public void setAccount_ID(int value) {
                this.Account_ID = value;
            }

            public int get排序_平台() {
                return this.排序_平台;
            }

            public void set排序_平台(int value) {
                this.排序_平台 = value;
            }

            public String get商品名称() {
                return this.商品名称;
            }

            public void set商品名称(String value) {
                this.商品名称 = value;
            }

            public String get商品主图() {
                return this.商品主图;
            }

            public void set商品主图(String value) {
                this.商品主图 = value;
            }

            public String get产地() {
                return this.产地;
            }

            public void set产地(String value) {
                this.产地 = value;
            }


            public String get一句话描述() {
                return this.一句话描述;
            }

            public void set一句话描述(String value) {
                this.一句话描述 = value;
            }

            public double get销售价() {
                return this.销售价;
            }

            /**
             * The int is widened into the double field: set销售价(99) stores 99.0; passing 9.9 needs
             * a cast, and (int) 9.9 becomes 9.
             */
            public void set销售价(int value) {
                this.销售价 = value;
            }

            public double get市场价() {
                return this.市场价;
            }

            /**
             * Same widening as set销售价: set市场价(128) makes get市场价 return 128.0.
             */
            public void set市场价(int value) {
                this.市场价 = value;
            }


            public int getInt_sell() {
                return this.int_sell;
            }

            public void setInt_sell(int int_sell) {
                this.int_sell = int_sell;
            }

            /**
             * Plain int counter that defaults to 0 when never set.
             */
            public int getInt_hist() {
                return this.int_hist;
            }

            public void setInt_hist(int int_hist) {
                this.int_hist = int_hist;
            }

        }
    }
}
