/*
 * Rounds the corners of whatever AppCompatImageView draws, or clips it to a circle, by masking its
 * output. The constructor reads a corner radius and a corner bit mask from attributes. initRadius
 * turns the mask into four per-corner radii or the circle flag, and onSizeChanged traces the
 * outline into mPath for the new size. onDraw draws the image into an offscreen layer, then draws
 * a cached bitmap filled with mPath using DST_IN, so only pixels inside the outline survive.
 * getBitmap builds that mask lazily, and every size change discards it so it is rebuilt at the new
 * size.
 */
package com.daltalix.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.daltalix.common.R

class SuperImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Corner bit mask: bit 0 is top left, bit 1 top right, bit 2 bottom left and bit 3 bottom
     * right; the value 20 selects a circle instead.
     */
    private var radiusType = 0b1111
    /**
     * DST_IN keeps the already drawn image only where the mask bitmap has alpha, which is what
     * clips the image to mPath.
     */
    private val mXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private var mPaint: Paint? = null
    private var mCornerRadius = DEFAULT_CORNER_RADIUS
    private var mPath: Path? = null
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0
    private var isCircle = false
    private var dstBitmap: Bitmap? = null

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPath = Path()
        // Radii are only set when attributes are given; a view created without attrs keeps all
        // four radii at 0 and draws square corners.
        attrs?.let {
            val array =
                context.obtainStyledAttributes(
                    it,
                    R.styleable.SuperImageView,
                    defStyleAttr,
                    0
                )
            mCornerRadius =
                array.getDimensionPixelSize(
                    R.styleable.SuperImageView_siv_CornerRadius,
                    DEFAULT_CORNER_RADIUS
                )

            radiusType =
                array.getInt(
                    R.styleable.SuperImageView_siv_radiusType,
                    DEFAULT_RADIUS_TYPE
                ) // default is all corners rounded

            array.recycle()

            // Must run after both attributes are read, since it copies mCornerRadius into the
            // corners selected by radiusType.
            initRadius()
        }
    }

    private fun initRadius() {
        // Checked first because 20 (0b10100) also has bits set that would otherwise round some
        // corners.
        if (radiusType == 20) {
            isCircle = true
            return
        }
        isCircle = false
        // Example: radiusType 5 (0b0101) sets topLeft and bottomLeft to mCornerRadius and leaves
        // the right side square; for non-negative values this shift test is true only for 8 to 15.
        if ((radiusType shr 3) == 1) {
            bottomRightRadius = mCornerRadius
        }
        if (((radiusType and 4) shr 2) == 1) {
            bottomLeftRadius = mCornerRadius
        }
        if (((radiusType and 2) shr 1) == 1) {
            topRightRadius = mCornerRadius
        }
        if ((radiusType and 1) == 1) {
            topLeftRadius = mCornerRadius
        }
    }


    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes DST_IN combine with the image alone and not with whatever the
        // parent already drew underneath.
        val count =
            canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.ALL_SAVE_FLAG
            )
        super.onDraw(canvas)
        val bitmap = getBitmap()
        bitmap?.let {
            // The xfermode is set only for the mask draw and cleared after it, since mPaint is
            // reused.
            mPaint?.xfermode = mXfermode
            canvas.drawBitmap(it, 0f, 0f, mPaint)
            mPaint?.xfermode = null
        }
        // Restoring composites the clipped layer back onto the view's canvas.
        canvas.restoreToCount(count)
    }

    /**
     * 获取矩形遮罩层
     */
    private fun getBitmap(): Bitmap? {
        if (dstBitmap != null) {
            return if (dstBitmap!!.isRecycled) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                dstBitmap
            }
        }
        // The mask is sized to the current view and filled opaque black, because DST_IN uses only
        // the mask's alpha.
        dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        dstBitmap?.let {
            val canvas1 = Canvas(it)
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.color = Color.BLACK
            canvas1.drawPath(mPath!!, p)
        }
        return dstBitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is rebuilt from scratch on each size change; the radii were fixed earlier in
        // initRadius.
        mPath!!.reset()
        if (isCircle) {
            // Example: a 200 by 100 view gets a circle centred at (100, 50) with radius 50.
            mPath?.addCircle(
                w / 2.toFloat(),
                h / 2.toFloat(),
                Math.min(w, h) / 2.toFloat(),
                Path.Direction.CW
            )
            return
        }
        // The outline is traced clockwise from the left edge just below the top-left corner. Each
        // arc sits in a square twice the radius wide in its corner and sweeps 90 degrees, starting
        // at 180, 270, 0 and 90 for top left, top right, bottom right and bottom left.
        mPath?.moveTo(0f, topLeftRadius.toFloat())
        if (topLeftRadius != 0) {
            val rectF = RectF(
                0f,
                0f,
                (topLeftRadius * 2).toFloat(),
                (topLeftRadius * 2).toFloat()
            )
            mPath?.arcTo(rectF, 180f, 90f)
        }
        mPath?.lineTo(w.toFloat() - topRightRadius, 0f)
        if (topRightRadius != 0) {
            val rectF = RectF(
                (w - topRightRadius * 2).toFloat(),
                0f,
                w.toFloat(),
                (topRightRadius * 2).toFloat()
            )
            // Example: w 200 and radius 10 give the box (180, 0, 200, 20), and the arc runs from
            // (190, 0) to (200, 10).
            mPath?.arcTo(rectF, 270f, 90f)
        }

        mPath?.lineTo(w.toFloat(), h.toFloat() - bottomRightRadius)
        if (bottomRightRadius != 0) {
            val rectF = RectF(
                (w - bottomRightRadius * 2).toFloat(),
                (h - bottomRightRadius * 2).toFloat(),
                w.toFloat(),
                h.toFloat()
            )
            mPath?.arcTo(rectF, 0f, 90f)
        }

        mPath?.lineTo(bottomLeftRadius.toFloat(), h.toFloat())
        if (bottomLeftRadius != 0) {
            val rectF = RectF(
                0f,
                (h - bottomLeftRadius * 2).toFloat(),
                (bottomLeftRadius * 2).toFloat(),
                h.toFloat()
            )
            mPath?.arcTo(rectF, 90f, 90f)
        }
        mPath?.close()

        // Dropping the old mask forces getBitmap to redraw it with the new path and size on the
        // next onDraw.
        if ((dstBitmap != null) && !dstBitmap!!.isRecycled) {
            dstBitmap!!.recycle()
            dstBitmap = null
        }
    }

    companion object {
        private const val DEFAULT_CORNER_RADIUS = 10
        /**
         * 0b01111 rounds all four corners; DEFAULT_CORNER_RADIUS is in pixels because it is the
         * fallback value of getDimensionPixelSize.
         */
        private const val DEFAULT_RADIUS_TYPE = 0b01111
    }
}
