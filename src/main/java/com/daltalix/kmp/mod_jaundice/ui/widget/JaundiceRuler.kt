/*
 * Draws a horizontally scrollable ruler and reports the value under a fixed center marker, with
 * values stored as integer tenths ("ticks"). Each drag moves a pixel offset that is clamped to the
 * ruler's length, and that offset is converted back to the nearest tick to update the displayed
 * value and call onValueChange. The Canvas redraws each tick relative to the same offset, so the
 * tick under the marker always matches the number shown above it. The offset and value are both
 * reset whenever the rounded initial value changes.
 */
package com.daltalix.kmp.mod_jaundice.ui.widget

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
import com.daltalix.kmp.overseas.utils.StringUtils
import kotlin.math.roundToInt

@Composable
fun JaundiceRuler(
    modifier: Modifier = Modifier,
    min: Float,
    max: Float,
    initialValue: Float,
    step: Float = 0.1f,
    unit: String = "mg/dL",
    onValueChange: (Float) -> Unit
) {
    // Values are handled in tenths: one tick per 0.1 unit
    val minTicks = remember(min) { (min * 10).roundToInt() }
    // Bounds are rounded to tenths, so a max of 12.34 becomes 123 ticks.
    val maxTicks = remember(max) { (max * 10).roundToInt() }
    // The initial value is clamped to the range; for example, min 5.0 and initialValue 12.3 give
    // minTicks 50 and initTicks 123.
    val initTicks = remember(initialValue, minTicks, maxTicks) {
        (initialValue * 10).roundToInt().coerceIn(minTicks, maxTicks)
    }
    
    // Keyed on initTicks so that a new initial value replaces any value the user has scrolled to.
    var currentValue by remember(initTicks) { mutableStateOf(initTicks / 10f) }
    val density = androidx.compose.ui.platform.LocalDensity.current
    // Each tenth occupies 10dp of ruler width.
    val tickSpacingPx = with(density) { 10.dp.toPx() }
    // Scrolling to offset zero puts minTicks under the marker, so the start offset is the tick
    // distance from min; 73 ticks in the example above.
    val initialOffset = (initTicks - minTicks) * tickSpacingPx
    var offsetX by remember(initTicks) { mutableStateOf(initialOffset) }
    val maxOffset = (maxTicks - minTicks) * tickSpacingPx
    // A drag to the left gives a negative delta and increases the offset. With 20px spacing,
    // offset 0 and delta -50, the offset becomes 50, and 50/20 = 2.5 rounds to 3 ticks, which is
    // min + 0.3.
    val scrollableState = rememberScrollableState { delta ->
        offsetX = (offsetX - delta).coerceIn(0f, maxOffset)
        val currentTicks = (offsetX / tickSpacingPx).roundToInt() + minTicks
        currentValue = currentTicks.coerceIn(minTicks, maxTicks) / 10f
        // The callback runs on every scroll delta, even when the rounded value has not changed.
        onValueChange(currentValue)
        // The whole delta is reported as consumed, even when the offset is clamped at either end.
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
            // Shows the value to one decimal place.
            Text(
                text = with(StringUtils) { String.format("%.1f", currentValue) },
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = unit,
                modifier = Modifier.padding(start = 2.dp, bottom = 2.dp),
                color = Color(0xff999999),
                fontSize = 14.sp
            )
        }

        // The scroll gesture is attached after the horizontal padding, so the drag area and the
        // Canvas share the same inset bounds.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 16.dp)
                .border(1.dp, Color(0xffededed), RoundedCornerShape(35.dp))
                .background(Color.White, RoundedCornerShape(35.dp))
                .scrollable(scrollableState, Orientation.Horizontal),
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val visibleWidth = size.width
                val centerX = visibleWidth / 2f
                val tickWidth = tickSpacingPx
                val startTickIndex = 0
                val endTickIndex = maxTicks - minTicks

                for (i in startTickIndex..endTickIndex) {
                    // Tick i is placed so that the tick at offsetX / spacing lands exactly on
                    // centerX, which is where the marker sits.
                    val tickX = centerX + i * tickWidth - offsetX
                    // Ticks more than 20px outside the visible width are skipped, so drawing cost
                    // depends on the width rather than on the range.
                    if (tickX < -20f || tickX > visibleWidth + 20) continue

                    // Every tenth tick counted from minTicks is long and labelled. For a
                    // whole-number min, these are the whole units.
                    val isLargeTick = i % 10 == 0
                    if (isLargeTick) {
                        drawLine(
                            color = Color.Gray,
                            start = androidx.compose.ui.geometry.Offset(tickX, 12.dp.toPx()),
                            end = androidx.compose.ui.geometry.Offset(tickX, 42.dp.toPx()),
                            strokeWidth = 2f
                        )
                        // The label uses integer division of the tick count by 10, so with
                        // minTicks 0 and i 20 it shows "2".
                        val valueText = ((minTicks + i) / 10).toString()
                        val textResult = textMeasurer.measure(
                            androidx.compose.ui.text.AnnotatedString(valueText),
                            style = TextStyle(color = Color(0xff666666), fontSize = 11.sp)
                        )
                        // The label is centered horizontally on the tick and placed just below the
                        // long line, which ends at 42dp.
                        drawText(
                            textResult,
                            topLeft = androidx.compose.ui.geometry.Offset(
                                tickX - textResult.size.width / 2f,
                                46.dp.toPx()
                            )
                        )
                    } else {
                        drawLine(
                            color = Color.LightGray,
                            start = androidx.compose.ui.geometry.Offset(tickX, 18.dp.toPx()),
                            end = androidx.compose.ui.geometry.Offset(tickX, 34.dp.toPx()),
                            strokeWidth = 1.5f
                        )
                    }
                }
            }

            // The marker is declared after the Canvas, so it is drawn on top of the ticks and
            // stays centered while the ticks move underneath.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .width(2.dp)
                    .height(36.dp)
                    .background(Color(0xffff406f))
            )
        }
    }
}
