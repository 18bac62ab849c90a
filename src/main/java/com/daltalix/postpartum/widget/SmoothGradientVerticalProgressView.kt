/*
 * Draws a vertical bar: a rounded background rectangle over the whole view, a rounded rectangle
 * rising from the bottom with a bottom-to-top linear gradient whose height follows progress, and a
 * dashed horizontal line a fixed fraction up from the bottom. The init block reads XML attributes
 * into the fields and then copies width and color into the paints. updateGradientShader builds the
 * gradient, but only once the view has a nonzero size, so it runs from onSizeChanged, lazily from
 * onDraw, and from the color setters. setProgressValue clamps the value and triggers a redraw.
 */
package com.daltalix.postpartum.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.daltalix.postpartum.R

/**
 * 带平滑渐变的垂直进度条自定义View
 */
class SmoothGradientVerticalProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 可配置属性
    private var cornerRadius: Float = 16f.dpToPx() // 圆角半径（dp转像素）
    private var barWidth: Float = 20f.dpToPx() // 进度条宽度（dp转像素）
    private var viewBackgroundColor: Int = Color.parseColor("#D8D8D8") // 背景颜色
    private var gradientColors: List<Int> = listOf( // 渐变颜色列表（下到上）
            Color.parseColor("#B5EC82"), // 底部颜色
            Color.parseColor("#FFE63D"),
            Color.parseColor("#FF8CA1"),
            Color.parseColor("#FF668B")  // 顶部颜色
    )

    // 进度值（0-1之间）
    private var progress: Float = 0f

    // 阈值比例（0-1之间）
    private val thresholdRatio: Float = 0.25f // 可根据需求调整比例

    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f) // 虚线效果：5px实线 + 5px空白
        color = Color.parseColor("#ff406f") // 虚线颜色
    }

    private var cap = Paint.Cap.ROUND // 画笔笔帽样式

    // 画笔对象
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = viewBackgroundColor
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND // 圆角笔帽
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 初始化：从XML读取属性
    init {
        // Without XML attributes every field keeps the default set above.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.SegmentedVerticalProgressView, defStyleAttr, 0
            )
            // The finally block makes recycle run even if reading an attribute throws.
            try {
                // 读取默认属性
                progress = array.getFloat(R.styleable.SegmentedVerticalProgressView_svp_progress, progress)
                barWidth = array.getDimension(R.styleable.SegmentedVerticalProgressView_svp_barWidth, barWidth)
                viewBackgroundColor = array.getColor(R.styleable.SegmentedVerticalProgressView_svp_backgroundColor, viewBackgroundColor)
                cornerRadius = array.getDimension(R.styleable.SegmentedVerticalProgressView_svp_cornerRadius, cornerRadius)

                // 读取渐变颜色（逗号分隔的HEX颜色）
                val colorsStr = array.getString(R.styleable.SegmentedVerticalProgressView_svp_segmentColors)
                // A null or blank string keeps the default colors. Otherwise each comma-separated
                // entry is parsed and invalid ones are dropped, so "#B5EC82, bad" yields one color
                // and all-invalid input yields an empty list.
                if (!colorsStr.isNullOrBlank()) {
                    gradientColors =
                            colorsStr
                                    .split(',')
                                    .mapNotNull { colorStr -> // 解析并过滤无效颜色
                                        try {
                                            Color.parseColor(colorStr.trim())
                                        } catch (e: IllegalArgumentException) {
                                            null // 无效颜色值直接排除
                                        }
                                    }
                }

                // 读取笔帽样式
                cap =
                        when (array.getInt(R.styleable.SegmentedVerticalProgressView_svp_strokeCap, 1)) {
                            // Attribute value 0, 1 or 2 maps to BUTT, ROUND or SQUARE. Any other
                            // value, or a missing attribute (default 1), gives ROUND.
                            0 -> Paint.Cap.BUTT
                            1 -> Paint.Cap.ROUND
                            2 -> Paint.Cap.SQUARE
                            else -> Paint.Cap.ROUND
                        }
            } finally {
                array.recycle() // 释放资源
            }
        }
        // 应用读取的宽度到画笔
        backgroundPaint.strokeWidth = barWidth
        // backgroundPaint's apply block ran before init with the default color, so the color read
        // from XML must be copied in here.
        backgroundPaint.color = viewBackgroundColor
        progressPaint.style = Paint.Style.FILL
        // The stroke width only matters for drawLine. The rounded rectangles are filled.
        progressPaint.strokeWidth = barWidth
    }

    // 视图尺寸变化时重新计算渐变
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradientShader()
    }

    // 绘制逻辑
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewHeight = height
        // This is half the view width, despite the name. It serves as the X of the center line and
        // is subtracted from the height.
        val centerY = width / 2f // X轴中心（垂直方向）
        // Example: width 40 and height 200 give 20 and 180.
        val progressHeight = viewHeight - centerY

        // 1. 绘制背景（从上到下，高度是底部）
        canvas.drawRoundRect(
                0f, // left
                0f, // top
                width.toFloat(), // right
                height.toFloat(), // bottom
                cornerRadius, // rx
                cornerRadius, // ry
                backgroundPaint
        )

        // 2. 绘制从底部向上的进度条
        if (progress > 0 && gradientColors.isNotEmpty()) {
            // With progressHeight 180, progress 0.5 puts the top at 90 and progress 1 puts it at
            // 0. The XML progress is not clamped, so a value above 1 would go negative without
            // coerceAtLeast.
            val progressTopY = (progressHeight - progressHeight * progress)
                    .coerceAtLeast(0f)

            // The shader is null if onSizeChanged ran with no colors, so it is rebuilt here before
            // drawing.
            if (progressPaint.shader == null) {
                updateGradientShader()
            }

            // 进度顶部位置大于半个宽度时沿中心绘制线段
            if (progressTopY > width / 2f) {
                // This only runs while the fill top is more than half the width below the view
                // top, e.g. width 40 needs progressTopY above 20.
                canvas.drawLine(
                        centerY, // startX
                        width + progressTopY, // startY
                        centerY, // stopX
                        progressTopY, // stopY
                        progressPaint
                )
            }
            // 绘制矩形部分
            canvas.drawRoundRect(
                    0f, // left
                    progressTopY, // top
                    width.toFloat(), // right
                    height.toFloat(), // bottom
                    cornerRadius, // rx
                    cornerRadius, // ry
                    progressPaint
            )
        }
        // 3. 绘制虚线
        val dashY = viewHeight - height * thresholdRatio
        // dashY is height times (1 - thresholdRatio), so height 200 puts the dashed line at y 150,
        // a quarter of the way up from the bottom.
        canvas.drawLine(
                0f, // startX
                dashY, // startY
                width.toFloat(), // stopX
                dashY, // stopY
                dashPaint
        )
    }

    /**
     * 更新渐变着色器（支持自定义颜色列表）
     */
    private fun updateGradientShader() {
        // With no colors or a zero size, the shader is cleared. onDraw then tries to rebuild it
        // and skips the fill when colors are empty.
        if (gradientColors.isNotEmpty() && height != 0 && width != 0) {
            val gradient =
                    LinearGradient(
                            width / 2f, // X轴中心（垂直进度条居中）
                            height.toFloat(), // 渐变起点（底部）
                            width / 2f, // 保持X不变，只改Y
                            0f, // 渐变终点（顶部）
                            gradientColors.toIntArray(), // 自定义颜色列表
                            null, // 颜色均匀分布
                            Shader.TileMode.CLAMP
                    )
            // Colors spread evenly from the bottom edge to the top, and CLAMP repeats the end
            // colors beyond them.
            progressPaint.shader = gradient
            invalidate() // 颜色变化需重绘
        } else {
            progressPaint.shader = null
        }
    }

    /**
     * 设置进度值（限制在0-1之间）
     */
    fun setProgressValue(progressValue: Float) {
        // Example: 1.3 becomes 1 and -0.2 becomes 0, so onDraw skips the fill at 0.
        progress = progressValue.coerceIn(0f, 1f)
        invalidate()
    }

    fun getProgressValue(): Float {
        return progress
    }

    /**
     * 动态设置渐变颜色列表（外部调用）
     * @param colors 渐变颜色列表（下到上）
     */
    fun setGradientColors(colors: List<Int>) {
        // The list is used as given, and an empty list clears the shader.
        gradientColors = colors
        updateGradientShader()
        invalidate()
    }

    /**
     * 动态设置渐变颜色（HEX字符串格式）
     * @param hexColors HEX颜色字符串列表（如Arrays.asList("#407CFF", "#A23AFF")）
     */
    fun setGradientColorsHex(hexColors: List<String>) {
        gradientColors =
                hexColors.mapNotNull {
                    // Any string that fails to parse is dropped, so an all-invalid list leaves no
                    // colors and no fill.
                    try { Color.parseColor(it.trim()) } catch (e: Exception) { null }
                }
        updateGradientShader()
        invalidate()
    }

    // 辅助方法：dp转px
    private fun Float.dpToPx(): Float {
        // Example: 16dp at density 2 gives 32px. Field initializers can call this because the View
        // constructor has already run.
        return this * resources.displayMetrics.density
    }
}
