/*
 * Models a response whose data is a single Data object rather than a list. That object holds one
 * record: an int Object_ID plus strings such as Object_Name, Logo, Account_ID_Admin,
 * Member_ID_Parent, IsAttention and Tel. Data is a non-static inner class, so it is built through
 * an enclosing GetMakerHeadBean. Only getTel replaces a null with an empty string; every other
 * getter returns exactly what was set, null included.
 */
package com.mireren.pingquan.moudel;

public class GetMakerHeadBean {

    /**
     * A String error code, null until it is set.
     */
    private String errorCode;
    /**
     * A single object, not a list. getData returns null until setData runs.
     */
    private Data data;

    public GetMakerHeadBean() {
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        private int Object_ID;
        private String Object_Name;
        private String Slogan;
        private String Logo;
        /**
         * Account_ID_Admin and Member_ID_Parent are Strings although Object_ID is an int. Using
         * them as numbers needs Integer.parseInt, which throws NumberFormatException on
         * non-numeric text.
         */
        private String Account_ID_Admin;
        private String BackgroudLogo;
        private String Member_ID_Parent;
        private String Ccname;
        private String National_Flag;
        private String Address;
        /**
         * IsAttention is a String, so checks on it compare text rather than test a boolean.
         */
        private String IsAttention;
        private String PerPerson;
        private String Tel;

        /**
         * Writes the field without this. because the parameter is the lowercase tel, and Java
         * names are case-sensitive.
         */
        public void setTel(String tel) {
            Tel = tel;
        }

        public String getTel() {
            // Returns "" when Tel is null, for example before setTel runs or after setTel(null),
            // so callers can use the result without a null check. Any non-null value, including an
            // empty string that was set, comes back unchanged.
            return Tel == null ? "" : Tel;
        }

        public void setObject_ID(int Object_ID) {
            this.Object_ID = Object_ID;
        }

        public int getObject_ID() {
            return Object_ID;
        }

        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getLogo() {
            return Logo;
        }

        public void setAccount_ID_Admin(String Account_ID_Admin) {
            this.Account_ID_Admin = Account_ID_Admin;
        }

        public String getAccount_ID_Admin() {
            return Account_ID_Admin;
        }

        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }

        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setCcname(String Ccname) {
            this.Ccname = Ccname;
        }

        public String getCcname() {
            return Ccname;
        }

        public void setNational_Flag(String National_Flag) {
            this.National_Flag = National_Flag;
        }

        public String getNational_Flag() {
            return National_Flag;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setPerPerson(String PerPerson) {
            this.PerPerson = PerPerson;
        }

        public String getPerPerson() {
            return PerPerson;
        }
    }
}
