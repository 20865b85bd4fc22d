package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Answer of OP=GetWuLiu: {"data":{"data":[{"context":"...","ftime":"..."}]}}, newest step first.
 */
public class WuLiuBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
