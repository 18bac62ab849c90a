package com.daltalix.kmp.healthdata.model

/**
 * 首页健康数据（服务器已同步的数据）：同步时间、各数据项与当前数据源。
 */
data class HomeHealthDataBean(
    val syncTime: Long? = null,
    val dataList: List<HealthDataTypeData>? = null,
    val currentDataSource: String? = null,
)
