/*
 * Draws the fetal heart rate, second heart rate and toco curves, plus fetal-movement markers, on
 * one canvas. It uses the same geometry as FHRAndTocoRuler: x is index times pointPerData, and
 * each minVertical step down equals 10 units. A single pass over chartData builds three Paths and
 * lists of subpath start points, drawing marker rectangles as it goes. After the pass, the canvas
 * draws the paths and then the start dots, so later layers cover earlier ones.
 */
package com.daltalix.kmp.overseas.ui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.toPx
import kotlin.math.abs

//正常数据
val DATA_LINE_COLOR: Color = Color(0xFF333333)

//fhr2
val DATA_LINE_COLOR_fhr2: Color = Color(0xFF6200EE)

//标记点-胎动
//黑色
private val BLACK_DOT_COLOR = Color(0xFF000000)
//绿色
private val GREEN_DOT_COLOR = Color(0xFF83D279)

/**
 * 胎心与宫缩折线图绘制
 */
@Composable
fun FHRAndTocoLineChart(
    modifier: Modifier = Modifier,
    chartData: List<FetalHeartChartData>,
    minVertical: Float,
    paddingTop: Float,
    pointPerData: Float,
    maxDifferenceThreshold: Int = 30 // 最大差值阈值
) {
    val radius = toPx(1.dp)
    // 标记点大小
    val dotWidth = toPx(2.dp)
    val dotHeight = toPx(5.dp)

    // The paths and point lists are rebuilt from chartData every time this canvas draws, and
    // nothing is kept between draws.
    Canvas(modifier = modifier.fillMaxSize()) {
        val circle1CentrePoints = ArrayList<Offset>() //fhr画点用
        val circle2CentrePoints = ArrayList<Offset>() //fhr2画点用
        val circle3CentrePoints = ArrayList<Offset>()
        val pathFHR = Path() //FHR曲线
        val pathFHR2 = Path() //FHR2曲线
        val pathToco = Path() //TOCO曲线

        //toco区域的起始位置,位于fhr刻度下方23格
        val vOffset = paddingTop + 23 * minVertical

        // Tracks whether the previous sample's fhr was inside 30..240. A false value forces the
        // next valid sample to start a new subpath instead of joining across the gap.
        var drawDahsLine = false //前一个fhr点是否有效
        var drawDahsLine2 = false //前一个fhr2点是否有效

        for ((index, it) in chartData.withIndex()) {
            // Manual movement marks sit on the fixed 45 row and automatic ones on the 35 row, so
            // each kind has its own row. They are drawn now, before any path, so they end up
            // beneath the curves.
            if (it.fetalMove) {
                drawDot(
                    chartData = chartData,
                    pointPerData = pointPerData,
                    minVertical = minVertical,
                    paddingTop = paddingTop,
                    scope = this,
                    dotWidth = dotWidth,
                    dotHeight = dotHeight,
                    index = index,
                    dotColor = BLACK_DOT_COLOR,
                    fhrValue = 45
                )
            }

            if (it.autoFetalMove) {
                drawDot(
                    chartData = chartData,
                    pointPerData = pointPerData,
                    minVertical = minVertical,
                    paddingTop = paddingTop,
                    scope = this,
                    dotWidth = dotWidth,
                    dotHeight = dotHeight,
                    index = index,
                    dotColor = GREEN_DOT_COLOR,
                    fhrValue = 35
                )
            }

            val toco = it.toco //toco
            val x = pointPerData * index
            // Toco 100 lands on the toco baseline vOffset, and each 10 units falls one
            // minVertical. For example, paddingTop 10, minVertical 20 and toco 40 give 10 + 23*20
            // + 60*2 = 590.
            val y = vOffset + (100 - toco) * (minVertical / 10)
            val currentPoint3 = Offset(x, y)
            if (index == 0) {
                // 如果是第一个点，直接从该点开始
                pathToco.moveTo(x, y)
                circle3CentrePoints.add(currentPoint3)
            } else {
                val isToco = chartData[index - 1].toco

                val difference = toco - isToco
                val absDifference = abs(difference)

                // Toco is joined to every previous sample with no range or jump check, so its path
                // never breaks.
                pathToco.lineTo(x, y)
            }

            val fhr = it.fhr
            // Samples outside 30..240 draw nothing and, through drawDahsLine, break the line. With
            // paddingTop 10 and minVertical 20, fhr 140 maps to y = 10 + 100*2 = 210.
            if (fhr in 30..240) { //fhr
                val y = paddingTop + (240 - fhr) * (minVertical / 10)
                val currentPoint = Offset(x, y)
                // 如果当前点与前一个点差值大于阈值，则断开连接
                if (index == 0 || !drawDahsLine) {
                    // 如果是第一个点或者前一个点无效，直接移动到当前点开始新路径

                    //脱落
                    pathFHR.moveTo(x, y)
                    // Each subpath start is remembered so it later gets a dot; a lone valid sample
                    // would otherwise be only an invisible move.
                    circle1CentrePoints.add(currentPoint)
                } else {
                    val lastFhr = chartData[index - 1].fhr
                    //脱落
                    val difference = fhr - lastFhr
                    // With the default threshold 30, 140 followed by 175 differs by 35, so the
                    // line breaks and 175 starts a new dotted subpath. 140 followed by 165 differs
                    // by 25 and is joined.
                    val absDifference = abs(difference)
                    // 检查差值是否超过阈值
                    if (
                        lastFhr in 30..<241 && // 前一个点是否有效
                        absDifference <= maxDifferenceThreshold
                    ) {
                        // 差值在阈值内，连接线段
                        pathFHR.lineTo(x, y)
                    } else {
                        // 差值超过阈值，在当前点画一个点（不连线）
                        pathFHR.moveTo(x, y)
                        circle1CentrePoints.add(currentPoint)
                    }
                }
                // This is set only after the current sample is placed, so the next iteration sees
                // this sample's validity.
                drawDahsLine = true
            } else {
                drawDahsLine = false
            }

            val fhr2 = it.fhr2
            // FHR2 follows the same rules as FHR but keeps its own flag, path and dot list, so a
            // gap in one trace never breaks the other.
            if (fhr2 in 30..240) { //fhr2
                val y = paddingTop + (240 - fhr2) * (minVertical / 10)
                val currentPoint = Offset(x, y)

                if (index == 0 || !drawDahsLine2) {
                    // 如果是第一个点或者前一个点无效，直接移动到当前点开始新路径
                    pathFHR2.moveTo(x, y)
                    circle2CentrePoints.add(currentPoint)
                } else {
                    val lastFhr2 = chartData[index - 1].fhr2

                    val difference = fhr2 - lastFhr2
                    val absDifference = abs(difference)
                    // 检查差值是否超过阈值
                    if (
                        lastFhr2 in 30..<241 && // 前一个点是否有效
                        absDifference <= maxDifferenceThreshold
                    ) {
                        // 差值在阈值内，连接线段
                        pathFHR2.lineTo(x, y)
                    } else {
                        // 差值超过阈值，在当前点画一个点（不连线）
                        pathFHR2.moveTo(x, y)
                        circle2CentrePoints.add(currentPoint)
                    }
                }
                drawDahsLine2 = true
            }else {
                drawDahsLine2 = false
            }
        }

        //fhr曲线
        drawPath(pathFHR, color = DATA_LINE_COLOR, style = Stroke(width = 1.dp.toPx()))
        drawPath(pathFHR2, color = DATA_LINE_COLOR_fhr2, style = Stroke(width = 1.dp.toPx()))
        drawPath(pathToco, color = DATA_LINE_COLOR, style = Stroke(width = 1.dp.toPx()))

        //fhr画点
        circle1CentrePoints.forEach {
            // Dots are drawn after the paths, so segment starts sit on top of the lines.
            drawCircle(color = DATA_LINE_COLOR, radius, it)
        }

        //fhr2画点
        circle2CentrePoints.forEach {
            drawCircle(color = DATA_LINE_COLOR_fhr2, radius, it)
        }
    }
}

// 辅助函数：绘制单个标记点
private fun drawDot(
    chartData: List<FetalHeartChartData>,
    pointPerData: Float,
    minVertical: Float,
    paddingTop: Float,
    scope: DrawScope,
    dotWidth: Float,
    dotHeight: Float,
    index: Int,
    dotColor: Color,
    fhrValue: Int
) {
    // An index outside chartData draws nothing. chartData is used only for this bound check, not
    // for the marker's value.
    if (index !in chartData.indices) return

    if (index < 0) return

    // 计算标记点的中心坐标
    val centerX = pointPerData * index
    // The marker's height comes from fhrValue, not from the sample, on the same scale as the FHR
    // curve. For example, fhrValue 45 with minVertical 20 sits 195*2 = 390 px below paddingTop.
    val centerY = paddingTop + (240 - fhrValue) * (minVertical / 10)

    // 计算矩形左上角坐标，使中心位于点上
    val left = centerX - (dotWidth / 2)
    // Subtracting half the size centres the rectangle on (centerX, centerY).
    val top = centerY - (dotHeight / 2)
    val topLeft = Offset(left, top)

    // 绘制矩形
    scope.drawRect(
        color = dotColor,
        topLeft = topLeft,
        size = Size(width = dotWidth, height = dotHeight)
    )
}
