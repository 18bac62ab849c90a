/*
 * Draws a filled circle with a vertical gradient, centred in the view. The gradient's bottom
 * colour is endColor, and its top colour comes from ValueSub. setProgress replaces endColor and
 * forces a redraw. If either colour cannot be parsed, onDraw uses a flat fallback colour instead.
 */
package com.daltalix.fhrinstruments.main.grow.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import java.math.BigInteger

class CustomCircleView : View {

    private lateinit var paint: Paint

    /**
     * Six hex digits with no '#'; onDraw adds the prefix before parsing.
     */
    private var endColor : String = "F9A4BC"

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        val cenX = width / 2
        val chenY = height / 2
        // The radius is half the shorter side; for example, a 200x120 view gives centre (100, 60)
        // and radius 60.
        val radius = (Math.min(width.toDouble(), height.toDouble()) / 2).toInt()
        try {
            // Color.parseColor needs exactly six or eight hex digits, so a shorter or negative
            // result from ValueSub throws and falls through to the catch.
            var mStatusBarColor = ValueSub(endColor)
            val mLinearGradient =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    intArrayOf(Color.parseColor("#" + mStatusBarColor), Color.parseColor("#" + endColor)),
                    floatArrayOf(0.0f, 1.0f),
                    Shader.TileMode.CLAMP
                )
            paint.shader = mLinearGradient
        } catch (e: Exception) {
            paint.color = Color.parseColor("#F9A4BC")
        }
        canvas.drawCircle(cenX.toFloat(), chenY.toFloat(), radius.toFloat(), paint)
    }

    /**
     * Despite its name, this only sets the gradient's end colour; invalidate schedules onDraw.
     */
    fun setProgress( color: String) {
        this.endColor = color
        invalidate()
    }

    /**
     * Adds a fixed negative offset to the colour, taken as the difference of two hex constants;
     * for example, "FDA5BD" returns "da2a5b". A non-hex input returns "F9A4BC".
     */
    fun ValueSub(endcolor: String):String {
        try {
            val Values = BigInteger("DA2A5B", 16).toInt() - BigInteger("FDA5BD", 16).toInt()
            val BeginColor =    BigInteger(endcolor,16).toInt() + Values
            // Only a sum above ffffff is clamped to "DA2A5B"; a negative sum is returned with a
            // minus sign.
            if (BeginColor > Integer.parseInt("ffffff", 16)) {
                return "DA2A5B"
            } else {
                return Integer.toString(BeginColor, 16)
            }
        } catch (e: Exception) {
            return "F9A4BC"
        }
    }
}
