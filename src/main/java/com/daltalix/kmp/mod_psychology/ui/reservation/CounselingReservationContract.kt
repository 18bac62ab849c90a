/*
 * Shared reservation constants: a day range, a minute step, a default time and two hash-route
 * URLs.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

internal const val RESERVATION_DATE_RANGE_DAYS = 30

internal const val RESERVATION_TIME_STEP_MINUTES = 15

internal const val DEFAULT_RESERVATION_TIME = "09:00"

internal const val PSYCHOLOGY_CONTRACT_URL = "#/psychologyContract"

internal const val MOOD_DETAIL_H5_URL = "#/moodDetail"

/**
 * Zero-pads to at least two characters, so 9 gives "09" and 123 stays "123".
 */
internal fun Int.twoDigits(): String = toString().padStart(2, '0')
