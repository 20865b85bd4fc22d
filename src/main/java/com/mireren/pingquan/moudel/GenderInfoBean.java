package com.mireren.pingquan.moudel;

/**
 * One row of the gender picker: its code, label and whether it is the current choice.
 */
public class GenderInfoBean {
    private int id;
    private String gender;
    private boolean flag;

    public GenderInfoBean(int id, String gender, boolean flag) {
        this.id = id;
        this.gender = gender;
        this.flag = flag;
    }

    public String getGender() {
        return gender;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
