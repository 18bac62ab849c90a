/*
 * Serializable holder for one diet record plus a list of per-date status items, with every field
 * optional.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes input missing any key instead
 * of throwing.
 */
@Serializable
data class DietData(
    val dataType: Int? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val dataTypeName: String? = null,
    val dietDays: String? = null,
    val avgDietIntake: String? = null,
    val dateStatusBoList: List<DateStatusItem>? = null
)
