package com.mireren.pingquan.activity.fbactivity;

/**
 * 图集中的一张图片及其描述
 */
public class AtlasBean {
    String imageUrl;
    String content;

    public AtlasBean(String imageUrl, String content) {
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
