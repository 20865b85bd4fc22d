package com.mireren.pingquan;

/**
 * EventBus message between the main screen, its tabs and the pay and push screens: a text
 * (mMsg), a tab or list position (mposition), a drawer command (open: 1 opens, 0 closes), a
 * red-dot flag, and a selected channel position with the current page as strings.
 */
public class AnyEventType {

    private String mMsg;
    private int mposition;
    private int open;
    private boolean red;
    private String position;
    private String currentPos;

    public AnyEventType(String msg) {
        mMsg = msg;
    }

    public AnyEventType(String msg, boolean red) {
        mMsg = msg;
        this.red = red;
    }

    public AnyEventType(int open, String msg) {
        this.open = open;
        mMsg = msg;
    }

    public AnyEventType(String msg, int mposition, int open) {
        mMsg = msg;
        this.mposition = mposition;
        this.open = open;
    }

    public AnyEventType(String msg, String position, String currentPos) {
        mMsg = msg;
        this.position = position;
        this.currentPos = currentPos;
    }

    public String getmMsg() {
        return mMsg;
    }

    public int getMposition() {
        return mposition;
    }

    public int getOpen() {
        return open;
    }

    public boolean isRed() {
        return red;
    }

    public String getPosition() {
        return position;
    }

    public String getCurrentPos() {
        return currentPos;
    }
}
