/*
 * Draws a horizontally draggable decimal ruler and a separate center marker, and reports the value
 * under the center through a callback. One offset state places every tick relative to the canvas
 * center: offset 0 puts minValue at the center, and maxOffsetPx puts the last tick there. Drags
 * shift the offset through changeMoveAndValue, lifting the finger snaps it to the nearest tick
 * through countMoveEnd, and a fast release hands off to countVelocityTracker, which drives
 * ViscousFluidScroller frame by frame through those same two helpers. Each tick is worth
 * spanValue/10, so with spanValue 1 the ruler steps by 0.1.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tick count is (maxValue*10 - minValue*10)/spanValue, truncated. For example, min 30, max 200 and
 * span 5 give 340 ticks of 0.5 each, and count+1 tick positions are drawn including both ends.
 */
@Composable
fun DecimalScaleRuler(
    initialValue: Float,
    minValue: Float,
    maxValue: Float,
    spanValue: Int,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val scope = rememberCoroutineScope()
    // 刻度之间的距离
    val itemSpacingPx = with(density) { ProfileDimens.rulerItemSpacing.toPx() }
    // 最长刻度线的长度（整10刻度）
    val maxLinePx = with(density) { ProfileDimens.rulerMaxLine.toPx() }
    // 中刻度线的长度（5的倍数刻度）
    val middleLinePx = with(density) { ProfileDimens.rulerMiddleLine.toPx() }
    // 最短刻度线的长度（其他刻度）
    val minLinePx = with(density) { ProfileDimens.rulerMinLine.toPx() }
    val textMarginTopPx = with(density) { ProfileDimens.rulerTextMarginTop.toPx() }
    val lineWidthPx = with(density) { ProfileDimens.rulerLineWidth.toPx() }
    val minFlingVelocityPx = with(density) { ProfileDimens.rulerMinFlingVelocity.toPx() }
    // Used only to lift each label's baseline by one dp.
    val oneDpPx = with(density) { 1.dp.toPx() }

    val textSize = ProfileDimens.rulerTextSize
    val rulerLineColor = ProfileColors.rulerLine
    val textStyle = TextStyle(color = rulerLineColor, fontSize = textSize)
    // 计算所有刻度的个数
    val count = ((maxValue * 10 - 10 * minValue) / spanValue).toInt()
    // 滚动的最大偏移量，初始值当前值不一定从minValue开始
    val maxOffsetPx: Float = -count * itemSpacingPx
    // 计算滚动阻力
    val deceleration = density.density * 160f * 386.0878f * 0.84f
    // 滚动器
    val scroller = remember(deceleration) { ViscousFluidScroller(deceleration) }
    // 值改变监听器
    val valueChangeListener = rememberUpdatedState(onValueChange)
    // Keyed on the range inputs, so changing any of them resets the ruler to initialValue. For
    // example, min 30, target 60.5, span 1 and 10px spacing give (30-60.5)/1*10*10 = -3050, which
    // is tick 305.
    val offsetState = remember(initialValue, minValue, maxValue, spanValue) {
        mutableFloatStateOf(offsetOfValue(initialValue, minValue, spanValue, itemSpacingPx))
    }
    // Holds the x of the last finger position or the last applied scroller x, whichever moved the
    // ruler most recently.
    val lastXState = remember { mutableFloatStateOf(0f) }
    // Pending x delta since lastXState; it is reset to 0 right after each application.
    val moveState = remember { mutableFloatStateOf(0f) }
    // Kept so that a new touch or a new fling can cancel the running fling coroutine.
    val flingJob = remember { mutableStateOf<Job?>(null) }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(ProfileDimens.rulerHeight)
            .pointerInput(minValue, maxValue, spanValue, initialValue) {
                // Created once per pointerInput block and reset at each new down, so velocity
                // covers only the current gesture.
                val velocityTracker = VelocityTracker()
                awaitEachGesture {
                    // Starts tracking even if a child already consumed the down.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    val pointerId = down.id
                        // 如果之前有个Fling的惯性，并且正在执行，那么久取消
                        flingJob.value?.cancel()
                        // Clearing the job and force-finishing the scroller keeps a stale fling
                        // frame from moving the ruler while the finger is down.
                        flingJob.value = null
                        scroller.forceFinished()
                        // 跟踪速率
                        velocityTracker.resetTracking()
                        velocityTracker.addPosition(down.uptimeMillis, down.position)
                        lastXState.floatValue = down.position.x
                        moveState.floatValue = 0f
                        // 消过事件，才能走后面的子类拖动滚动事件
                        down.consume()
                        do {
                            val event = awaitPointerEvent()
                            // If the tracked pointer is absent from the event, the gesture ends
                            // without snapping or flinging.
                            val dragEvent = event.changes.firstOrNull { it.id == pointerId } ?: break
                            velocityTracker.addPosition(dragEvent.uptimeMillis, dragEvent.position)
                            // While pressed, the drag moves the ruler; once released, the ruler
                            // snaps and may fling.
                            if (dragEvent.pressed) {
                                // 手指移动中
                                moveState.floatValue = lastXState.floatValue - dragEvent.position.x
                                // Finger x going from 300 to 280 gives a move of 20, so the offset
                                // drops by 20 and the ruler slides left, bringing higher values
                                // toward the center.
                                changeMoveAndValue(offsetState, moveState, maxOffsetPx, scroller, valueChangeListener, minValue, spanValue, itemSpacingPx)
                                lastXState.floatValue = dragEvent.position.x
                                dragEvent.consume()
                            } else {
                                // 手指抬起
                                countMoveEnd(offsetState, moveState, maxOffsetPx, lastXState, minValue, spanValue, itemSpacingPx, valueChangeListener)
                                //  开启惯性滚动
                                countVelocityTracker(
                                    minFlingVelocityPx,
                                    flingJob,
                                    scroller,
                                    scope,
                                    moveState,
                                    lastXState,
                                    offsetState,
                                    maxOffsetPx,
                                    minValue,
                                    spanValue,
                                    itemSpacingPx,
                                    valueChangeListener,
                                    velocityTracker.calculateVelocity().x,
                                )
                                // Ends this gesture; awaitEachGesture then waits for the next
                                // down.
                                break
                            }
                        } while (true)
                }
            }
    ) {
        val centerX = size.width / 2f
        // 绘制刻度线,计算刻度线的位置，以中心点为依据向两边进行绘制
        var index = 0
        while (index < count + 1) {
            // Tick index i sits i spacings right of the current offset, measured from the center.
            val offsetX = centerX + offsetState.floatValue + index * itemSpacingPx

            //判断刻度是否还在显示区域中
            if (offsetX < 0) {
                index++
                continue
            }
            // Ticks outside the canvas width are skipped but still advance the index, so the long,
            // middle and short pattern stays aligned.
            if (offsetX > size.width) {
                index++
                continue
            }

            // Every 10th tick is long and carries a label, every other 5th tick is middle, and the
            // rest are short.
            val length = when {
                index % 10 == 0 -> maxLinePx // 长线
                index % 5 == 0 -> middleLinePx  // 中线
                else -> minLinePx  // 短线
            }

            // 根据距离中心点的距离，计算透明度
            val deltaX: Float = abs(offsetX - centerX)
            // Fades quadratically with distance from the center: at the center alpha is 1, halfway
            // to the edge (1-0.5)² = 0.25, and at the edge 0.
            val alphaFraction = 1 - deltaX / centerX
            val fractionNew = alphaFraction * alphaFraction
            val alpha = (fractionNew).coerceIn(0f, 1f)

            // 绘制刻度线
            drawLine(
                color = ProfileColors.rulerLine.copy(alpha = alpha * ProfileColors.rulerLine.alpha),
                start = Offset(offsetX, 0f), end = Offset(offsetX, length), strokeWidth = lineWidthPx
            )

            // 整10的倍数，才绘制文字
            if (index % 10 == 0) {
                // 存在小数时显示小数，否则显示整数
                val decimal = minValue + index * spanValue / 10f
                // 60.0 is shown as "60", while 60.5 is shown as "60.5".
                val text = if (decimal % 1 == 0f) {
                    decimal.toInt().toString()
                } else {
                    decimal.toString()
                }
                // 计算文本布局.topLeft表示x，y坐标，需要加减一些margin
                val measureResult = measurer.measure(text, textStyle)
                // Centers the label horizontally on its tick.
                val x = offsetX - measureResult.size.width / 2f
                // 因为文字是从左开始的，所以如果导致文字显示不全，那么处理下偏移
                val y = (length + textMarginTopPx + measureResult.size.height - oneDpPx) - measureResult.firstBaseline
                // 绘制文字
                drawText(
                    measureResult, topLeft = Offset(x, y), color = ProfileColors.rulerLine.copy(alpha = alpha * ProfileColors.rulerLine.alpha)
                )
            }
            index++
        }
    }
}

/**
 * Draws a vertical line at its own canvas center, marking the spot where DecimalScaleRuler places
 * the selected tick when the two share a width.
 */
@Composable
fun RulerCenterIndicator(
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val centerX = size.width / 2f
        val color = ProfileColors.secondary
        drawLine(
            color = color,
            start = Offset(centerX, 0f),
            end = Offset(centerX, ProfileDimens.rulerPointerHeight.toPx()),
            strokeWidth = ProfileDimens.rulerPointerWidth.toPx()
        )
    }
}

/**
 * 滑动中，改变移除量和值
 * @param offsetState 滑动偏移量
 * @param moveState 移动量
 * @param maxOffsetPx 最大偏移量
 * @param scroller 滚动器
 * @param valueChangeListener 值改变监听器
 * @param minValue 最小线值
 * @param spanValue 跨度值
 * @param itemSpacingPx 刻度之间的间距 px
 */
private fun changeMoveAndValue(
    offsetState: MutableFloatState,
    moveState: MutableFloatState,
    maxOffsetPx: Float,
    scroller: ViscousFluidScroller,
    valueChangeListener: State<(Float) -> Unit>,
    minValue: Float,
    spanValue: Int,
    itemSpacingPx: Float
) {
    // Applies and clears the pending delta, so each delta moves the ruler once.
    offsetState.floatValue -= moveState.floatValue
    moveState.floatValue = 0f
    // 左右2端，判断是否已经边界
    if (offsetState.floatValue <= maxOffsetPx) {
        // At either end the offset is pinned and any running fling is stopped.
        offsetState.floatValue = maxOffsetPx
        moveState.floatValue = 0f
        scroller.forceFinished()
    } else if (offsetState.floatValue >= 0) {
        offsetState.floatValue = 0f
        moveState.floatValue = 0f
        scroller.forceFinished()
    }
    // Rounds to the nearest tick, so the reported value moves in steps even though the drawn
    // offset is continuous. For example, an offset of -3047px at 10px spacing rounds to tick 305.
    val decimal = valueOfOffset(offsetState.floatValue, minValue, spanValue, itemSpacingPx)
    // Called on every move or fling frame, even when the rounded value has not changed.
    valueChangeListener.value(decimal)
}

/**
 * 刻度线 - 滑动结束纠正尺子，手指停止拖动或惯量滑动停止
 * @param offsetState 滑动偏移量
 * @param moveState 移动量
 * @param maxOffsetPx 最大偏移量
 * @param lastXState 最后的X点
 * @param minValue 最小线值
 * @param spanValue 跨度值
 * @param itemSpacingPx 刻度之间的间距 px
 * @param valueChangeListener 值改变监听器
 */
private fun countMoveEnd(
    offsetState: MutableFloatState,
    moveState: MutableFloatState,
    maxOffsetPx: Float,
    lastXState: MutableFloatState,
    minValue: Float,
    spanValue: Int,
    itemSpacingPx: Float,
    valueChangeListener: State<(Float) -> Unit>
) {
    // Clamps, then snaps the offset to the tick that valueOfOffset rounds to, then reports that
    // value once. For example, -3047 snaps to -3050.
    offsetState.floatValue -= moveState.floatValue
    if (offsetState.floatValue <= maxOffsetPx) {
        offsetState.floatValue = maxOffsetPx
    } else if (offsetState.floatValue >= 0f) {
        offsetState.floatValue = 0f
    }
    // Zeroing this makes the fling loop measure scroller.currX deltas from 0.
    lastXState.floatValue = 0f
    moveState.floatValue = 0f
    // 校准偏移量到最近的刻度点,根据偏移量计算刻度值并将其四舍五入到最近的整数，然后将其通过值改变监听器通知外部
    // 注意：不能直接简单的赋值数字为整型，否则小数部分直接变整型，小数就没有了
    val value = valueOfOffset(offsetState.floatValue, minValue, spanValue, itemSpacingPx)
    // 根据刻度值计算对应的偏移量
    val offset = offsetOfValue(value, minValue, spanValue, itemSpacingPx)
    // 限定偏移量范围，和上下限中最小或者大的值
    offsetState.floatValue = offset.coerceIn(maxOffsetPx, 0f)
    // Reports the snapped value, which matches where the ruler now rests.
    valueChangeListener.value(value)
}

/**
 * 综合速度计
 * Fling({@link #countVelocityTracker)}是惯性阻力滑动刻度线，如果用户丢开坚尺，则由它控制松手后的滑动
 * @param minimumVelocity 最小速度
 * @param flingJob 惯性滑动任务
 * @param scroller 滚动器
 * @param scope 协程作用域
 * @param moveState 移动量
 * @param lastXState 最后的X点
 * @param offsetState 滑动偏移量
 * @param maxOffsetPx 最大偏移量
 * @param minValue 最小线值
 * @param spanValue 跨度值
 * @param itemSpacingPx 刻度之间的间距 px
 * @param valueChangeListener 值改变监听器
 * @param velocityX 速度计算x
 */
private fun countVelocityTracker(
    minimumVelocity: Float,
    flingJob: MutableState<Job?>,
    scroller: ViscousFluidScroller,
    scope: CoroutineScope,
    moveState: MutableFloatState,
    lastXState: MutableFloatState,
    offsetState: MutableFloatState,
    maxOffsetPx: Float,
    minValue: Float,
    spanValue: Int,
    itemSpacingPx: Float,
    valueChangeListener: State<(Float) -> Unit>,
    velocityX: Float
) {
    // Slow releases end here; countMoveEnd has already snapped the ruler.
    if (abs(velocityX) <= minimumVelocity) return
    // Only one fling coroutine runs at a time.
    flingJob.value?.cancel()
    scroller.fling(velocityX)
    flingJob.value = scope.launch {
        // Elapsed time is measured from launch in whole milliseconds, and the scroller turns it
        // into a position.
        val fixedNanoTime = TimeSource.Monotonic.markNow()
        do {
            // 1.协程等待下一帧信号
            withFrameNanos { }
            // 2.获取开始动画到目前的时间，阻尼插值器会把时间转换为惯性滑动时候的坐标变化
            val time = fixedNanoTime.elapsedNow().inWholeMilliseconds
            // 3. 判断滑动是否结束
            if (!scroller.computeScrollOffset(time)) break
            // A finished fling snaps to the nearest tick. Leaving the loop because
            // computeScrollOffset returned false skips this snap.
            if (scroller.isFinished) {
                // 4. 结束： 如果是惯性滑动并且结束了，这里要适当纠正尺子
                countMoveEnd(offsetState, moveState, maxOffsetPx, lastXState, minValue, spanValue, itemSpacingPx, valueChangeListener)
                break
            }
            // 5. 正在进行惯性滑动的处理
            moveState.floatValue = lastXState.floatValue - scroller.currX
            // Reuses the drag path, so fling frames clamp, stop at the ends and report values in
            // the same way a drag does.
            changeMoveAndValue(offsetState, moveState, maxOffsetPx, scroller, valueChangeListener, minValue, spanValue, itemSpacingPx)
            // Stores the applied scroller x so the next frame applies only the new distance.
            lastXState.floatValue = scroller.currX
        } while (true)
    }
}

/**
 * 根据移动过后偏移量与传入的最小线值，与跨度值 来计算取得的前值
 * @param offset 偏移量
 * @param minValue 最小线值
 * @param spanValue 跨度值
 * @param itemSpacingPx 刻度之间的间距 px
 * @return 根据一下公式取得的值
 */
private fun valueOfOffset(offset: Float, minValue: Float, spanValue: Int, itemSpacingPx: Float): Float = minValue + ((abs(offset) / itemSpacingPx).roundToInt() * spanValue / 10f)

/**
 * 设置默认刻度值的偏移量
 * @param target 目标值
 * @param minValue 最小线值
 * @param spanValue 跨度值
 * @param itemSpacingPx 刻度之间的间距 px
 * @return 根据一下公式取得的值
 */
private fun offsetOfValue(target: Float, minValue: Float, spanValue: Int, itemSpacingPx: Float): Float = (minValue - target) / spanValue * itemSpacingPx * 10
