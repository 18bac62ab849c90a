/*
 * Holds one serializable cycle record: cycle dates and lengths plus per-day items, where
 * getMenstrualItem finds a day's item by comparing dates in normalizeToYmd form.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import com.daltalix.kmp.mod_menstrual_record.domain.normalizeToYmd
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts payloads missing any key.
 */
@Serializable
data class MenstrualRecordModel(
    val createId: String? = null,
    val createTime: String? = null,
    val cycleEndDate: String? = null,
    val cycleInterval: Int? = null,
    val cycleStartDate: String? = null,
    val id: String? = null,
    val menstrualEndDate: String? = null,
    val menstrualLength: Int? = null,
    val menstrualRecordList: List<MenstrualRecordItemModel>? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val nextCycleStartDate: String? = null,
    val userId: String? = null
) {

    fun getMenstrualItem(date: String): MenstrualRecordItemModel? {
        // Compare both dates in normalized form, falling back to the raw value when normalization fails
        val normalizedDate = date.normalizeToYmd() ?: date
        // Returns the first matching item, or null when the list is null or nothing matches.
        return menstrualRecordList?.find {
            // An item with null menstrualDate gives a null itemDate and is never matched.
            val itemDate = it.menstrualDate?.let { d -> d.normalizeToYmd() } ?: it.menstrualDate
            itemDate == normalizedDate
        }
    }
}
