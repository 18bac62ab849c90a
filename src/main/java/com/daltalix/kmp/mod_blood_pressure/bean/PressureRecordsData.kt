package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * 血压历史记录响应业务数据
 */
@Serializable
data class PressureRecordsData(
    val list: List<PressureRecordItem>? = null
)
