/*
 * Writes a possibly long message to LogCommon's warning level in pieces of at most 2000
 * characters.
 */
package com.daltalix.common.utils;

import com.daltalix.common.utils.log.LogCommon;

public class JumperLogUtils {
    private static int LOG_MAX_LENGTH = 2000;

    public static void e(String TAG, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAX_LENGTH;
        // A 4500-character message logs as TAG0 and TAG1 with 2000 characters each, then TAG with
        // 500. At most 100 full pieces are written.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                LogCommon.INSTANCE.w(TAG + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAX_LENGTH;
            } else {
                LogCommon.INSTANCE.w(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

}
