package com.daltalix.fhrinstruments.productive.entity

/**
 * Only endpoint can change after construction; firstPoint, value and lineState stay fixed.
 */
data class LeadLines(
    val firstPoint: Float,//起点
    var endpoint: Float,//终点
    val value: Float,// 值
    val lineState: LineState,//当前状态
)
