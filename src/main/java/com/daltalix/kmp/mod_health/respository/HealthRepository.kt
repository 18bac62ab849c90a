package com.daltalix.kmp.mod_health.respository

/**
 * Held as a String; match it as text, not as a parsed number.
 */
const val PREGNANT_CHECK_REPORT_TYPE = "1649348017824612353"
