/*
 * Holds a response with an error code string and a single Data object, which carries a state
 * string, a remark and two lists, one of AccountInfo records and one of ApplyList records. All
 * three record types are non-static inner classes of ZhengWeiBean with plain getters and setters
 * and no validation. Lists are stored and returned by reference, and unset fields read as null,
 * zero or false.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ZhengWeiBean {
    private String errorCode;

    /**
     * A single Data object, not a list; null until setData is called.
     */
    private Data data;

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }
    public String getErrorCode(){
        return this.errorCode;
    }
    public void setData(Data data){
        this.data = data;
    }
    public Data getData(){
        return this.data;
    }
    /**
     * Like AccountInfo and ApplyList, an inner class: code outside ZhengWeiBean creates instances
     * from an existing bean, as in bean.new Data().
     */
    public class Data {
        /**
         * int_state is held as a String despite its prefix, so comparisons against it are text
         * comparisons.
         */
        private String int_state;

        private String remark;

        /**
         * The field shares its name with the AccountInfo type; Java tells them apart by context,
         * so inside Data the name in an expression means this field, while in a type position it
         * means the class.
         */
        private List<AccountInfo> AccountInfo;

        private List<ApplyList> ApplyList;

        /**
         * Stores the caller's list itself and the getter returns that same reference, so changes
         * through either side are seen by both; ApplyList below works the same way.
         */
        public void setAccountInfo(List<AccountInfo> AccountInfo){
            this.AccountInfo = AccountInfo;
        }
        public List<AccountInfo> getAccountInfo(){
            return this.AccountInfo;
        }
        public void setApplyList(List<ApplyList> ApplyList){
            this.ApplyList = ApplyList;
        }
        public List<ApplyList> getApplyList(){
            return this.ApplyList;
        }
        public void setInt_state(String int_state){
            this.int_state = int_state;
        }
        public String getInt_state(){
            return this.int_state;
        }
        public void setRemark(String remark){
            this.remark = remark;
        }
        public String getRemark(){
            return this.remark;
        }

    }
    /**
     * Declared beside Data inside ZhengWeiBean, not inside Data, so its instances are tied to the
     * outer bean rather than to a Data object.
     */
    public class AccountInfo {
        private int ID;

        private String site_title;

        private String site_Logo;

        private String Slogan;

        private String shop_Introduction;

        public void setID(int ID){
            this.ID = ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setSite_title(String site_title){
            this.site_title = site_title;
        }
        public String getSite_title(){
            return this.site_title;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String slogan) {
            Slogan = slogan;
        }

        public void setShop_Introduction(String shop_Introduction){
            this.shop_Introduction = shop_Introduction;
        }
        public String getShop_Introduction(){
            return this.shop_Introduction;
        }

    }
    /**
     * Each entry carries its own RecordCount and PageCount; nothing here computes them or keeps
     * them equal across the entries of one list.
     */
    public class ApplyList {

        /**
         * ID is an int here, unlike the String ID of ZXInfo.Data, so the two cannot be assigned to
         * each other without conversion.
         */
        private int ID;

        private String RealName;

        private String NickName;

        private String Tel;

        private String Mobile;

        private String headimgurl;

        private int parent_ID;

        private int int_OrderID;

        private int SN;

        private int RecordCount;

        private int PageCount;

        public void setID(int ID){
            this.ID = ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setRealName(String RealName){
            this.RealName = RealName;
        }
        public String getRealName(){
            return this.RealName;
        }
        public void setNickName(String NickName){
            this.NickName = NickName;
        }
        public String getNickName(){
            return this.NickName;
        }
        public void setTel(String Tel){
            this.Tel = Tel;
        }
        public String getTel(){
            return this.Tel;
        }
        public void setMobile(String Mobile){
            this.Mobile = Mobile;
        }
        public String getMobile(){
            return this.Mobile;
        }
        public void setHeadimgurl(String headimgurl){
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl(){
            return this.headimgurl;
        }
        public void setParent_ID(int parent_ID){
            this.parent_ID = parent_ID;
        }
        public int getParent_ID(){
            return this.parent_ID;
        }
        public void setInt_OrderID(int int_OrderID){
            this.int_OrderID = int_OrderID;
        }
        public int getInt_OrderID(){
            return this.int_OrderID;
        }
        public void setSN(int SN){
            this.SN = SN;
        }
        public int getSN(){
            return this.SN;
        }
        public void setRecordCount(int RecordCount){
            this.RecordCount = RecordCount;
        }
        public int getRecordCount(){
            return this.RecordCount;
        }
        public void setPageCount(int PageCount){
            this.PageCount = PageCount;
        }
        public int getPageCount(){
            return this.PageCount;
        }

    }
}
