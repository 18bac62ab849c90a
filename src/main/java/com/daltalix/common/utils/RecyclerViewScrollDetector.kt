/*
 * Classifies each non-zero RecyclerView scroll step as user touch, programmatic or momentum and
 * reports it to the ScrollListener. A touch listener tracks whether a finger is down,
 * withProgrammaticScroll raises a one-shot flag, and onScrolled reads both. Call
 * attachToRecyclerView once; it replaces any touch listener already on the view.
 */
package com.daltalix.common.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollDetector {

    private var isUserTouching = false //控制符作用于滑动事件
    /**
     * Cleared by the next non-zero onScrolled or a new ACTION_DOWN, so only the first step after
     * withProgrammaticScroll counts as programmatic; later steps of a smooth scroll come out as
     * MOMENTUM.
     */
    private var isProgrammaticScroll = false
    private var scrollListener: ScrollListener? = null

    // 滚动事件监听器
    interface ScrollListener {
        fun onScroll(type: ScrollType, dx: Int, dy: Int)
    }

    // 滚动类型枚举
    enum class ScrollType {
        USER_TOUCH,       // 用户手指触摸滚动
        PROGRAMMATIC,     // 代码触发滚动
        MOMENTUM          // 惯性滚动
    }

    // 绑定RecyclerView
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // 监听触摸事件
        recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isUserTouching = true
                    isProgrammaticScroll = false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isUserTouching = false
                    // 手指离开后可能还有惯性滚动，等待下一次onScrolled判断
                }
            }
            false // 不拦截事件
        }

        // 监听滚动事件
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Zero deltas, as from layout passes, are skipped so they don't consume the
                // programmatic flag.
                if (dx == 0 && dy == 0) return

                val scrollType = when {
                    isProgrammaticScroll -> ScrollType.PROGRAMMATIC
                    isUserTouching -> ScrollType.USER_TOUCH
                    else -> ScrollType.MOMENTUM
                }

                // 回调滚动事件
                scrollListener?.onScroll(scrollType, dx, dy)

                // 重置标记
                isProgrammaticScroll = false
            }
        })
    }

    // 包装代码触发的滚动逻辑，标记在下一次onScrolled中重置
    fun <T> withProgrammaticScroll(block: () -> T): T {
        // The flag is set before block runs; if block scrolls nothing, the flag stays set and the
        // next scroll without a preceding touch-down is reported as programmatic.
        isProgrammaticScroll = true
        return block()
    }

    // 设置滚动监听器
    fun setScrollListener(listener: ScrollListener) {
        this.scrollListener = listener
    }
}
