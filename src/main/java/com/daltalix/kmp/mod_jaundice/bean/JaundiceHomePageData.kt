/*
 * Holds the jaundice-monitoring home page response decoded with kotlinx.serialization. Every field
 * defaults to null, so absent keys decode without error. monitorDate and monitorId go through
 * FlexibleStringSerializer, and the JSON key "description" fills tipDescription.
 */
package com.daltalix.kmp.mod_jaundice.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 黄疸监测 首页接口 data
 */
@Serializable
data class JaundiceHomePageData(
    val color: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorDate: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val jaundice: String? = null,
    val unit: String? = null,
    val position: String? = null,
    val babyDateBirth: String? = null,
    @SerialName("description")
    val tipDescription: String? = null,
    val jaundiceScopes: List<JaundiceScope>? = null,
) {
    /**
     * Parses monitorDate as a Long. The result is null when the date is missing, not numeric (for
     * example "abc"), or not positive, so "0" gives null while "1700000000000" gives
     * 1700000000000.
     */
    val monitorDateMillis: Long?
        get() = monitorDate?.toLongOrNull()?.takeIf { it > 0 }
}
