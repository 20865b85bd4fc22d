/*
 * Holds one record of plain string fields and a list of DataBean entries, each of which carries
 * its own ArrayList of ProductsBean entries, so the data forms a three-level tree. The classes
 * have only getters and setters. Every value, counts and amounts included, is stored as a String,
 * so any arithmetic or comparison needs the caller to parse the text and handle null or malformed
 * input. Each getter returns the stored reference and each setter stores the reference it is
 * given, so a list obtained through getData or getProducts is shared with this object and edits to
 * it show up here.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets the whole tree go through Java serialization, but that only
 * succeeds when the List instance held in data is itself serializable, as ArrayList is. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming a field makes previously serialized copies unreadable.
 */
public class PackageDetailBean implements Serializable {
    private String errorCode;

    /**
     * Null until setData is called, so callers iterating it must check for null first; an empty
     * list is stored as it is.
     */
    private List<DataBean> data;
    private String ID;
    private String int_type;
    private String OrderNm_state_ID;
    /**
     * Names with non-ASCII characters are legal Java identifiers, and the matching getters and
     * setters embed the same characters. Any mapping of external keys onto fields by name must use
     * exactly these characters, so renaming one changes that mapping.
     */
    private String 收货人_姓名;
    private String 收货人_详细地址;
    private String 收货人_手机号码;
    private String 收货人_固定电话;
    private String pay_type;
    private String OrderID;
    private String pubDate;
    private String pubDate_付款日期;
    private String 订单_商品数量;
    private String 订单_总额;
    private String 订单_快递小计;
    private String 订单_总额_已付;
    private String 订单_店铺_备注;
    private String Member_ID;
    private String Member_ID_Parent;
    private String headimgurl;
    private String RealName;


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInt_type() {
        return int_type;
    }

    public void setInt_type(String int_type) {
        this.int_type = int_type;
    }

    public String getOrderNm_state_ID() {
        return OrderNm_state_ID;
    }

    /**
     * The parameter starts lower-case, so it differs from the field OrderNm_state_ID and the bare
     * name on the left is the field. Renaming the parameter to match the field would turn this
     * line into a self-assignment that leaves the field untouched.
     */
    public void setOrderNm_state_ID(String orderNm_state_ID) {
        OrderNm_state_ID = orderNm_state_ID;
    }

    public String get收货人_姓名() {
        return 收货人_姓名;
    }

    public void set收货人_姓名(String 收货人_姓名) {
        this.收货人_姓名 = 收货人_姓名;
    }

    public String get收货人_详细地址() {
        return 收货人_详细地址;
    }

    public void set收货人_详细地址(String 收货人_详细地址) {
        this.收货人_详细地址 = 收货人_详细地址;
    }

    public String get收货人_手机号码() {
        return 收货人_手机号码;
    }

    public void set收货人_手机号码(String 收货人_手机号码) {
        this.收货人_手机号码 = 收货人_手机号码;
    }

    public String get收货人_固定电话() {
        return 收货人_固定电话;
    }

    public void set收货人_固定电话(String 收货人_固定电话) {
        this.收货人_固定电话 = 收货人_固定电话;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrderID() {
        return OrderID;
    }

    /**
     * Same pattern as setOrderNm_state_ID: orderID and OrderID differ only in case, so the
     * unqualified name being assigned is the field.
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubDate_付款日期() {
        return pubDate_付款日期;
    }

    public void setPubDate_付款日期(String pubDate_付款日期) {
        this.pubDate_付款日期 = pubDate_付款日期;
    }

    public String get订单_商品数量() {
        return 订单_商品数量;
    }

    public void set订单_商品数量(String 订单_商品数量) {
        this.订单_商品数量 = 订单_商品数量;
    }

    public String get订单_总额() {
        return 订单_总额;
    }

    public void set订单_总额(String 订单_总额) {
        this.订单_总额 = 订单_总额;
    }

    public String get订单_快递小计() {
        return 订单_快递小计;
    }

    public void set订单_快递小计(String 订单_快递小计) {
        this.订单_快递小计 = 订单_快递小计;
    }

    public String get订单_总额_已付() {
        return 订单_总额_已付;
    }

    public void set订单_总额_已付(String 订单_总额_已付) {
        this.订单_总额_已付 = 订单_总额_已付;
    }

    public String get订单_店铺_备注() {
        return 订单_店铺_备注;
    }

    public void set订单_店铺_备注(String 订单_店铺_备注) {
        this.订单_店铺_备注 = 订单_店铺_备注;
    }

    public String getMember_ID() {
        return Member_ID;
    }

    public void setMember_ID(String Member_ID) {
        this.Member_ID = Member_ID;
    }

    public String getMember_ID_Parent() {
        return Member_ID_Parent;
    }

    public void setMember_ID_Parent(String Member_ID_Parent) {
        this.Member_ID_Parent = Member_ID_Parent;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean needs no enclosing PackageDetailBean and can be created or
     * serialized on its own.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String LogisId;
        private String LogisName;
        private String Remark;
        private String LogisCode;
        private String LogisContext;

        /**
         * Declared as ArrayList rather than List, so setProducts accepts only ArrayList values and
         * getProducts returns the concrete type. ArrayList is serializable, so DataBean stays
         * serializable as long as its elements are.
         */
        private ArrayList<ProductsBean> products;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLogisId() {
            return LogisId;
        }

        public void setLogisId(String LogisId) {
            this.LogisId = LogisId;
        }

        public String getLogisName() {
            return LogisName;
        }

        public void setLogisName(String LogisName) {
            this.LogisName = LogisName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getLogisCode() {
            return LogisCode;
        }

        public void setLogisCode(String LogisCode) {
            this.LogisCode = LogisCode;
        }

        public String getLogisContext() {
            return LogisContext;
        }

        public void setLogisContext(String LogisContext) {
            this.LogisContext = LogisContext;
        }

        public ArrayList<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Static class nested inside DataBean, so code outside refers to it as
         * PackageDetailBean.DataBean.ProductsBean. Like the outer levels, it holds only strings
         * and has no logic.
         */
        public static class ProductsBean implements Serializable {
            private String ID;
            private String product_ID;
            private String 商品名称;
            private String 商品主图;
            private String 商品ID码;
            /**
             * Num, Num_发货 and Num_已退 are independent strings, and nothing here keeps any relation
             * among them. A caller combining them must parse each one and guard against null: for
             * example, parsing "5", "2" and "1" and subtracting the last two from the first gives
             * 2.
             */
            private String Num;
            private String Num_发货;
            private String Num_已退;
            private String 最低销售价;
            private String 市场价;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getProduct_ID() {
                return product_ID;
            }

            public void setProduct_ID(String product_ID) {
                this.product_ID = product_ID;
            }

            public String get商品名称() {
                return 商品名称;
            }

            public void set商品名称(String 商品名称) {
                this.商品名称 = 商品名称;
            }

            public String get商品主图() {
                return 商品主图;
            }

            public void set商品主图(String 商品主图) {
                this.商品主图 = 商品主图;
            }

            public String get商品ID码() {
                return 商品ID码;
            }

            public void set商品ID码(String 商品ID码) {
                this.商品ID码 = 商品ID码;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getNum_发货() {
                return Num_发货;
            }

            public void setNum_发货(String Num_发货) {
                this.Num_发货 = Num_发货;
            }

            public String getNum_已退() {
                return Num_已退;
            }

            public void setNum_已退(String Num_已退) {
                this.Num_已退 = Num_已退;
            }

            public String get最低销售价() {
                return 最低销售价;
            }

            public void set最低销售价(String 最低销售价) {
                this.最低销售价 = 最低销售价;
            }

            public String get市场价() {
                return 市场价;
            }

            public void set市场价(String 市场价) {
                this.市场价 = 市场价;
            }
        }
    }
}
