/*
 * Display model for one health metric card: a label, an icon resource, the main value and unit,
 * and an optional second value and unit pair. It also carries a prefix label and time fields. The
 * companion supplies one default card per metric. Each default has the value "--", and any text or
 * time fields not set there stay empty or null.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import com.daltalix.fhrinstruments.R

data class HealthDataItemUiState(
    val name: String,
    val iconInt: Int,
    val value: String,
    val unit: String,
    val subValue: String? = null,
    val subUnit: String? = null,
    val prefixUnit: String = "",
    val time: String = "",
    val timeStamp: Long? = null
) {


    /**
     * The defaults are shared immutable instances, so callers should use copy() to produce a
     * filled-in card rather than building a new one field by field.
     */
    companion object {
        val defaultStepData = HealthDataItemUiState(
            name = "步数",
            iconInt = R.mipmap.icon_health_data_step,
            value = "--",
            unit = "步"
        )

        val defaultHeartRateData = HealthDataItemUiState(
            name = "心率",
            iconInt = R.mipmap.icon_health_data_heart_rate,
            value = "--",
            unit = "次/分钟"
        )

        /**
         * This is the only default with a non-empty prefixUnit, so only this card shows a label
         * before its value.
         */
        val defaultHrvData = HealthDataItemUiState(
            name = "心率变异性",
            iconInt = R.mipmap.icon_health_data_hrv,
            value = "--",
            unit = "毫秒",
            prefixUnit = "平均"
        )
        val defaultTemperatureData = HealthDataItemUiState(
            name = "温度",
            iconInt = R.mipmap.icon_health_data_temp,
            value = "--",
            unit = "℃"
        )
        /**
         * Sleep is the only default that sets subValue and subUnit, so the duration is shown as
         * hours in value and minutes in subValue.
         */
        val defaultSleepData = HealthDataItemUiState(
            name = "睡眠",
            iconInt = R.mipmap.icon_health_data_sleep,
            value = "--",
            unit = "小时",
            subValue = "--",
            subUnit = "分钟"
        )
    }
}
