// Stand-in for the Umeng share SDK's global switches (not served here).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
