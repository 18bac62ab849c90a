/*
 * Serializable pairing of a monitor id with its jaundice data, nested inside SaveMonitorResult.
 */
package com.daltalix.kmp.mod_jaundice.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * Null defaults let deserialization succeed when either field is absent.
 */
@Serializable
data class SaveMonitorResultMonitorData(
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorId: String? = null,
    val data: JaundiceMonitorData? = null,
)
