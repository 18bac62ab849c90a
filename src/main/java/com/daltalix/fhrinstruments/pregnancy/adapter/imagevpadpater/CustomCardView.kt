/*
 * Draws a CardView whose canvas is clipped to a rectangle before the normal card drawing runs.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CustomCardView : CardView {
    /**
     * Each constructor uses !! on the context, so passing null throws a NullPointerException.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!,
        attrs,
        defStyleAttr)


    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // The clip is widened on the right by the card elevation, in pixels, so drawing can spill
        // past the view width by that amount, while the height is clipped exactly.
        val rect = RectF(0f, 0f, width + cardElevation, height.toFloat())
        path.addRect(rect, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)


    }
}
