/*
 * Serializable result of saving a monitor record: an id plus the nested monitor data.
 */
package com.daltalix.kmp.mod_jaundice.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input may omit either one.
 */
@Serializable
data class SaveMonitorResult(
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    val monitorData: SaveMonitorResultMonitorData? = null,
)
