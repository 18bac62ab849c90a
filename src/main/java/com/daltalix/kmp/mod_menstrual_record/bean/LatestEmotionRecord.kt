/*
 * Serializable latest emotion record; both fields default to null when absent.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import kotlinx.serialization.Serializable

@Serializable
data class LatestEmotionRecord(
    val emotion: String? = null,
    val id: Long? = null
)
