/*
 * Draws a horizontally scrollable fetal heart rate and contraction chart, with a fixed red
 * indicator line over it at mid-screen. The measured width sets the scale: half a screen stands
 * for 240 seconds, and each chartData element takes one second of width. Half a screen of blank
 * space is added on each side, so the first and last samples can both reach the indicator. The
 * grid, the curves and the side ruler are drawn by FHRAndTocoGrid, FHRAndTocoLineChart and
 * FHRAndTocoRuler. The scroll position is reported to onScroll as a fraction.
 */
package com.daltalix.kmp.overseas.ui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartMonitorScreenVM
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData

/**
 * Sizes every layer from the available width, so the grid, curves and indicator share one
 * px-per-second scale. haveToco decides whether the contraction parts and the lower indicator dot
 * are drawn.
 */
@Composable
fun ADFetalHeartChartComposable(modifier: Modifier = Modifier, chartData: List<FetalHeartChartData>, haveToco: Boolean, onScroll: (Float) -> Unit = {}) {
    //宫缩刻度尺宽度
    var tocoRulerWidth = DEFAULT_RULER_WIDTH
    val scrollState = rememberScrollState()
    val localDensity = LocalDensity.current
    //默认宫缩刻度线宽度，用于计算绘制数字的占用大小
    var defaultRulerWidth = localDensity.run {10.dp.toPx()}
    //通用间距
    var commonSpace = localDensity.run {10.dp.toPx()}
    Column(modifier= Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        BoxWithConstraints(modifier) {
            // All horizontal sizes come from this value. For example, a width of 1080 px gives 540
            // px per half screen and 2.25 px per second. A ruler of 40 seconds then spans 90 px.
            val width = localDensity.run {maxWidth.toPx()}

            //屏幕右半边空出来的宽度，值为半个屏幕的宽度
            val rightSpaceWidth = width / 2f
            //屏幕左半边空出来的宽度，值为半个屏幕的宽度
            val leftSpaceWidth = width / 2f
            //每秒对应的px值，半个屏幕宽度代表240秒
            val pxRepresentSecond = rightSpaceWidth / 240f
            //dp值
            tocoRulerWidth = localDensity.run {(40 * pxRepresentSecond).toDp()}
            val rightSpaceWidthDp = localDensity.run {rightSpaceWidth.toDp()}
            val leftSpaceWidthDp = localDensity.run {leftSpaceWidth.toDp()}

            //曲线数据所占的px宽度
            val chartWidthPX = chartData.size * pxRepresentSecond
            //FHR和toco线匹配的有效box宽度，计及左右两侧各空出的半个屏幕的宽度
            val effectiveBoxWidthPX = chartWidthPX + rightSpaceWidth + leftSpaceWidth
            // The dp width is rebuilt from the px parts, so the scrolled Box and the grid drawn in
            // px cover the same span. For example, 1200 samples at 2.25 px give 2700 px of chart,
            // and 3780 px with both 540 px margins.
            val chartWidthDp = localDensity.run {chartWidthPX.toDp()}
            val effectiveBoxWidthDp = chartWidthDp + rightSpaceWidthDp + leftSpaceWidthDp
            // The effect is keyed on the scroll offset, so it runs again each time the offset
            // changes and reports the new position.
            scrollState.let { state ->
                LaunchedEffect(state.value) {
                    // maxValue is 0 when the content fits the viewport. The guard then reports 0
                    // instead of dividing by zero.
                    val mv = state.maxValue.toFloat()
                    val sv = state.value.toFloat()
                    //计算滚动距离的百分比
                    val scrollPercent: Float = if (mv > 0f) sv / mv else 0f
                    onScroll(scrollPercent)
                }
            }
            //中间指示线的横向偏移
            val indicatorOffsetX = localDensity.run {rightSpaceWidth.toDp()} - 1.dp
            //曲线区域的px高度
            val chartAreaHeightPX = FHR_DEFAULT_COUNT * defaultRulerWidth + defaultRulerWidth * 2 + defaultRulerWidth * 10

            // The height is fixed from the ruler step: FHR_DEFAULT_COUNT steps plus 12 more for
            // padding and labels.
            Box(
                modifier = Modifier.height(height = localDensity.run { chartAreaHeightPX.toDp() }).fillMaxWidth()
            ) {
                // With reverseScrolling, a scroll value of 0 aligns the content to its end, so the
                // newest data shows first. The onScroll fraction then grows toward the oldest
                // data.
                Box(
                    modifier = Modifier.width(effectiveBoxWidthDp).horizontalScroll(state = scrollState, reverseScrolling = true)
                ) {
                    //画宫缩刻度线+FHR刻度线("心率"和"宫缩")
                    FHRAndTocoGrid(modifier = Modifier.matchParentSize(), haveToco, effectiveBoxWidthPX, pxRepresentSecond, defaultRulerWidth, commonSpace, rightSpaceWidth)
                    //画FHR和toco曲线
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // This leading half-screen margin lets the first sample scroll under the
                        // centre indicator.
                        Spacer(modifier = Modifier.width(rightSpaceWidthDp))
                        Box(modifier = Modifier.width(width = chartWidthDp)) {
                            FHRAndTocoLineChart(chartData = chartData, minVertical = defaultRulerWidth, paddingTop = commonSpace, pointPerData = pxRepresentSecond)
                        }
                        // This trailing margin does the same for the last sample. Without it, the
                        // newest point could not reach the centre.
                        Spacer(modifier = Modifier.width(leftSpaceWidthDp))
                    }

                }

                //画两侧的背景色和宫缩秒刻度
                FHRAndTocoRuler(modifier = Modifier.width(width = tocoRulerWidth), haveToco, localDensity.run {5.dp.toPx()}, defaultRulerWidth, commonSpace)
            }

            // The indicator starts half a common space below the top and ends one common space
            // below the chart height. The Box gets 10 px more so the bottom dot is not clipped.
            val indicatorLineTopY = commonSpace /2
            val indicatorBottomLY = indicatorLineTopY + chartAreaHeightPX + commonSpace
            val indicatorHeightDp = localDensity.run { (indicatorBottomLY + 10).toDp() }
            Box(modifier = Modifier.offset(x = indicatorOffsetX).height(indicatorHeightDp)) {
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    drawLine(
                        start = Offset(x = 0.5.dp.toPx(), y = indicatorLineTopY + 2.dp.toPx()),
                        end = Offset(x = 1.dp.toPx(), y = indicatorBottomLY-2.dp.toPx()),
                        color = INDICATOR_COLOR,
                        strokeWidth = 0.dp.toPx()
                    )
                    // The top dot is always drawn. The bottom dot marks the contraction area, so
                    // it is drawn only when haveToco is true.
                    drawCircle(color = INDICATOR_COLOR, radius = 2.dp.toPx(), center = Offset(x = 1.dp.toPx(), y = indicatorLineTopY))
                    if (haveToco){
                        drawCircle(color = INDICATOR_COLOR, radius = 2.dp.toPx(), center = Offset(x = 1.dp.toPx(), y = indicatorBottomLY))
                    }
                }
            }
        }
    }
}

/**
 * Collects the view model's chart list as state, so each new emission recomposes the chart with
 * contractions shown.
 */
@Composable
fun ADFetalHeartChartComposablePreview(vM:FetalHeartMonitorScreenVM) {
    val chart by vM.chartList.collectAsState()
    ADFetalHeartChartComposable(modifier = Modifier.fillMaxWidth(), chart, haveToco = true, onScroll = {})
}

/**
 * This is only the starting value. BoxWithConstraints replaces it with 40 seconds of chart width
 * before the ruler is laid out.
 */
private val DEFAULT_RULER_WIDTH  = 40.dp
private val INDICATOR_COLOR = Color.Red

private const val TOCO_DEFAULT_COUNT = 10

private val THIN_LINE_COLOR = Color(0x7AFE296A)
private val CRUDE_LINE_COLOR = Color(0xFFFE296A)
