package com.daltalix.fhrinstruments.healthplan.bean

/**
 * 监测配置
 */
data class MonitorConfig<T>(
    val monitorIndexName: List<String>?=null,
    val monitorIndexValue: List<String>?=null,
    val monitorControlIndex: List<String>?=null,

    val monitorDes: String?=null,
    val monitorItem: List<Int>?=null,
    val monitorTimePeriod: List<String>?=null,

    val list: List<T>?=null
)
