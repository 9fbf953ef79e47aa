package com.renvevia.dochuobang.utils;

public class TimeFormatter {

    // remaining seconds as "剩余时间 hh:mm:ss", or "0" when none is left
    public static String formatTime(int seconds) {
        if (seconds <= 0) {
            return "0";
        }
        // 3725 gives "剩余时间 01:02:05"; hours are not capped at 24.
        return String.format("剩余时间 %02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
