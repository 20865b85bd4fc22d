package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * A city portal's account (GetUser_GroupInfo): ids, API domain, logo, name and description.
 */
public class UserGroupAccountBean {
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
        private String account_id;
        private String domain_api;
        private String logo;
        private String fullname;
        private String Site_Logo;
        private String Slogan;
        private String APP_Desc;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getDomain_api() {
            return domain_api;
        }

        public String getLogo() {
            return logo;
        }

        public String getFullname() {
            return fullname;
        }

        public String getSite_Logo() {
            return Site_Logo;
        }

        public String getSlogan() {
            return Slogan;
        }

        public String getAPP_Desc() {
            return APP_Desc;
        }
    }
}
