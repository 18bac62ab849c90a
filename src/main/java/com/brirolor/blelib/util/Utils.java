/*
 * Converts the phone's current time-zone offset into whole hours.
 */
package com.brirolor.blelib.util;

import java.util.TimeZone;

public class Utils {

    /**
     * The phone's current offset from UTC in whole hours, e.g. 8 in China, -5 in New York in winter.
     */
    public static int getCurrentTimeZone() {
        // Integer division truncates toward zero, so +5:30 gives 5 and -3:30 gives -3. The offset
        // is taken at the current instant, so it includes daylight saving when that is in effect.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }
}
