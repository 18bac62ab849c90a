package com.daltalix.im.bean

/**
 * 体重数据
 */
data class WeightDataBo(
    val bmi: Double? = null,
    val bodyFatRate: Double? = null,
    val boneMass: Double? = null,
    val dataSource: String? = null,
    val distanceTarget: String? = null,
    val metabolism: Double? = null,
    val muscle: Double? = null,
    val recommendWeight: Double? = null,
    val recordTime: Long? = null,
    val visceral: Double? = null,
    val waterContent: Double? = null,
    val weight: Double? = null
)
