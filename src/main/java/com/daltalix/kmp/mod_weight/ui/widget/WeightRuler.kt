/*
 * Shows a horizontal weight ruler that is scrolled by dragging, with the selected value printed
 * above it in one-decimal form. Values are handled internally as integer tenths. A scroll state
 * turns drag distance into a clamped pixel offset, rounds that offset to the nearest tenth, and
 * reports the result through onValueChange. The canvas reads the same offset to place the ticks,
 * so the tick for the current value sits under a fixed centre marker.
 */
package com.daltalix.kmp.mod_weight.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.utils.StringUtils
import kotlin.math.roundToInt

@Composable
fun WeightRuler(
    modifier: Modifier = Modifier,
    min: Float,
    max: Float,
    initialValue: Float,
    step: Float = 0.1f,
    unit: String = "kg",
    onValueChange: (Float) -> Unit
) {
    // Working in integer tenths keeps tick positions exact. For example, a min of 30.0 becomes
    // 300.
    val minStep = remember(min) { (min * 10).roundToInt() }
    val maxStep = remember(max) { (max * 10).roundToInt() }
    // The starting value is clamped into range, so an initialValue of 200.0 with a max of 150.0
    // becomes 1500.
    val initialStep = remember(initialValue, minStep, maxStep) {
        (initialValue * 10).roundToInt().coerceIn(minStep, maxStep)
    }

    val density = LocalDensity.current
    val valuePerPx = 10f
    // Each tenth takes 10dp of width, converted to pixels at the current density.
    val stepPx = with(density) { valuePerPx.dp.toPx() }
    val valueState = remember(initialStep) { mutableStateOf(initialStep / 10f) }

    // 记录初始偏移像素
    val offsetState = remember(initialStep) { mutableStateOf((initialStep - minStep) * stepPx) }

    // This is the largest offset, which places the max tick under the marker.
    val maxOffset = (maxStep - minStep) * stepPx

    // A positive delta (dragging right) lowers the offset and moves toward smaller values. The
    // offset is clamped, then rounded to the nearest tick. With stepPx 27.5 and offset 25.4, 0.92
    // rounds to 1, giving min plus 0.1. The whole delta is always returned as consumed, even when
    // the clamp stops the movement.
    val scrollState = rememberScrollableState { delta ->
        offsetState.value = (offsetState.value - delta).coerceIn(0f, maxOffset)
        val newValue = ((offsetState.value / stepPx).roundToInt() + minStep)
            .coerceIn(minStep, maxStep) / 10f
        valueState.value = newValue
        // This is called on every scroll event, even when the rounded value has not changed.
        onValueChange(newValue)
        delta
    }

    val textMeasurer = rememberTextMeasurer()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = with(StringUtils) { String.format("%.1f", valueState.value) },
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )

            Text(
                text = unit,
                color = Color(0xFF999999),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 2.dp, bottom = 2.dp)
            )
        }

        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 16.dp)
                .border(1.dp, Color(0xFFEDEDED), RoundedCornerShape(35.dp))
                .background(Color.White, RoundedCornerShape(35.dp))
                .scrollable(
                    state = scrollState,
                    orientation = Orientation.Horizontal
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Tick i is drawn at centerX + i * stepPx - offset, so the current value's tick lands
            // at the canvas centre. Ticks more than 20px outside the canvas are skipped.
            Canvas(modifier = Modifier.fillMaxSize()) {
                val centerX = size.width / 2
                val totalSteps = maxStep - minStep

                for (i in 0..totalSteps) {
                    val x = centerX + i * stepPx - offsetState.value

                    // 优化：只绘制屏幕可见范围内的刻度
                    if (x < -20f || x > size.width + 20f) continue

                    // Every tenth tick counted from minStep is long and labelled; the others are
                    // short.
                    if (i % 10 == 0) {
                        drawLine(Color.Gray, Offset(x, 12.dp.toPx()), Offset(x, 42.dp.toPx()), 2f)
                        // Integer division drops the tenth, so step 1500 is labelled 150.
                        val labelValue = (minStep + i) / 10
                        val textLayoutResult = textMeasurer.measure(
                            AnnotatedString(labelValue.toString()),
                            TextStyle(color = Color(0xFF666666), fontSize = 11.sp)
                        )
                        drawText(
                            textLayoutResult,
                            topLeft = Offset(x - textLayoutResult.size.width / 2f, 46.dp.toPx())
                        )
                    } else {
                        drawLine(Color.LightGray, Offset(x, 18.dp.toPx()), Offset(x, 34.dp.toPx()), 1.5f)
                    }
                }
            }

            // The fixed centre marker is declared after the canvas, so it is drawn on top of the
            // ticks.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .width(2.dp)
                    .height(36.dp)
                    .background(Color(0xFFFF406F))
            )
        }
    }
}
