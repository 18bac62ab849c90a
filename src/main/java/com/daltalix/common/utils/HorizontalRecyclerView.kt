/*
 * Lets a horizontally scrolling list sit inside a vertically scrolling parent. On each intercept
 * check it tells the parent whether it may take the gesture. It blocks the parent on touch-down
 * and keeps blocking while movement is mostly horizontal. It releases the parent once movement is
 * mostly vertical or the gesture ends.
 */
package com.daltalix.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalRecyclerView : RecyclerView {

    // 解决recyclerview 横向滑动与父布局纵向滑动冲突
    private var startX = 0F
    private var startY = 0F

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Compares the distance from the down point: dx 30 and dy 10 keep the gesture
                // here, while dx 5 and dy 20 let the parent intercept.
                if (abs(e.x - startX) > abs(e.y - startY)) {
                    // 横向移动，自己消费
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)

            }
        }

        return super.onInterceptTouchEvent(e)
    }

}
