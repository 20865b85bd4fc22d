/*
 * Holds a catalog response: an error code and a list of catalog entries, each pointing to another
 * through parent_ID. The beans only store what they are given, and any tree built from the parent
 * links is left to callers.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopTabBean {

    private String errorCode;
    /**
     * Null until set; entries stay in the order the setter received them.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * ID and parent_ID are both strings, so matching a child to its parent means string
         * equality, under which "05" and "5" differ.
         */
        private String ID;
        private String parent_ID;
        private String Catalog_Name;
        private String Catalog_EngListName;
        private String Catalog_Ico;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getParent_ID() {
            return parent_ID;
        }

        public void setCatalog_Name(String Catalog_Name) {
            this.Catalog_Name = Catalog_Name;
        }

        public String getCatalog_Name() {
            return Catalog_Name;
        }

        public void setCatalog_EngListName(String Catalog_EngListName) {
            this.Catalog_EngListName = Catalog_EngListName;
        }

        public String getCatalog_EngListName() {
            return Catalog_EngListName;
        }

        public void setCatalog_Ico(String Catalog_Ico) {
            this.Catalog_Ico = Catalog_Ico;
        }

        public String getCatalog_Ico() {
            return Catalog_Ico;
        }
    }
}
