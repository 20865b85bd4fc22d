package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * City list tabs (Getuser_Group_Type); check marks the selected tab on the client.
 */
public class CitySwitchTopBean {
    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ID;
        private String Name;
        private boolean check;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
