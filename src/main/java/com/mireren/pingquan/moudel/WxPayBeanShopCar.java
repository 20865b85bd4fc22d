package com.mireren.pingquan.moudel;

/**
 * WeChat prepay answer of the mall handler: {"errorCode":"200","data":{"partnerid":..,"prepayid":..,"noncestr":..,"timestamp":..,"sign":..}}
 */
public class WxPayBeanShopCar {
    private String errorCode;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
