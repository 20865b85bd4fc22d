package com.mireren.pingquan.moudel;

/**
 * WeChat prepay order: {"errorCode":"200","data":{"partnerid":..,"prepayid":..,"noncestr":..,"timeStamp":..,"sign":..}}
 */
public class WxpayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timeStamp;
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

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
