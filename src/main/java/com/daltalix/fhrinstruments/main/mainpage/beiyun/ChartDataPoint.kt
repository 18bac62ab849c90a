package com.daltalix.fhrinstruments.main.mainpage.beiyun

/**
 * 图表数据类
 */
data class ChartDataPoint(val x: Float, val y: Float, var seriesId: Int, val value: String, val date: String)
