package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

// 保存血压请求
// 字段名全部与后端 JSON 一致：beginTime / endTime / businessId / collectionType / version / monitorData
@Serializable
data class SaveMonitorRequest(
    val beginTime: String? = null,
    val endTime: String? = null,
    val businessId: Int? = null,
    val collectionType: Int? = null,
    val version: String? = null,
    val monitorData: MonitorDataWrapper? = null,
)
