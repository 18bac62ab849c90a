package com.daltalix.fhrinstruments.productive.entity

// 心率数据点
data class DataPoint(
    val time: Float, // 当前秒数（第几秒）
    var value: Float // 心率值（上下起伏变化）
)
