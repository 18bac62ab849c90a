/*
 * Holds one jaundice monitoring record as a serializable data class whose every field is nullable
 * and defaults to null.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, decoding treats all keys as optional and fills absent ones
 * with null.
 */
@Serializable
data class JaundiceRecordItem(
    val date: Long? = null,
    val dateStr: String? = null,
    val descriptionField: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val timeStr: String? = null,
    val hourStr: String? = null,
    val value: Double? = null,
    val unit: String? = null,
    val position: String? = null,
    val dataSource: String? = null,
    val color: String? = null,
    val monitorId: String? = null,
)
