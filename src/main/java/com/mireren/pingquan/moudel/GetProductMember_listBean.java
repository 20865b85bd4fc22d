/*
 * Holds an error code and a list of member records, each carrying contact and address fields plus
 * two lists: product types and per-type counts. Lombok's annotations on the outer class reach only
 * its own two fields, so Data, Product_Type and TypenumInfo rely entirely on their hand-written
 * getters and setters. All three are non-static inner classes of the outer bean, so each instance
 * needs an enclosing GetProductMember_listBean, e.g. bean.new TypenumInfo().
 */
package com.mireren.pingquan.moudel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetProductMember_listBean {

    private String errorCode;
    private List<Data> data;

    /**
     * Each of the thirteen fields has a matching getter and setter below; a field added here gets
     * no accessor unless one is written, since Lombok does not reach this class.
     */
    public class Data {

        private int Account_ID;
        private String Mobile;
        private String NickName;
        private String RealName;
        private String headimgurl;
        private String job_business;
        /**
         * The field name equals its element type's name; in List<Product_Type> the name resolves
         * to the class declared further down, which is a sibling inside the outer bean, not nested
         * in Data.
         */
        private List<Product_Type> Product_Type;
        private List<TypenumInfo> TypenumInfo;

        private String Tel;
        private String Address;
        /**
         * Address_X and Address_Y are kept as Strings, so any numeric use needs parsing by the
         * caller.
         */
        private String Address_X;
        private String Address_Y;
        private String background;


        public void setAddress(String address) {
            Address = address;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress_X(String addressX) {
            Address_X = addressX;
        }

        public String getAddress_X() {
            return Address_X;
        }

        public void setAddress_Y(String addressY) {
            Address_Y = addressY;
        }

        public String getAddress_Y() {
            return Address_Y;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getBackground() {
            return background;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setAccount_ID(int accountId) {
            Account_ID = accountId;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        /**
         * The setter stores the given list reference as is, so later changes to that list show
         * through getProduct_Type().
         */
        public void setProduct_Type(List<Product_Type> productType) {
            Product_Type = productType;
        }

        public List<Product_Type> getProduct_Type() {
            return Product_Type;
        }

        public void setTypenumInfo(List<TypenumInfo> typenumInfo) {
            TypenumInfo = typenumInfo;
        }

        public List<TypenumInfo> getTypenumInfo() {
            return TypenumInfo;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getTel() {
            return Tel;
        }
    }
    /**
     * Each entry has an id, a menu name, an icon and a link; like Data it carries no Lombok
     * annotations, so these four accessor pairs are its whole interface.
     */
    public class Product_Type {

        private int ID;
        private String Menu_name;
        private String icon;
        private String Link_URL;

        public void setID(int id) {
            ID = id;
        }

        public int getID() {
            return ID;
        }

        public void setMenu_name(String menuName) {
            Menu_name = menuName;
        }

        public String getMenu_name() {
            return Menu_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setLink_URL(String linkUrl) {
            Link_URL = linkUrl;
        }

        public String getLink_URL() {
            return Link_URL;
        }
    }
    /**
     * A named count keyed by ID; num is an int, so it reads 0 when never set.
     */
    public class TypenumInfo {
        private int ID;
        private String name;
        private int num;

        public void setID(int id) {
            ID = id;
        }

        public int getID() {
            return ID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }
}
