/*
 * Holds an error-code string and a list of Data records. Each record has numeric ids and a type,
 * bank, card and name text, a picture string, and two true/false flags. The bean and its records
 * both implement Serializable, so the whole object can be written with Java serialization. The
 * methods only store or return a field.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding or
 * removing a member changes that value, and previously serialized forms will no longer read back.
 */
public class WithdrawAccountBean implements Serializable{

    private String errorCode;
    /**
     * Serializing the bean writes this list too. That works only if the list's runtime class and
     * every element in it are serializable.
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

    /**
     * Inner, not static, so serializing a Data also writes its enclosing WithdrawAccountBean
     * through the hidden outer reference. That works only because the outer class is Serializable
     * as well.
     */
    public class Data implements Serializable {

        /**
         * The ids and the type are ints and read 0 until set.
         */
        private int ID;
        private int Member_ID;
        private int int_type;
        private String BankName;
        private String CardNo;
        private String UserName;
        private String pic;
        /**
         * Both flags read false until set. Nothing here ensures that at most one record in the
         * list has bit_Default true.
         */
        private boolean bit_State;
        private boolean bit_Default;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankName() {
            return BankName;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setBit_State(boolean bit_State) {
            this.bit_State = bit_State;
        }

        public boolean getBit_State() {
            return bit_State;
        }

        public void setBit_Default(boolean bit_Default) {
            this.bit_Default = bit_Default;
        }

        public boolean getBit_Default() {
            return bit_Default;
        }
    }


}
