package com.mireren.pingquan.tecent_chat.event;

import java.util.Observable;

/**
 * Tells its observers of group changes; init() starts it afresh at each login.
 */
public class GroupEvent extends Observable {

    private static final GroupEvent INSTANCE = new GroupEvent();

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        deleteObservers();
    }
}
