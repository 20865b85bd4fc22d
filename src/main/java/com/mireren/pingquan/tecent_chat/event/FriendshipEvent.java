package com.mireren.pingquan.tecent_chat.event;

import java.util.Observable;

/**
 * Tells its observers of friend-list changes; init() starts it afresh at each login.
 */
public class FriendshipEvent extends Observable {

    private static final FriendshipEvent INSTANCE = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        deleteObservers();
    }
}
