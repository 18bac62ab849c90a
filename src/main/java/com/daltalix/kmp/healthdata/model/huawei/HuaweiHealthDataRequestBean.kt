/*
 * Defines serializable request bodies for an aggregated health-data query. A PolymerizeRequest
 * names the data types to aggregate, an end time, an optional start time and optional grouping.
 * Grouping is either a fixed duration or a calendar period. The period's defaults are written out
 * by @EncodeDefault even when left unchanged.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * None of the nested classes extend this sealed class, so it only groups them under one name.
 */
sealed class HuaweiHealthDataRequestBean {

    /**
     * 聚合数据请求 model
     */
    @Serializable
    data class PolymerizeRequest constructor(
        val polymerizeWith: List<PolymerizeWithItem>,//需要聚合的数据类型
        val endTime: Long,//结束时间
        val startTime: Long? = null,//开始时间
        val groupByTime: GroupByTime? = null,//按照时间分组查询，例如按天
    )

    /**
     * 按时间分组 model
     */
    @Serializable
    data class GroupByTime(
        val duration: Long? = null,// 表示分组时间间隔
        val groupPeriod: GroupByTimeGroupPeriod? = null,//按日历时间分组
    )

    /**
     * 按日历时间分组，默认值也会被序列化
     */
    @Serializable
    data class GroupByTimeGroupPeriod constructor(
        @EncodeDefault
        val timeZone: String = "+0800",
        @EncodeDefault
        val unit: String = "day",
        @EncodeDefault
        val value: Int = 1,
    )

    /**
     * 聚合的数据类型
     */
    @Serializable
    data class PolymerizeWithItem constructor(
        val dataTypeName: String,
    )
}
