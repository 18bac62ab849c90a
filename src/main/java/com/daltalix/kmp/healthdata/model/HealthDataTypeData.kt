/*
 * Holds one serializable health reading as display strings: a name, value and unit, plus an
 * optional second value and unit. The companion object supplies labeled placeholder readings for
 * each metric.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * 健康数据项对外统一返回类型
 */
@Serializable
data class HealthDataTypeData(
    val name: String, //数据项名称
    val value: String, //数据项值
    val unit: String,//数据项单位
    val subValue: String? = null,//子项数据值 如睡眠Time
    val subUnit: String? = null,//子项数据单位 如睡眠分钟
    val time: String = "",
    val timeStamp: Long? = null, //数据记录时间戳
) {
    /**
     * Each preset leaves value and time empty and timeStamp null, so it carries only the metric's
     * name and unit.
     */
    companion object {
        val defaultStepData = HealthDataTypeData(
            value = "",
            unit = "步",
            name = "步数",
        )

        val defaultHeartRateData = HealthDataTypeData(
            value = "",
            unit = "次/分钟",
            name = "心率",
        )

        val defaultHrvData = HealthDataTypeData(
            value = "",
            unit = "毫秒",
            name = "心率变异性",
        )

        val defaultTemperatureData = HealthDataTypeData(
            value = "",
            unit = "℃",
            name = "温度",
        )

        /**
         * Sleep is the only preset that sets the sub fields: hours go in value and unit, and
         * minutes go in subValue and subUnit.
         */
        val defaultSleepData = HealthDataTypeData(
            value = "",
            unit = "小时",
            name = "睡眠",
            subValue = "",
            subUnit = "分钟",
        )

        val defaultOxygenData = HealthDataTypeData(
            value = "",
            unit = "%",
            name = "血氧饱和度",
        )

        val defaultSportCaloriesData = HealthDataTypeData(
            value = "",
            unit = "kcal",
            name = "热量消耗",
        )
    }
}
