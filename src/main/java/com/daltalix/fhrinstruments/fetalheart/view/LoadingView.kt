/*
 * Builds its two views in code: a grey message line and, 16 dp below it, a coloured button, both
 * centred on a white background. Both views are public, so the owning page can set the message
 * text, show or hide the button, and attach its click handler.
 */
package com.daltalix.fhrinstruments.fetalheart.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Covers a page while its data loads: a message and a retry button that the page shows after a
 * failure.
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val loadingMessage = TextView(context)
    val refreshBtn = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // Because the cover is clickable it consumes touches, so the page content beneath it
        // cannot be tapped while it is shown.
        isClickable = true
        // Density converts dp to pixels; for example, 24 dp at density 2 is 48 px of padding.
        val dp = resources.displayMetrics.density
        loadingMessage.setTextColor(Color.parseColor("#666666"))
        loadingMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(loadingMessage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        refreshBtn.text = "重新加载"
        refreshBtn.setTextColor(Color.WHITE)
        refreshBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        refreshBtn.gravity = Gravity.CENTER
        refreshBtn.setBackgroundColor(Color.parseColor("#FF406F"))
        refreshBtn.setPadding((24 * dp).toInt(), (8 * dp).toInt(), (24 * dp).toInt(), (8 * dp).toInt())
        addView(refreshBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (16 * dp).toInt()
        })
    }

}
