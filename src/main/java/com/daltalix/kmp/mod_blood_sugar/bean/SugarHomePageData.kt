/*
 * A serializable blood-sugar reading with every field nullable and defaulted, so JSON that leaves
 * out keys still decodes. The ids, value, min/max and recordTime fields are read through
 * FlexibleStringSerializer, and recordTimeMillis turns recordTime into a number.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "description" fills tipDescription, and the other fields use their own names as
 * keys.
 */
@Serializable
data class SugarHomePageData(
    val color: String? = null,
    val dataType: Int? = null,
    @SerialName("description")
    val tipDescription: String? = null,
    val hospitalId: String? = null,
    val monitorDate: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorId: String? = null,
    val monitorResults: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorResultsId: String? = null,
    val type: Int? = null,
    val typeRemark: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val value: String? = null,
    /** 毫秒时间戳 */
    @Serializable(with = FlexibleStringSerializer::class)
    val recordTime: String? = null,
    val unit: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val maxValue: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val minValue: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    val proposal: String? = null,
    val sugarScopes: List<SugarScope>? = null
) {
    /**
     * Gives null if recordTime is null, not a whole number, or not above zero. For example, "123"
     * gives 123L, while "0" or "12.5" give null.
     */
    val recordTimeMillis: Long?
        get() = recordTime?.toLongOrNull()?.takeIf { it > 0 }
}
