/*
 * Groups the beans that make up an aggregation request body for Gson. A PolymerizeRequest names
 * the data types to aggregate and a time range, and can bucket them by a GroupByTime that carries
 * a duration, a calendar period, or both. The nested classes do not extend the sealed class, so it
 * serves only as a container for them.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import com.google.gson.annotations.SerializedName

/**
 * 华为健康数据请求实体类，定义了以下嵌套数据类：
 * 1. GroupByTimeGroupPeriod：数据的分组周期。它包含时区（默认为“+0800”）、单位（默认为“day”）和值（默认为 1）。
 * 2. GroupByTime：数据的分组时间。它包含一个可为空的持续时间和一个可为空的分组周期（GroupByTimeGroupPeriod 类型）。
 * 3. PolymerizeWithItem：数据类型名称项。它包含表示数据类型名称的字符串。
 * 4. PolymerizeRequest：聚合请求。它包含 PolymerizeWithItem 类型的项目列表、结束时间，以及可选的开始时间和分组时间（GroupByTime 类型）。
 * 带有 @SerializedName 注释的字段按注释中的键映射到 JSON。
 **/
sealed class HuaweiHealthDataRequestBean {
    data class GroupByTimeGroupPeriod(
        val timeZone: String = "+0800",
        val unit: String = "day",
        val value: Int = 1
    )

    data class GroupByTime(
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("groupPeriod") val groupPeriod: GroupByTimeGroupPeriod? = null
    )

    data class PolymerizeWithItem(
        @SerializedName("dataTypeName") val dataTypeName: String
    )

    /**
     * endTime is the only required time bound. startTime and groupByTime default to null.
     */
    data class PolymerizeRequest(
        @SerializedName("polymerizeWith") val polymerizeWith: List<PolymerizeWithItem>,
        @SerializedName("endTime") val endTime: Long,
        @SerializedName("startTime") val startTime: Long? = null,
        @SerializedName("groupByTime") val groupByTime: GroupByTime? = null
    )
}
