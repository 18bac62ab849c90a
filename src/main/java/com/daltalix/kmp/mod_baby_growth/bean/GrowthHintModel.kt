/*
 * Decodes growth hint records with kotlinx.serialization into one data class. Every property is
 * nullable with a null default, so JSON that omits a key still decodes. Nested hints arrive
 * through a list of the same type.
 */
package com.daltalix.kmp.mod_baby_growth.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * The growthHintList property lets one record carry child records of the same shape, to any depth.
 * Properties marked with FlexibleStringSerializer decode through that serializer instead of the
 * default one for String.
 */
@Serializable
data class GrowthHintModel(
    val beginDay: Int? = null,
    @Serializable(FlexibleStringSerializer::class)
    val createId: String? = null,
    val createTime: String? = null,
    val days: Int? = null,
    val head: String? = null,
    @Serializable(FlexibleStringSerializer::class)
    val height: String? = null,
    @Serializable(FlexibleStringSerializer::class)
    val id: String? = null,
    @Serializable(FlexibleStringSerializer::class)
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val notice: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val weeks: Int? = null,
    val weight: String? = null,
    @Serializable(FlexibleStringSerializer::class)
    val width: String? = null,
    val content: String? = null,
    val title: String? = null,
    val hintId: Long? = null,
    val growthId: Long? = null,
    val growId: Long? = null,
    val growthHintList: List<GrowthHintModel>? = null,
    @Serializable(FlexibleStringSerializer::class)
    val duration: String? = null,
    val contentName: String? = null,
    val clickCount: Int? = null,
    val imageUrl: String? = null,
    val contentDescription: String? = null,
    val contentId: Long? = null,
    val labelName: String? = null,
    @Serializable(FlexibleStringSerializer::class)
    val topHipLength: String? = null,
    val maxWeeks: Int? = null
) {
    /**
     * Parses duration as a whole number, e.g. "90" gives 90. A null duration, a decimal such as
     * "12.5", or a value outside the Int range gives 0.
     */
    val durationSeconds: Int
        get() = duration?.toIntOrNull() ?: 0
}
