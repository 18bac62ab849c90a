/*
 * Formats glucose values and checks typed input; Locale.US keeps the decimal point a dot on any
 * device. For 90.0, domgdl true gives "90" and false gives "5.0" (90 / 18.0182 ≈ 4.995).
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.utils

import java.util.Locale

/**
 * Text helpers for glucose meter readings.
 */
object BluetoothCHelper {

    /**
     * The value in mg/dL as a whole number when [domgdl], else converted to mmol/L with one
     * decimal.
     */
    @JvmStatic
    fun unitized_string(value: Double, domgdl: Boolean): String =
        if (domgdl) String.format(Locale.US, "%.0f", value)
        else String.format(Locale.US, "%.1f", value / GlucoseReadingRx.MMOL_TO_MGDL)

    /**
     * " 5.6 " is true after trimming; null, empty and "abc" give false.
     */
    @JvmStatic
    fun isNumber(text: String?): Boolean = text?.trim()?.toDoubleOrNull() != null
}
