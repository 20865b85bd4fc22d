/*
 * Null-safe checks for whether a string has characters; the two methods always return opposite
 * results.
 */
package com.mireren.pingquan.imageselector.utils;

public class StringUtils {
    public static boolean isNotEmptyString(String str) {
        if (str != null && str.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmptyString(String str) {
        // Length is never negative, so this matches null or "".
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }
}
