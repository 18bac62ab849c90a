package com.daltalix.fhrinstruments.main.bean

/**
 * The user's membership level: its grade number and name.
 */
data class UserLevelInfo(
    var gradeName: String? = null,
    var name: String? = null
)
