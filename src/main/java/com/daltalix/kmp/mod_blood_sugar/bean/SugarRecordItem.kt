/*
 * Describes one measurement record (a numeric value with its unit, time and labels) as a plain
 * data carrier for kotlinx serialization.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null; only id is read
 * through FlexibleStringSerializer instead of the standard String serializer.
 */
@Serializable
data class SugarRecordItem(
    val dataSource: String? = null,
    val dateStr: String? = null,
    val descriptionField: String? = null,
    val recordTime: Long? = null,
    val result: String? = null,
    val resultId: Int? = null,
    val timeStr: String? = null,
    val type: Int? = null,
    val typeRemark: String? = null,
    val unit: String? = null,
    val value: Double? = null,
    val color: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    val monitorId: String? = null,
)
