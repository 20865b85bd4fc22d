/*
 * Holds an account list result: an errorCode plus a list of Data entries. Each entry describes a
 * site through names, country and account IDs, logo text, an introduction, a flag value, and four
 * nested lists of Tel_Pc, AccountProduct_Type, Account_shop_tel and TypenumInfo. Every nested
 * class is an inner, non-static class, so building any of them in code needs an enclosing
 * GetAccount_ListBean instance. There are only accessors and no logic.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetAccount_ListBean {

    private String errorCode;

    /**
     * Stays null until setData runs, and getData hands back the stored list itself rather than a
     * copy.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }
    public String getErrorCode(){
        return this.errorCode;
    }
    public void setData(List<Data> data){
        this.data = data;
    }
    public List<Data> getData(){
        return this.data;
    }
    /**
     * An inner class, created with outer.new Data(). Each list field inside stays null until its
     * setter runs.
     */
    public class Data {

        private String Ccname;

        /**
         * The field has the same name as its element type, as do AccountProduct_Type,
         * Account_shop_tel and TypenumInfo below. Java keeps variable and type names apart, so
         * List<Tel_Pc> still names the class declared later.
         */
        private List<Tel_Pc> Tel_Pc;

        private String Cename;

        private int Country_ID;

        /**
         * The field and both its accessors use the spelling Accuount_ID, so renaming one means
         * renaming all three together.
         */
        private int Accuount_ID;

        private String site_title;

        private String site_Logo;

        private List<AccountProduct_Type> AccountProduct_Type;

        /**
         * site_Logo_arr is a separate String from site_Logo, and nothing here derives one from the
         * other.
         */
        private String site_Logo_arr;

        private String shop_Introduction;

        private List<Account_shop_tel> Account_shop_tel;

        private String National_Flag;

        private List<TypenumInfo> TypenumInfo;
        public void setCcname(String Ccname){
            this.Ccname = Ccname;
        }
        public String getCcname(){
            return this.Ccname;
        }
        public void setTel_Pc(List<Tel_Pc> Tel_Pc){
            this.Tel_Pc = Tel_Pc;
        }
        public List<Tel_Pc> getTel_Pc(){
            return this.Tel_Pc;
        }
        public void setCename(String Cename){
            this.Cename = Cename;
        }
        public String getCename(){
            return this.Cename;
        }
        public void setCountry_ID(int Country_ID){
            this.Country_ID = Country_ID;
        }
        public int getCountry_ID(){
            return this.Country_ID;
        }
        public void setAccuount_ID(int Accuount_ID){
            this.Accuount_ID = Accuount_ID;
        }
        public int getAccuount_ID(){
            return this.Accuount_ID;
        }
        public void setSite_title(String site_title){
            this.site_title = site_title;
        }
        public String getSite_title(){
            return this.site_title;
        }
        public void setSite_Logo(String site_Logo){
            this.site_Logo = site_Logo;
        }
        public String getSite_Logo(){
            return this.site_Logo;
        }
        public void setAccountProduct_Type(List<AccountProduct_Type> AccountProduct_Type){
            this.AccountProduct_Type = AccountProduct_Type;
        }
        public List<AccountProduct_Type> getAccountProduct_Type(){
            return this.AccountProduct_Type;
        }
        public void setSite_Logo_arr(String site_Logo_arr){
            this.site_Logo_arr = site_Logo_arr;
        }
        public String getSite_Logo_arr(){
            return this.site_Logo_arr;
        }
        public void setShop_Introduction(String shop_Introduction){
            this.shop_Introduction = shop_Introduction;
        }
        public String getShop_Introduction(){
            return this.shop_Introduction;
        }
        public void setAccount_shop_tel(List<Account_shop_tel> Account_shop_tel){
            this.Account_shop_tel = Account_shop_tel;
        }
        public List<Account_shop_tel> getAccount_shop_tel(){
            return this.Account_shop_tel;
        }
        public void setNational_Flag(String National_Flag){
            this.National_Flag = National_Flag;
        }
        public String getNational_Flag(){
            return this.National_Flag;
        }
        public void setTypenumInfo(List<TypenumInfo> TypenumInfo){
            this.TypenumInfo = TypenumInfo;
        }
        public List<TypenumInfo> getTypenumInfo(){
            return this.TypenumInfo;
        }

    }
    /**
     * Holds only Member_ID, an int that is 0 until set.
     */
    public class Tel_Pc {

        private int Member_ID;
        public void setMember_ID(int Member_ID){
            this.Member_ID = Member_ID;
        }
        public int getMember_ID(){
            return this.Member_ID;
        }

    }
    /**
     * Declares no members, so an element of Data.AccountProduct_Type holds no readable values.
     */
    public class AccountProduct_Type {
    }
    /**
     * Wraps one shop_tel String for each element of Data.Account_shop_tel.
     */
    public class Account_shop_tel {

        private String shop_tel;
        public void setShop_tel(String shop_tel){
            this.shop_tel = shop_tel;
        }
        public String getShop_tel(){
            return this.shop_tel;
        }

    }

    /**
     * Each entry pairs a name with an int num and an int ID; both ints default to 0 when never
     * set.
     */
    public class TypenumInfo {

        private String name;

        private int num;

        private int ID;
        public void setID(int ID){
            this.ID = ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setName(String name){
            this.name = name;
        }
        public String getName(){
            return this.name;
        }
        public void setNum(int num){
            this.num = num;
        }
        public int getNum(){
            return this.num;
        }

    }

}
