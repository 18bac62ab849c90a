/*
 * The isScroll flag gates both touch hooks. Because && short-circuits, while the flag is false
 * ViewPager's own handling is never called, so the pager neither intercepts nor drags and touches
 * go to the child views.
 */
package com.daltalix.fhrinstruments.fetalheart.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; pages then change only from code.
 */
class ScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isScroll = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onTouchEvent(ev)
}
