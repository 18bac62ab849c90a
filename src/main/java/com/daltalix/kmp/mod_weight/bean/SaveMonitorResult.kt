package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

/**
 * 数据上报结果
 */
@Serializable
data class SaveMonitorResult(
    val id: String? = null,   //数据id
    val monitorData: SaveMonitorResultMonitorData? = null,
)
