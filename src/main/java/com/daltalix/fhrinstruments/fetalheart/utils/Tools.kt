/*
 * Formats the current moment in the device's default locale. A new SimpleDateFormat is made on
 * each call, so calls share no formatter between threads.
 */
package com.daltalix.fhrinstruments.fetalheart.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date strings of the monitoring screens, all for the current time.
 */
object Tools {

    /**
     * Default name of a new monitoring record, e.g. "2024-05-01 09:30".
     */
    @JvmStatic
    fun getDataString(): String = format("yyyy-MM-dd HH:mm")

    /**
     * The day shown above a running monitoring, e.g. "2024-05-01".
     */
    @JvmStatic
    fun getDataString_(): String = format("yyyy-MM-dd")

    /**
     * Uses the same pattern as getDataString_, so both return the same text.
     */
    @JvmStatic
    fun getDataString__(): String = format("yyyy-MM-dd")

    private fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
