package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 各项健康数据的聚合结构，未提供的项为 null。
 */
@Serializable
data class HealthAllDataBo(
    val fetalData: FetalData? = null,
    val sugarData: SugarData? = null,
    val pressureData: PressureData? = null,
    val weightData: WeightData? = null,
    val oxygenData: OxygenData? = null,
    val movementData: MovementData? = null,
    val temperatureData: TemperatureData? = null,
    val dietData: DietData? = null,
    val sportData: SportData? = null
)
