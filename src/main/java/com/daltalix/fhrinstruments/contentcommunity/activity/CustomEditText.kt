/*
 * Edit text that asks its parents not to intercept touches whenever its text can scroll either
 * way, until the finger lifts.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text of a new dynamic; it scrolls inside its own box while the page scrolls around it.
 */
class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // A long text scrolls here rather than in the parent.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Passing false on ACTION_UP lets the parent intercept again once the gesture ends.
            // When the text fits without scrolling, the parent is asked nothing.
            parent?.requestDisallowInterceptTouchEvent(event.action != android.view.MotionEvent.ACTION_UP)
        }
        return super.onTouchEvent(event)
    }
}
