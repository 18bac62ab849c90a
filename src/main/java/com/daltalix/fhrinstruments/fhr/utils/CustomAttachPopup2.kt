/*
 * Builds an XPopup attach bubble whose whole content is one white hint TextView, added in
 * onCreate, with padding and corner radius scaled by screen density.
 */
package com.daltalix.fhrinstruments.fhr.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView

/**
 * The bubble the fetal-heart home shows beside its record entry (fhrRecordCons) to point the
 * user to the history of her recordings; a tap closes it.
 */
class CustomAttachPopup2(context: Context) : AttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // Density converts dp to pixels: on a 3.0 screen the 12 dp padding becomes 36 px and the 8
        // dp radius becomes 24 px.
        val density = resources.displayMetrics.density
        addView(TextView(context).apply {
            text = "胎心记录在这里查看"
            setTextColor(Color.WHITE)
            textSize = 13f
            gravity = Gravity.CENTER
            setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(Color.parseColor("#CC000000"))
            }
            setOnClickListener { dismiss() }
        })
    }
}
