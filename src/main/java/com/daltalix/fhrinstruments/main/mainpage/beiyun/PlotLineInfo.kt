/*
 * Holds one labelled chart line: X position, date, color, label height.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

data class PlotLineInfo(
    val xValue: Float,
    val label: String,
    val date:String,
    val color: Int,
    val yValueOnChart: Float // 用于存储标签绘制的 Y 坐标
)
