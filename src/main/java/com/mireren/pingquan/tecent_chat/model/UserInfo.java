package com.mireren.pingquan.tecent_chat.model;

/**
 * The IM identity of the logged-in user: its id and signature.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
