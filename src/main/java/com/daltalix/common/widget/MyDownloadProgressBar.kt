/*
 * Draws a horizontal download bar: a background drawable fills the whole view, and the text is
 * centered on it in textColor. The text is a percentage, or the complete text when progress equals
 * maxProgress. The left part up to the current progress is then clipped, and inside that clip the
 * progress drawable and the same text in textSecondColor are drawn over it, so the text changes
 * color where the fill passes. Attributes are read once at construction, onSizeChanged turns the
 * width into pixels per progress unit, and setProgress stores the value and requests a redraw,
 * which may be done from any thread.
 */
package com.daltalix.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip

import com.daltalix.common.R
import com.daltalix.common.utils.toPx

/**
 * 自定义进度条控件
 */
class MyDownloadProgressBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var textColor = 0
    private var maxProgress = 100
    private var progress = 0
    private var textSize = 0
    private var textSecondColor = 0
    private var completeText = ""
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pixels per progress unit; it stays 0.0 until the first onSizeChanged, so no fill is drawn
     * before layout.
     */
    private var ratio = 0.0
    private var bgDrawable: Drawable? = null
    private var forgetDrawable: Drawable? = null

    init {
        // With a null context ta is null, so every field keeps its declared default, including a
        // textSize of 0.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.MyDownloadProgressBar, defStyleAttr, 0)
        initView(ta)
    }

    private fun initView(ta: TypedArray?) {
        ta?.apply {
            textColor = getColor(R.styleable.MyDownloadProgressBar_android_textColor, getCol(R.color.color_FF406F))
            textSecondColor = getColor(R.styleable.MyDownloadProgressBar_android_textColorSecondary, getCol(R.color.white))
            bgDrawable = getDrawable(R.styleable.MyDownloadProgressBar_mdpb_background)
            forgetDrawable = getDrawable(R.styleable.MyDownloadProgressBar_mdpb_progress_background)
            textSize = getDimensionPixelSize(R.styleable.MyDownloadProgressBar_android_textSize, 13.toPx())
            completeText = getString(R.styleable.MyDownloadProgressBar_mdpb_complete_text) ?: ""
            recycle()
        }
        paint.textSize = textSize.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a width of 300 with maxProgress 100 gives 3.0 pixels per percent.
        ratio = w * 1.0 / maxProgress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = when (progress) {
            maxProgress -> completeText
            else -> "$progress%"
        }
        val fm = paint.fontMetrics
        // Centers the text vertically: ascent is negative, so this puts the middle of the
        // ascent-to-descent box at half the view height.
        val baseline =
            height * 0.5f + (fm.descent - fm.ascent) * 0.5f - fm.descent //获取baseLine的起始纵坐标
        val startX = width * 0.5f - paint.measureText(text) * 0.5f
        bgDrawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        paint.color = textColor
        canvas.drawText(text, startX, baseline, paint)
        // With ratio 3.0 and progress 40 the clip is 120 pixels wide.
        val forgetLen = (ratio * progress).toInt()
        // 裁取区域
        canvas.withClip(0, 0, forgetLen, height) {
            forgetDrawable?.let {
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
            paint.color = textSecondColor
            canvas.drawText(text, startX, baseline, paint)
            canvas.restore()
        }
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        postInvalidate()
    }

    fun isComplete() = progress == maxProgress
    private fun getCol(id: Int) = ContextCompat.getColor(context, id)
}
