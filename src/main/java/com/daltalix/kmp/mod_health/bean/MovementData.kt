/*
 * Holds one monitoring record with time, unit, movement counts and a list of date statuses.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization decodes input that lacks any key without
 * throwing.
 */
@Serializable
data class MovementData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val actualFetalMovement: Int? = null,
    val validFetalMovement: Int? = null,
    val dateStatusList: List<DateStatusItem>? = null
)
