/*
 * Holds a response whose data is a single Data object rather than a list. That object groups four
 * lists: catalog entries, countries, accounts and Account3EM entries. Each element type is a plain
 * holder with getters and setters, and Country also carries a checked flag that the app sets.
 * Every nested class here is a non-static inner class, so each instance is tied to an enclosing
 * GetCountryAccount3EMcatalogBean. Creating one from outside needs a form like bean.new Country().
 * The data object and its lists stay null until assigned.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetCountryAccount3EMcatalogBean {

    private String errorCode;
    /**
     * A single object, so callers reach the lists through getData() first. It is null until set,
     * so getData().getCountry() throws if data was never assigned.
     */
    private Data data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return this.data;
    }

    /**
     * Data is itself an inner class, so even the container needs an enclosing bean to be
     * constructed.
     */
    public class Data {
        private List<Account_Catalog> Account_Catalog;
        private List<Country> Country;
        private List<Account> Account;
        private List<Account3EM> Account3EM;

        /**
         * Qualified with the outer class name to name the nested type explicitly, since the field
         * Account_Catalog shares its spelling.
         */
        public List<GetCountryAccount3EMcatalogBean.Account_Catalog> getAccount_Catalog() {
            return Account_Catalog;
        }

        public void setAccount_Catalog(List<GetCountryAccount3EMcatalogBean.Account_Catalog> account_Catalog) {
            Account_Catalog = account_Catalog;
        }

        public void setCountry(List<Country> Country) {
            this.Country = Country;
        }

        public List<Country> getCountry() {
            return this.Country;
        }

        public void setAccount(List<Account> Account) {
            this.Account = Account;
        }

        public List<Account> getAccount() {
            return this.Account;
        }

        public void setAccount3EM(List<Account3EM> Account3EM) {
            this.Account3EM = Account3EM;
        }

        public List<Account3EM> getAccount3EM() {
            return this.Account3EM;
        }

    }

    /**
     * Same fields and types as ChannleData in GetAccountsPageInitBean, plus parent_ID, an int that
     * defaults to 0 when unset.
     */
    public class Account_Catalog {
        private int ID;
        private int parent_ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return this.parent_ID;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_Name() {
            return this.Channel_Name;
        }

        public void setChannel_Name_mobile(String Channel_Name_mobile) {
            this.Channel_Name_mobile = Channel_Name_mobile;
        }

        public String getChannel_Name_mobile() {
            return this.Channel_Name_mobile;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_Name_English() {
            return this.Channel_Name_English;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getChannel_icon() {
            return this.Channel_icon;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        public String getURL_GoTo() {
            return this.URL_GoTo;
        }


    }

    public class Country {
        private int ID;
        private String Ccname;
        private String Cename;
        private String National_Flag;

        /**
         * Defaults to false and changes only through setChecked; no other accessor touches it.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        public void setCcname(String ccname) {
            this.Ccname = ccname;
        }

        public String getCcname() {
            return this.Ccname;
        }

        public void setCename(String Cename) {
            this.Cename = Cename;
        }

        public String getCename() {
            return this.Cename;
        }

        public void setNational_Flag(String National_Flag) {
            this.National_Flag = National_Flag;
        }

        public String getNational_Flag() {
            return this.National_Flag;
        }


    }

    /**
     * Account and Account3EM have identical fields and accessors but are separate types, so a
     * List<Account> cannot be stored where a List<Account3EM> is expected.
     */
    public class Account {
        private int ID;
        /**
         * site_Logo has a capital L here, as in AccountsData, while LiveData spells it site_logo;
         * each getter name follows its own field.
         */
        private String site_Logo;
        private String site_title;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return this.site_title;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return this.site_Logo;
        }


    }

    public class Account3EM {
        private int ID;
        private String site_Logo;
        private String site_title;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return this.site_title;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return this.site_Logo;
        }


    }
}
