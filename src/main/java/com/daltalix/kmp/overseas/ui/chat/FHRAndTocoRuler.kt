/*
 * Draws the left-hand scale in a 40dp-wide, full-height canvas, using the same rows as
 * FHRAndTocoLineChart. FHR row i sits at paddingTop + i*minVertical and is worth 240 - 10*i, and
 * the toco area starts 23 rows down. Each label is a dot near the right edge, with its measured
 * text right-aligned to the dot's left.
 */
package com.daltalix.kmp.overseas.ui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

//文字颜色
private val TEXT_PAINT_COLOR = Color(0xFF6D696A)
/**
 * This serves both as the number of toco rows below the toco baseline and as the units per row, so
 * toco labels run from 100 at row 23 down to 0 at row 33.
 */
private const val TOCO_DEFAULT_COUNT = 10
//刻度圆点颜色
private val CRUDE_LINE_COLOR =  Color(0xFFFE296A)

//左侧标尺
@Composable
fun FHRAndTocoRuler(
    modifier: Modifier = Modifier,
    haveToco: Boolean,
    minHorizontal: Float, //最小宽度
    minVertical: Float, //最小高度
    paddingTop: Float
) {
    val textMeasurer = rememberTextMeasurer( )
    val textPaint = TextStyle(
        color = TEXT_PAINT_COLOR,
        fontSize = 10.sp
    )

    Canvas(modifier = modifier
        .width(40.dp)  // 设置宽度为 40dp
        .fillMaxHeight()  // 设置高度为最大高度
    ) {
        val paddingEnd = 5.dp.toPx()
        //fhr刻度,每3格一个,文字值从240开始递减
        for (i in 0..<22) {
            // Only every third row in 0..21 is labelled, giving 240, 210 and so on down to 30 at i
            // = 21. This is the same 30..240 range the chart treats as valid.
            if (i % 3 == 0) {
                val y = paddingTop + i * minVertical
                //fhr刻度圆点
                drawCircle( CRUDE_LINE_COLOR, 5f, Offset(size.width - paddingEnd, y))

                val text = (240 - i * 10).toString()
                val textResult = textMeasurer.measure(
                    text = AnnotatedString(text),
                    style = textPaint
                )
                // The text's right edge ends 5dp left of the dot, and its vertical middle is
                // aligned with y.
                drawText(
                    textResult,
                    topLeft = Offset(size.width - paddingEnd - textResult.size.width - 5.dp.toPx(), y - textResult.size.height / 2)
                )
            }
        }

        //toco刻度，文字值是0-100
        if (haveToco) {
            // Step 2 labels rows 23, 25, up to 33 with 100, 80, down to 0. For example, i = 4
            // gives row 27 and text 100 - 40 = 60, matching the chart, where toco 60 is four rows
            // under vOffset.
            for (i in 0..TOCO_DEFAULT_COUNT step 2) {
                val y = paddingTop + (23 + i) * minVertical
                val text = "${100 - i * TOCO_DEFAULT_COUNT}"

                //画圆点
                drawCircle( CRUDE_LINE_COLOR, 5f, Offset(size.width - paddingEnd, y))

                val textResult = textMeasurer.measure(
                    text = AnnotatedString(text),
                    style = textPaint
                )
                drawText(
                    textResult,
                    topLeft = Offset(size.width - paddingEnd - textResult.size.width - 5.dp.toPx(), y - textResult.size.height / 2)
                )
            }
        }
    }
}
