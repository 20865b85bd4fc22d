package com.mireren.pingquan.v2.activity;

/**
 * One entry of the search history.
 */
public class SearchData {
    private String content;

    public SearchData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
