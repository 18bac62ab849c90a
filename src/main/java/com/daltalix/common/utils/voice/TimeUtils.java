/*
 * Provides static helpers that turn a count of seconds into a minutes.seconds string and a byte
 * count into a readable size with G, M, K or B units.
 */
package com.daltalix.common.utils.voice;

import java.text.DecimalFormat;

public class TimeUtils {
    /**
     * 秒转 "分.秒"（超过一小时的部分不计入）
     */
    public static String getMins(long second) {
        // Whole hours are dropped when second exceeds 3600, so 3725 leaves 125 and gives 2 minutes
        // 5 seconds.
        long left = second % 3600;
        long minutes = 0;
        long seconds = 0;
        if (second > 3600) {
            if (left != 0) {
                if (left > 60) {
                    minutes = left / 60;
                    left = left % 60;
                    seconds = left;
                    if (left == 0) {
                        seconds = 0;
                    }
                } else {//非整时间
                    minutes = 0;
                    seconds = left;
                }
            } else {
                seconds = 0;//整时间
            }
        } else {
            minutes = second / 60;
            seconds = second % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }

        // Seconds are not zero-padded, so 65 yields "1.5" and 3600 yields "60.0".
        return minutes + "." + seconds;
    }

    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        // Units are chosen by integer division, so 1536 gives 1536 / 1024 = 1 and the result "1.50
        // K".
        if (fileS / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024 * 1024)) + " G";
        } else if (fileS / (1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024)) + " M";
        } else if (fileS / 1024 >= 1) {
            fileSizeString = df.format((float) fileS / 1024) + " K";
        } else {
            // Sizes below 1024 are shown as whole bytes, followed by trailing spaces.
            fileSizeString = fileS + " B   ";
        }
        return fileSizeString;
    }
}
