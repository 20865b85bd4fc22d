package com.mireren.pingquan.utils;

/**
 * State shared by the picture pickers: num is how many pictures the album may still add.
 */
public class PublicWay {
    public static int num = 9;
}
