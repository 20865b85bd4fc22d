/*
 * String constants that name account error states and contact or group change actions.
 */
package com.mireren.pingquan.huanxin;

public class Constant {


    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";


    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
}
