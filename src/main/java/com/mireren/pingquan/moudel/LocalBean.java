package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Reported track points of a trip; X is latitude and Y longitude, as uploaded.
 */
public class LocalBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private double X;
        private double Y;

        public double getX() {
            return X;
        }

        public double getY() {
            return Y;
        }
    }
}
