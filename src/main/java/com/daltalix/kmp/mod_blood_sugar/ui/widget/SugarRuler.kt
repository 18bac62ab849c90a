/*
 * Draws a horizontally scrollable ruler for choosing a value in tenths between min and max,
 * showing the chosen value above it. Values are handled as integers scaled by ten, and each tenth
 * is one tick spaced 10dp apart. A drag moves a pixel offset, and that offset is snapped to the
 * nearest tick to give the current value. The value is reported through onValueChange on every
 * drag. The Canvas shifts every tick by the same offset, so the tick under the fixed center
 * pointer is always the selected one.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.widget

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

import com.daltalix.kmp.overseas.utils.StringUtils.format

import kotlin.math.roundToInt

@Composable
fun SugarRuler(
    modifier: Modifier = Modifier,
    min: Float,
    max: Float,
    initialValue: Float,
    step: Float = 0.1f,
    unit: String = "mmol/L",
    onValueChange: (Float) -> Unit
) {
    // Scaling by ten and rounding turns tenths into whole ticks, for example 2.0 becomes 20.
    val minInt = remember(min) { (min * 10).roundToInt() }
    val maxInt = remember(max) { (max * 10).roundToInt() }
    // This is the number of tick intervals, for example 310 for min 2.0 and max 33.0, so ticks
    // 0..310 are drawn.
    val count = maxInt - minInt
    // An out-of-range start is clamped, for example initialValue 40 with max 33 gives 330.
    val initialCenterInt = remember(initialValue, minInt, maxInt) { 
        (initialValue * 10).roundToInt().coerceIn(minInt, maxInt) 
    }
    // Keyed on initialCenterInt, so passing a different initial value resets the shown value.
    var currentValue by remember(initialCenterInt) { mutableStateOf(initialCenterInt / 10f) }

    val density = LocalDensity.current
    val itemWidthPx = with(density) { 10.dp.toPx() }
    // This offset puts the initial tick exactly under the center pointer.
    val initialScrollPx = (initialCenterInt - minInt) * itemWidthPx
    // Holds the ruler's scroll offset in pixels and resets together with currentValue when the
    // initial value changes.
    val scrollState = remember(initialCenterInt) { mutableStateOf(initialScrollPx) }

    // At this offset the last tick, max, sits under the center.
    val maxScrollPx = count * itemWidthPx

    val scrollableState = rememberScrollableState { delta ->
        val newScroll = (scrollState.value - delta).coerceIn(0f, maxScrollPx)
        scrollState.value = newScroll
        // Snaps to the nearest tick: with ticks 10px apart, an offset of 47px rounds to index 5,
        // giving (minInt + 5) / 10.
        val idx = (newScroll / itemWidthPx).roundToInt()
        currentValue = ((minInt + idx).coerceIn(minInt, maxInt)) / 10f
        onValueChange(currentValue)
        // The whole delta is reported as consumed, even when the offset was clamped at either end.
        delta
    }
    val textMeasurer = rememberTextMeasurer()

    val mmolColor = Color(0xFFFF406F)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = String.format("%.1f", currentValue),
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black
            )
            Text(
                text = unit,
                fontSize = 14.sp,
                color = Color(0xFF999999),
                modifier = Modifier.padding(start = 2.dp, bottom = 2.dp)
            )
        }

        // 游标尺
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 16.dp)
                .border(1.dp, Color(0xFFEDEDED), RoundedCornerShape(35.dp))
                .background(Color.White, RoundedCornerShape(35.dp))
                .scrollable(scrollableState, Orientation.Horizontal)
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val centerX = size.width / 2
                val screenWidthPx = size.width

                for (i in 0..count) {
                    // Tick i lands on centerX exactly when the offset equals i * itemWidthPx,
                    // which matches the index snapping above.
                    val x = centerX + i * itemWidthPx - scrollState.value
                    // Ticks more than 20px outside the canvas are skipped, so only visible ones
                    // are drawn.
                    if (x < -20f || x > screenWidthPx + 20f) continue

                    // Every tenth tick, counted from min rather than from zero, gets a long line
                    // and a label.
                    if (i % 10 == 0) {
                        // 长刻度 + 数字
                        drawLine(Color.Gray, Offset(x, 12.dp.toPx()), Offset(x, 42.dp.toPx()), strokeWidth = 2f)
                        // Integer division truncates, for example 30 gives the label 3.
                        val value = (minInt + i) / 10  // 只显示整数
                        val valueText = value.toString()
                        val textLayoutResult = textMeasurer.measure(
                            text = AnnotatedString(valueText),
                            style = TextStyle(color = Color(0xFF666666), fontSize = 11.sp)
                        )
                        // Subtracting half the measured width centers the label under its tick.
                        drawText(textLayoutResult, topLeft = Offset(x - textLayoutResult.size.width / 2f, 46.dp.toPx()))
                    } else {
                        drawLine(Color.LightGray, Offset(x, 18.dp.toPx()), Offset(x, 34.dp.toPx()), strokeWidth = 1.5f)
                    }
                }
            }

            // 中心指针
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .width(2.dp)
                    .height(36.dp)
                    .background(mmolColor)
            )
        }
    }
}
