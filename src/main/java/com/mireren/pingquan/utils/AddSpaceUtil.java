package com.mireren.pingquan.utils;

/**
 * Splits long numbers into groups of four, the way card numbers are printed, so that order
 * numbers are easier to read: "201901021234" becomes "2019 0102 1234".
 */
public class AddSpaceUtil {

    public static String addSpeaceByCredit(String content) {
        if (content == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(content.charAt(i));
        }
        return sb.toString();
    }
}
