/*
 * Draws the background grid for a fetal heart rate chart, with an optional contraction section
 * below it. The composable packs its inputs into a GridConfig and paints on one Canvas: horizontal
 * rows and the shaded band first, then vertical lines and minute labels on top. Rows are counted
 * in units of minVertical down from paddingTop: 21 heart-rate rows, a two-row label gap, then 10
 * contraction rows.
 */
package com.daltalix.kmp.overseas.ui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ============================================================
// 常量
// ============================================================

/**胎心数据点默认数量*/
const val FHR_DEFAULT_COUNT = 21

/**子宫收缩数据点默认数量*/
private const val TOCO_DEFAULT_COUNT = 10

/** 垂直方向格子数量 */
private const val VERTICALCOUNT = FHR_DEFAULT_COUNT + TOCO_DEFAULT_COUNT + 2

/** 计算中点时使用的分母 */
const val MID_TEXT_LENGTH = 2

// ── 颜色（ARGB） ──────

private val THIN_LINE_COLOR = Color(0x7AFE296A)

/**
 * This color is used for every third heart-rate row line and every even contraction row line; the
 * others use THIN_LINE_COLOR.
 */
private val CRUDE_LINE_COLOR = Color(0xFFFE296A)

private val TEXT_PAINT_COLOR = Color(0xFF6D696A)

/**
 * This color fills the band between heart-rate rows 8 and 13.
 */
private val FILL_COLOR = Color(0x7AA8FBAE)

// ============================================================
// Composable 入口
// ============================================================

/**
 * 胎心图格子背景
 *
 * 使用 Compose [Canvas] 绘制。
 *
 * @param modifier          修饰符
 * @param haveToco          是否包含子宫收缩（toco）部分的格子
 * @param viewWidth         绘制区域总宽度（px）
 * @param minHorizontal     横向格子间距（px）
 * @param minVertical       纵向格子间距（px）
 * @param paddingTop        顶部内边距（px）
 * @param startSpacerPx     起始空白区域宽度（px）
 */
@Composable
fun FHRAndTocoGrid(
    modifier: Modifier = Modifier,
    haveToco: Boolean,
    viewWidth: Float,
    minHorizontal: Float,
    minVertical: Float,
    paddingTop: Float,
    startSpacerPx: Float,
) {
    // The config is rebuilt on each recomposition, while rememberTextMeasurer keeps one measurer
    // across recompositions so label layouts can be cached.
    val config = GridConfig(haveToco, viewWidth, minHorizontal, minVertical, paddingTop, startSpacerPx)
    val measurer = rememberTextMeasurer()
    val textStyle = TextStyle(color = TEXT_PAINT_COLOR, fontSize = 10.sp)

    // Horizontal lines go first so that vertical lines and time labels are painted over them.
    Canvas(modifier = modifier.fillMaxSize()) {
        drawHorizontalGridLines(config)
        drawVerticalGridLines(config, measurer, textStyle)
    }
}

// ============================================================
// 私有绘制函数
// ============================================================

/**
 * 绘制竖线及时间标签
 *
 * 规则：
 * - 每 40 格画一条细竖线（覆盖 FHR + Toco 两段）
 * - 每 120 格在 FHR 与 Toco 区域之间写一个时间标签
 */
private fun DrawScope.drawVerticalGridLines(
    config: GridConfig,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
) {
    // 竖线总列数（循环包含两端）
    val verticalCount = (config.viewWidth / config.minHorizontal).toInt()
    // 起始 spacer 对应的索引偏移（用于时间标签刻度定位）
    val spacerOffset = (config.startSpacerPx / config.minHorizontal).toInt()

    // Toco 区域底部（索引 VERTICALCOUNT）
    val tocoBottom = config.paddingTop + VERTICALCOUNT * config.minVertical
    // FHR 区域底部（索引 21）
    val fhrBottom = config.paddingTop + FHR_DEFAULT_COUNT * config.minVertical
    // Toco 区域顶部（索引 23）
    val tocoTop = config.paddingTop + (FHR_DEFAULT_COUNT + 2) * config.minVertical
    // 文字垂直中心
    val textVCenter = fhrBottom + (tocoTop - fhrBottom) / MID_TEXT_LENGTH

    // The range is inclusive, so there are verticalCount + 1 columns. For example, viewWidth 1000
    // and minHorizontal 2 give i from 0 to 500, with lines at 0, 40, …, 480.
    for (i in 0..verticalCount) {
        val x = i * config.minHorizontal

        // 每 40 格画一条贯穿 FHR + Toco 的细竖线
        if (i % 40 == 0) {
            drawLine(
                color = THIN_LINE_COLOR,
                start = Offset(x, config.paddingTop),
                end = Offset(x, fhrBottom),
                strokeWidth = 0.5.dp.toPx(),
            )
            // Contraction verticals are drawn only when the contraction rows are drawn, so nothing
            // appears in an empty section.
            if (config.haveToco) {
                drawLine(
                    color = THIN_LINE_COLOR,
                    start = Offset(x, tocoTop),
                    end = Offset(x, tocoBottom),
                    strokeWidth = 0.5.dp.toPx(),
                )
            }
        }

        // 每 120 格在 FHR 与 Toco 区域之间写时间标签
        if (i % 120 == 0 && i >= spacerOffset) {
            // Whole minutes are counted from the spacer by integer division. With spacerOffset 30,
            // i = 120 gives 90 / 120 = "0min" and i = 240 gives "1min". Columns before the spacer
            // get no label.
            val timeText = "${(i - spacerOffset) / 120}min"
            val layout =
                textMeasurer.measure(
                    text = AnnotatedString(timeText),
                    style = textStyle,
                )
            // Each label is centered on its column and on the middle of the two-row gap between
            // fhrBottom and tocoTop. Half sizes use integer division of the layout's pixel size.
            drawText(
                textLayoutResult = layout,
                topLeft =
                    Offset(
                        x = x - layout.size.width / 2,
                        y = textVCenter - layout.size.height / 2,
                    ),
            )
        }
    }
}

/**
 * 绘制横线和 FHR 区域背景块
 */
private fun DrawScope.drawHorizontalGridLines(config: GridConfig) {
    drawFhrHorizontalLines(config)
    if (config.haveToco) drawTocoHorizontalLines(config)
}

private fun DrawScope.drawFhrHorizontalLines(config: GridConfig) {
    // 背景高亮块（索引 8~13）
    val top = config.paddingTop + 8 * config.minVertical
    // The band spans rows 8 to 13 across the full width. It is drawn before the row lines so the
    // lines stay visible over it.
    val bottom = config.paddingTop + 13 * config.minVertical
    drawRect(color = FILL_COLOR, topLeft = Offset(0f, top), size = Size(config.viewWidth, bottom - top))

    // This draws 22 lines for rows 0 to 21. The lines at 0, 3, …, 21 (eight lines) use the bold
    // color, and the others use the thin color.
    for (i in 0..FHR_DEFAULT_COUNT) {
        val y = config.paddingTop + i * config.minVertical
        drawLine(
            color = if (i % 3 == 0) CRUDE_LINE_COLOR else THIN_LINE_COLOR,
            start = Offset(0f, y),
            end = Offset(config.viewWidth, y),
            strokeWidth = 0.4.dp.toPx(),
        )
    }
}

private fun DrawScope.drawTocoHorizontalLines(config: GridConfig) {
    // Contraction rows start two rows below the last heart-rate line, leaving the gap where the
    // time labels sit.
    val tocoBase = FHR_DEFAULT_COUNT + 2
    // This draws 11 lines, 0 to 10. The even indices (six lines) are bold, and the last one lands
    // at VERTICALCOUNT, the tocoBottom used by the verticals.
    for (i in 0..TOCO_DEFAULT_COUNT) {
        val y = config.paddingTop + (tocoBase + i) * config.minVertical
        drawLine(
            color = if (i % 2 == 0) CRUDE_LINE_COLOR else THIN_LINE_COLOR,
            start = Offset(0f, y),
            end = Offset(config.viewWidth, y),
            strokeWidth = 0.4.dp.toPx(),
        )
    }
}
