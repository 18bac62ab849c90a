package com.daltalix.kmp.mod_blood_pressure.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

// 保存监测数据结果
@Serializable
data class SaveMonitorResult(
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    val monitorData: SaveMonitorResultMonitorData? = null,
)
