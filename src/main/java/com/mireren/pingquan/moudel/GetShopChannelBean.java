/*
 * Holds a channel catalogue result: an error code and a list of top-level Data entries. Each entry
 * carries its own name, icon, ids and a list of CatalogSub children, which have the same fields
 * but no child list. The two levels form a tree linked only by list containment; parent_ID is
 * stored, but nothing here checks that it matches the enclosing entry's ID. All members are plain
 * setters and getters with no validation.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetShopChannelBean {

    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }



    /**
     * Null until setData runs; the stored list is the caller's own object, not a copy.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static, so entries can be created without a GetShopChannelBean instance, unlike CatalogSub
     * below.
     */
    public static class Data {
        /**
         * The field has the same name as the CatalogSub type; where a type is expected the name
         * still means the class, while in expressions inside Data it means this field.
         */
        private List<CatalogSub> CatalogSub;
        private String Catalog_EngListName;
        private String Catalog_Ico;
        private String Catalog_Name;
        private int ID;
        private int parent_ID;

        public void setCatalogSub(List<CatalogSub> CatalogSub) {
            this.CatalogSub = CatalogSub;
        }

        public List<CatalogSub> getCatalogSub() {
            return CatalogSub;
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

        public void setCatalog_Name(String Catalog_Name) {
            this.Catalog_Name = Catalog_Name;
        }

        public String getCatalog_Name() {
            return Catalog_Name;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

    }
    /**
     * A non-static inner class of GetShopChannelBean, not of Data, so every CatalogSub needs an
     * enclosing GetShopChannelBean instance (outer.new CatalogSub()) even though it is listed
     * under a Data entry.
     */
    public  class CatalogSub {
        private String Catalog_EngListName;
        private String Catalog_Ico;
        private String Catalog_Name;
        private int ID;
        /**
         * Unset ints read as 0, so a child with parent_ID 0 looks the same as one whose parent was
         * never set.
         */
        private int parent_ID;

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

        public void setCatalog_Name(String Catalog_Name) {
            this.Catalog_Name = Catalog_Name;
        }

        public String getCatalog_Name() {
            return Catalog_Name;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

    }
}
