package com.mireren.pingquan.tecent_chat.model;

import java.io.Serializable;

/**
 * Content shared into a chat: its kind (shareMsgType "1" article, "2" card, up to "6" group buy),
 * the text shown and the id of what it opens.
 */
public class ShareBean implements Serializable {

    private String shareMsgType;
    private String shareMsgContent;
    private String shareMsgID;

    public String getShareMsgType() {
        return shareMsgType;
    }

    public void setShareMsgType(String shareMsgType) {
        this.shareMsgType = shareMsgType;
    }

    public String getShareMsgContent() {
        return shareMsgContent;
    }

    public void setShareMsgContent(String shareMsgContent) {
        this.shareMsgContent = shareMsgContent;
    }

    public String getShareMsgID() {
        return shareMsgID;
    }

    public void setShareMsgID(String shareMsgID) {
        this.shareMsgID = shareMsgID;
    }
}
