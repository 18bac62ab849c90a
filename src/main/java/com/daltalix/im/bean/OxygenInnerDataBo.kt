/*
 * Carries one oxygen reading with its source, result and time, all nullable with null defaults, so
 * a missing value stays null rather than zero.
 */
package com.daltalix.im.bean

/**
 * Generated equality compares all thirteen properties, so readings differing only in color are
 * unequal.
 */
data class OxygenInnerDataBo(
    val oxygen: Int? = null,
    val color: String? = null,
    val dataSource: String? = null,       // 数据来源
    val dataType: Int? = null,            // 数据来源类型
    val description: String? = null,
    val hospitalId: String? = null,
    val monitorDate: String? = null,
    val monitorId: String? = null,
    val monitorResults: String? = null,   // 监测结果
    val monitorResultsId: Int? = null,
    val name: String? = null,
    val recordTime: Long? = null,         // 测量时间
    val userId: String? = null
)
