/*
 * Holds one sport session record for serialization: its number, sign-in source and ID, nested
 * monitor data, start and end time strings, and version.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers can fill any subset; kotlinx.serialization leaves
 * default values out when encoding unless encodeDefaults is enabled.
 */
@Serializable
data class saveSportRecordBean(
    val businessId: Int? =null,             //运动编号
    val source: Int? =null,                 //签到来源
    val monitorResultsId:Int? =null,        //签到ID
    val monitorData: saveSportDataBean? =null,               //签到数据
    val beginTime: String? =null,             //运动开始时间
    val endTime: String? =null,               //运动结束时间
    val version: String? =null,
)
