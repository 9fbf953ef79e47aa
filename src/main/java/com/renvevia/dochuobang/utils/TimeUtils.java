package com.renvevia.dochuobang.utils;

public class TimeUtils {

    // seconds since the epoch, the unit of the server's nowtime
    public static long getCurrentTime() {
        // Integer division drops the milliseconds: 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
