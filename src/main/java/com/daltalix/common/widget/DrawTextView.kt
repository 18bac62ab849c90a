/*
 * Shows compound drawables beside text, with optional per-side pixel sizes read from XML
 * attributes and optional centering of the text and its side drawable together. Construction reads
 * the attributes and then passes the existing drawables back through
 * setCompoundDrawablesWithIntrinsicBounds, which sizes each one from these fields. onDraw uses the
 * resulting bounds to shift the canvas before the normal text drawing.
 */
package com.daltalix.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.daltalix.common.R

class DrawTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
	/**
	 * Width and height overrides in pixels for the left, top, right and bottom drawables; 0 keeps
	 * the drawable's intrinsic value for that dimension.
	 */
	var lw = 0
		private set
	var lh = 0
		private set
	var tw = 0
		private set
	var th = 0
		private set
	var rw = 0
		private set
	var rh = 0
		private set
	var bw = 0
		private set
	var bh = 0
		private set
	/**
	 * When true, onDraw centers the text together with the left or right drawable.
	 */
	var drawableCenter = false

	init {
		val array = context.obtainStyledAttributes(attrs, R.styleable.DrawTextView, defStyleAttr, 0)
		initView(array)
	}

	private fun initView(ta: TypedArray) {
		lw = ta.getDimensionPixelSize(R.styleable.DrawTextView_leftDrawWidth, 0)
		lh = ta.getDimensionPixelSize(R.styleable.DrawTextView_leftDrawHeight, 0)
		tw = ta.getDimensionPixelSize(R.styleable.DrawTextView_topDrawWidth, 0)
		th = ta.getDimensionPixelSize(R.styleable.DrawTextView_topDrawHeight, 0)
		rw = ta.getDimensionPixelSize(R.styleable.DrawTextView_rightDrawWidth, 0)
		rh = ta.getDimensionPixelSize(R.styleable.DrawTextView_rightDrawHeight, 0)
		bw = ta.getDimensionPixelSize(R.styleable.DrawTextView_bottomDrawWidth, 0)
		bh = ta.getDimensionPixelSize(R.styleable.DrawTextView_bottomDrawHeight, 0)
		drawableCenter = ta.getBoolean(R.styleable.DrawTextView_drawableCenter, false)
		ta.recycle()
		// Re-applies the drawables already present so their bounds use the sizes just read; this
		// must run after the fields above are set.
		val drawables = compoundDrawables
		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
	}

	override fun setCompoundDrawablesWithIntrinsicBounds(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
		// Each dimension falls back on its own, so setting only a width still keeps the intrinsic
		// height.
		if (left != null) {
			val w = if (lw == 0) left.intrinsicWidth else lw
			val h = if (lh == 0) left.intrinsicHeight else lh
			left.setBounds(0, 0, w, h)
		}
		if (right != null) {
			val w = if (rw == 0) right.intrinsicWidth else rw
			val h = if (rh == 0) right.intrinsicHeight else rh
			right.setBounds(0, 0, w, h)
		}
		if (top != null) {
			val w = if (tw == 0) top.intrinsicWidth else tw
			val h = if (th == 0) top.intrinsicHeight else th
			top.setBounds(0, 0, w, h)
		}
		if (bottom != null) {
			val w = if (bw == 0) bottom.intrinsicWidth else bw
			val h = if (bh == 0) bottom.intrinsicHeight else bh
			bottom.setBounds(0, 0, w, h)
		}
		// setCompoundDrawables uses the bounds set above as they are.
		setCompoundDrawables(left, top, right, bottom)
	}

	override fun onDraw(canvas: Canvas) {
		val drawable = compoundDrawables[0]
		canvas.translate(0f, 0f)
		if (drawable != null && drawableCenter) {
			// For example, a width of 300, text of 100, a drawable of 24 and padding of 8 give r =
			// 132, a shift of (300 - 132) / 2 = 84.
			val textLength = this.paint.measureText(text.toString())
			// 加上文字与图片之间的空隙宽度
			val r = textLength + drawable.bounds.width() + compoundDrawablePadding
			canvas.translate((width - r) / 2, 0f)
		}

		val drawable3 = compoundDrawables[2]
		if (drawable3 != null && drawableCenter) {
			val textLength = this.paint.measureText(text.toString())
			val r = textLength + drawable3.bounds.width() + compoundDrawablePadding
			// Right padding is set to whatever width is left after the left padding and the
			// measured group.
			setPadding(paddingLeft, paddingTop, (width - r - paddingLeft).toInt(), paddingBottom)
			canvas.translate((width - r) / 2, 0f)
		}
		super.onDraw(canvas)
	}
}
