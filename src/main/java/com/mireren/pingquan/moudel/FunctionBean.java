package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * The publish functions offered to the member: name, icon, type, and whether the member may use
 * it (Bit_allowed 0: not yet, with the auth level needed and a message).
 */
public class FunctionBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String ID;
        private String Function_Name;
        private String Icon;
        private int Type;
        private int Bit_allowed;
        private String Bit_auth;
        private String Message;

        public String getID() {
            return ID;
        }

        public String getFunction_Name() {
            return Function_Name;
        }

        public String getIcon() {
            return Icon;
        }

        public int getType() {
            return Type;
        }

        public int getBit_allowed() {
            return Bit_allowed;
        }

        public String getBit_auth() {
            return Bit_auth;
        }

        public String getMessage() {
            return Message;
        }
    }
}
