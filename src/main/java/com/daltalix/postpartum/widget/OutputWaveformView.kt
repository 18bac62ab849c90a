/*
 * Draws a sweeping strip chart of output strength over a window of timeScale seconds, split into
 * five cells per second. Each onDraw samples outputValue into the cell under the current stopwatch
 * position and then renders every cell. start launches a coroutine in the caller's scope that
 * invalidates about 30 times a second, so drawing also drives sampling. stop cancels that
 * coroutine, clears the cells and resets the stopwatch. The cursor wraps back to the left every
 * timeScale seconds.
 */
package com.daltalix.postpartum.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.daltalix.postpartum.utils.Stopwatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 输出波形界面
 */
class OutputWaveformView : View {

    /** 总时间刻度数（秒） */
    var timeScale = 8
        set(value) {
            field = value
            // Replacing the buffer discards every recorded value.
            cells = FloatArray(timeScale * 5)
        }

    /** 输出强度，范围0到100 */
    var outputValue = 0f
        set(value) {
            // Clamped, e.g. 150 becomes 100 and -5 becomes 0.
            field = min(max(0f, value), 100f)
        }

    /** 画笔颜色属性接口 */
    var color: Int
        get() = linePaint.color
        set(value) {
            linePaint.color = value
        }

    /** 构造方法重载 */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attributes: AttributeSet?): super(context, attributes)

    /** 计时类 */
    private val stopwatch = Stopwatch()

    /** 绘制路径 */
    private val linePath = Path()

    /** 线条画笔 */
    private val linePaint = Paint()
        .also {
            it.color = Color.RED
            it.style = Paint.Style.STROKE
        }

    /** 每秒5格，每格记录一个强度值 */
    private var cells = FloatArray(timeScale * 5)

    /** 上一次的索引值 */
    private var lastIndex = -1

    /** 清除数据 */
    fun clear() {
        /** 输出强度清零 */
        outputValue = 0f

        /** 全部数据清零 */
        cells.fill(0f)

        /** 复位索引值 */
        lastIndex = -1
    }

    /** 定时器 */
    private var timerJob: Job? = null

    /** 开始波形动画 */
    fun start(scope: CoroutineScope, initVal: Float) {
        /** 无重入 */
        if(timerJob != null) return

        /** 先清空数据 */
        clear()

        /** 给初始值 */
        outputValue = initVal

        /** 启动计时 */
        stopwatch.restart()

        /** 启动定时器 */
        timerJob = scope.launch {
            while (isActive) {
                /** 刷新界面 */
                invalidate()

                /** 约30FPS执行刷新绘制动作 */
                delay(1000L / 30L)
            }
        }
    }

    /** 停止波形动画 */
    fun stop() {
        /** 停止定时器 */
        timerJob?.cancel()
        // Clearing the job lets a later start run again.
        timerJob = null

        /** 清空数据 */
        clear()

        /** 复位计时 */
        stopwatch.reset()

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        /** 实时记录刻度缓存 */
        val position = stopwatch.elapsedTotalSeconds() % timeScale
        // If elapsedTotalSeconds gives 13.3 with timeScale 8, position is 5.3 and index is 26 of
        // 40 cells.
        val index = (position * 5).toInt()
        // An index past the buffer skips this whole frame.
        if(index >= cells.size) return
        // Entering a new cell overwrites its value from the previous sweep, even with 0. Within
        // the same cell, only nonzero values replace it, so a later zero keeps the earlier
        // reading.
        if(lastIndex != index) {
            cells[index] = outputValue
            lastIndex = index
        }else if(outputValue != 0f) {
            cells[index] = outputValue
        }

        /** Y轴方向上下保留1/6 */
        val top = height / 6f
        val bottom = height - top
        /** 基准中心坐标 */
        val baseLine = height / 2f

        /** 用输出强度绘制波形 */
        linePath.rewind()
        val everyWidth = width.toFloat() / cells.size
        for(i in cells.indices) {
            if(cells[i] > 0) {
                /** 开根号实现视觉上等效正比相关关系 */
                val realHeight = (bottom * sqrt(cells[i] * 0.01f) + top) / 2
                // The 1-pixel insets leave gaps between adjacent bars.
                val left = (i * everyWidth + 1)
                linePath.addRect(left, baseLine - realHeight + 1, (i + 1) * everyWidth, baseLine + realHeight - 1, Path.Direction.CW)
            }else {
                linePath.moveTo(i * everyWidth, baseLine)
                linePath.rLineTo(everyWidth, 0f)
            }
        }
        // The cursor sits at position / timeScale of the width, e.g. 5.3 / 8 of it.
        linePath.moveTo(position / timeScale * width, 0f)
        linePath.rLineTo(0f, height.toFloat())
        canvas.drawPath(linePath, linePaint)
    }
}
