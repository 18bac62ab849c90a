/*
 * Serializable result of saving a monitor record; both fields default to null, so input may omit
 * either one.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

@Serializable
data class SaveMonitorResult(
    @Serializable(FlexibleStringSerializer::class)
    val id: String? = null,
    val monitorData: SaveMonitorResultMonitorData? = null
)
