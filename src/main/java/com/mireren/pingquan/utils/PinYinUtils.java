package com.mireren.pingquan.utils;

/**
 * Gives the index letters that the city and brand lists are grouped and sorted by: for each
 * character its upper-case pinyin initial ("北京" gives "BJ", "shanghai" gives "SHANGHAI").
 * Chinese characters are placed by their GB2312 code, whose first level is ordered by pinyin; a
 * character outside it is kept as it is.
 */
public class PinYinUtils {
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(initial(text.charAt(i)));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GBK");
            if (b.length == 2) {
                int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
