/*
 * A horizontal ruler for picking an integer between min and max. Dragging changes a pixel scroll
 * offset, which is clamped and divided by the tick width to get the selected value, and that value
 * is passed to onValueChange. The Canvas draws each tick relative to the box centre, so the tick
 * for the selected value sits under the fixed centre indicator. Both the value and the offset are
 * remembered with initialValue as the key, so passing a new initialValue resets them.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.widget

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlin.math.roundToInt

/**
 * 可横向滑动选择整数的标尺，每格 10.dp。
 */
@Composable
fun IntegerRuler(
    modifier: Modifier = Modifier,
    title: String,
    min: Int,
    max: Int,
    initialValue: Int,
    unit: String,
    onValueChange: (Int) -> Unit
) {
    val indicatorColor = Color(0xFFFF406F)
    var selectedValue by remember(initialValue) { mutableStateOf(initialValue) }
    val density = LocalDensity.current
    val itemWidthPx = with(density) { 10.dp.toPx() }
    // Offset in pixels from the min tick. For example, at density 2 one tick is 20px, so min 40
    // and initialValue 120 give 1600px.
    var scrollOffset by remember(initialValue) { mutableStateOf((initialValue - min) * itemWidthPx) }
    // The offset at which the max tick is centred. max must be at least min, otherwise the range
    // 0f..maxOffset is empty and coerceIn throws.
    val maxOffset = (max - min) * itemWidthPx

    val scrollState = rememberScrollableState { delta ->
        scrollOffset = (scrollOffset - delta).coerceIn(0f, maxOffset)
        // Rounding snaps to the nearest tick: with 20px ticks, an offset of 1610 gives 80.5, which
        // rounds to 81, so the value is 121 when min is 40.
        selectedValue = ((scrollOffset / itemWidthPx).roundToInt() + min).coerceIn(min, max)
        // Called on every scroll delta, even when the rounded value has not changed.
        onValueChange(selectedValue)
        delta
    }

    val textMeasurer = rememberTextMeasurer()
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color(0xFF666666), fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(selectedValue.toString(), color = Color.Black, fontSize = 24.sp, fontWeight = FontWeight.Normal)
            Text(unit, color = Color(0xFF999999), fontSize = 14.sp, modifier = Modifier.padding(start = 2.dp, bottom = 2.dp))
        }
        // The scroll gesture is attached to the whole rounded pill. The horizontal padding comes
        // before the border, so the pill is inset 16dp on each side.
        Box(Modifier.padding(top = 16.dp).fillMaxWidth().height(70.dp).padding(horizontal = 16.dp).border(1.dp, Color(0xFFEDEDED), RoundedCornerShape(35.dp)).background(Color.White, RoundedCornerShape(35.dp)).scrollable(state = scrollState, orientation = Orientation.Horizontal)) {
            Canvas(Modifier.fillMaxSize()) {
                val centerX = size.width / 2
                for (i in 0..(max - min)) {
                    // Tick i lands exactly on centreX when scrollOffset equals i * itemWidthPx.
                    val x = centerX + (i * itemWidthPx) - scrollOffset
                    // A 20px margin keeps ticks and labels that are partly off an edge from
                    // vanishing.
                    if (x < -20f || x > size.width + 20) continue
                    val num = min + i
                    // 每隔 10 格画长刻度并标注数值，其余画短刻度
                    if (i % 10 == 0) {
                        drawLine(Color.Gray, Offset(x, 12.dp.toPx()), Offset(x, 42.dp.toPx()), strokeWidth = 2f)
                        val layout = textMeasurer.measure(AnnotatedString(num.toString()), style = TextStyle(color = Color(0xFF666666), fontSize = 11.sp))
                        // The label is centred on its tick by shifting it left by half its
                        // measured width, and it is drawn just below the long tick.
                        drawText(layout, topLeft = Offset(x - layout.size.width / 2f, 46.dp.toPx()))
                    } else {
                        drawLine(Color.LightGray, Offset(x, 18.dp.toPx()), Offset(x, 34.dp.toPx()), strokeWidth = 1.5f)
                    }
                }
            }
            // 中间的选中指示线
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .width(2.dp)
                    .height(36.dp)
                    .background(indicatorColor)
            )
        }
    }
}
