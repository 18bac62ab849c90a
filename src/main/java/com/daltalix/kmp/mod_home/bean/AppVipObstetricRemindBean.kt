/*
 * Holds one record, with a nested list of items, for kotlinx.serialization to encode and decode.
 * Every property is nullable and defaults to null, so a payload that lacks any key still decodes,
 * and callers must null-check each value.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * Time and week values are kept exactly as received; nothing here parses or checks them against
 * each other.
 */
@Serializable
data class AppVipObstetricRemindBean(
    val id: String? = null,
    val tip: String? = null,
    val list: List<VipCheckItemBean>? = null,
    val name: Int? = null,
    val type: Int? = null,
    val vipId: String? = null,
    val status: Int? = null,
    val userId: String? = null,
    val endTime: String? = null,
    val endWeek: Int? = null,
    val isEmpty: Boolean? = null,
    val doctorId: String? = null,
    val beginTime: String? = null,
    val beginWeek: Int? = null,
    val emptyFlag: Boolean? = null,
    val isReserve: Int? = null,
    val doctorName: String? = null,
    val hospitalId: String? = null,
    val pregnantId: String? = null,
    val reportTime: String? = null,
    val sortStatus: Int? = null,
    val lastMenstrual: String? = null,
    val hospitalRoundId: String? = null,
    val reservationTime: String? = null,
    val reservationStatus: Int? = null,
    val nonVipSortStatus: Int? = null,
    val days: Int? = null
) {
    /**
     * Type of each element in list; an empty JSON object decodes to an item whose three properties
     * are all null.
     */
    @Serializable
    data class VipCheckItemBean(
        val id: String? = null,
        val resultFlag: Boolean? = null,
        val estimateTime: String? = null
    )
}
