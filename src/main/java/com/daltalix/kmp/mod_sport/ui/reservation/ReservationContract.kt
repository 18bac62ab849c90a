/*
 * Reservation input limits and number formatting helpers.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

internal const val MAX_SUPPLEMENT_LENGTH = 200

/**
 * Pads on the left with zeros: 7 gives "07", while 123 stays unchanged.
 */
internal fun Int.twoDigits(): String = toString().padStart(2, '0')
