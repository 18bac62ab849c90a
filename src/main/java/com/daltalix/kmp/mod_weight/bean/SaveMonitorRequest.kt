package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

/**
 * 数据上报请求
 */
@Serializable
data class SaveMonitorRequest(
    val beginTime: String? = null, //开始/采集时间
    val endTime: String? = null, //结束/同步时间
    val businessId: Int? = null, //数据上报模式
    val collectionType: Int? = null, //数据采集模式
    val version: String? = null, //数据包格式版本
    val monitorData: MonitorDataWrapper? = null, //上报数据包
)
