package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Area codes of LoadAccount_Country: {"errorCode":"200","data":[86,852,...]}.
 */
public class QuHaoBean {
    private String errorCode;
    private List<Integer> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<Integer> getData() {
        return data;
    }
}
