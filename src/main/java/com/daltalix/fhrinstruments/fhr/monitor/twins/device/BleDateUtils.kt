/*
 * Formats elapsed milliseconds as a zero-padded minutes:seconds string for display.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

object BleDateUtils {
    fun formatMillisToMs(ms: Long): String {
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        // Minutes do not wrap at 60. For example, 3,725,000 ms gives 3725 s, which is 62 min 5 s
        // and is shown as "62:05".
        val minutes = totalSeconds / 60
        return "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    }
}
