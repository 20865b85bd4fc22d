package com.mireren.pingquan.activity.carpool;

import java.util.List;

/**
 * Sort options of the trip list: a label and the key sent as sortType.
 */
class SortBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    class Data {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
