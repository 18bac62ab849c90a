/*
 * Formats counts for display: seconds as a minutes-dot-seconds string, and bytes as a two-decimal
 * size with a G, M, K or B suffix.
 */
package com.daltalix.ai.utils;

import java.text.DecimalFormat;

public class TimeUtils {

    /**
     * Joins minutes and seconds with a dot and no zero padding, e.g. 125 gives m=2, s=5, "2.5";
     * above 3600 only the remainder within the hour is used, so 3725 also gives "2.5".
     */
    public static String getMins(long sec) {
        long s = sec % 3600;
        long m = 0;
        long other = sec % 3600;
        if (sec > 3600) {

            if (other != 0) {
                if (other > 60) {
                    m = other / 60;
                    s = other % 60;
                    if (s == 0) {
                        s = 0;
                    }
                }
            } else {
                s = 0;
            }
        } else {
            m = sec / 60;
            s = sec % 60;
            if (s == 0) {
                s = 0;
            }
        }

        return m + "." + s;
    }

    /**
     * 描述：获取文件的大小.
     *
     * @param size the size
     * @return String formatFileSize
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");  //GB，MB千兆，兆
        // Picks the largest unit whose integer quotient is at least 1, e.g. 1536 gives
        // 1536/1024=1, so "1.50 K".
        if (size / (1024 * 1024 * 1024) >= 1) {
            return df.format((float) size / (1024 * 1024 * 1024)) + " G";
        } else if (size / (1024 * 1024) >= 1) {
            return df.format((float) size / (1024 * 1024)) + " M";
        } else if (size / 1024 >= 1) {
            return df.format((float) size / 1024) + " K";
        } else {
            return size + " B   ";
        }

    }
}
