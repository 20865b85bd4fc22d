/*
 * Holds an error code, an unpubcount string and a list of menu entries, each made of an int ID, a
 * Menu_name string and an int Account_ID.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AccountsProductChannel {

    private String unpubcount;
    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getUnpubcount() {
        return unpubcount;
    }

    public void setUnpubcount(String unpubcount) {
        this.unpubcount = unpubcount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the String-based beans beside it, the two id fields are int, so an entry never given
     * them reads 0 rather than null, and that default cannot be told apart from a real id of 0.
     */
    public static class DataBean {

        private int ID;
        private String Menu_name;
        private int Account_ID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getMenu_name() {
            return Menu_name;
        }

        public void setMenu_name(String Menu_name) {
            this.Menu_name = Menu_name;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }
    }
}
