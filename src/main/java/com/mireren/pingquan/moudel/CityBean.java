package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * City found for a location (Getuser_GroupBy_xy): its name, portal name and group id.
 */
public class CityBean {
    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String city_name;
        private String fullname;

        public String getId() {
            return id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getFullname() {
            return fullname;
        }
    }
}
