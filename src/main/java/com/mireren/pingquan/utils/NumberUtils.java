package com.mireren.pingquan.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Abbreviates a count the way the lists show counts: from 10000 in 万 and above 99999999 in 亿,
     * with one decimal rounded half up ("12345" gives "1.2万", "123456789" gives "1.2亿"). Smaller
     * counts and text that is not a number come back unchanged.
     */
    public static String getSuoXie(String number) {
        double value;
        try {
            value = Double.parseDouble(number);
        } catch (Exception e) {
            return number;
        }
        if (value > 99999999) {
            return round(value / 100000000) + "亿";
        }
        if (value > 9999) {
            return round(value / 10000) + "万";
        }
        return number;
    }

    private static double round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
