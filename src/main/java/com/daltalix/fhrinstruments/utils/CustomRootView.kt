/*
 * Hosts a full-size FragmentContainerView with a floating button layered over it in the
 * bottom-right corner, and lets the user drag that button. The button is built in init, and setAI
 * or setFloatingViewClick may later restyle it or give it a click action. Drag handling is split
 * between onInterceptTouchEvent, which watches gestures that begin on the button and takes them
 * over once movement passes the touch slop, and onTouchEvent, which receives the rest of a gesture
 * that was taken over; both share the touch fields and isDragging. Each move shifts the button
 * through QMUIViewOffsetHelper, clamped inside this view, and onLayout keeps those offsets across
 * layout passes.
 */
package com.daltalix.fhrinstruments.utils

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView

import com.daltalix.common.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewOffsetHelper

import kotlin.math.sqrt

class CustomRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * globalBtn 按钮的大小，设定为 56dp
     */
    private val btnSize = QMUIDisplayHelper.dp2px(context, 56)

    /**
     * 页面主要使用 fragment 实现（FragmentContainerView）
     * globalBtn 是悬浮球按钮
     */
    val fragmentContainerView: FragmentContainerView
    /**
     * Added after fragmentContainerView, so it is drawn above the fragments and is hit-tested
     * first where the two overlap.
     */
    private val globalBtn: FrameLayout

    private var textView: TextView

    /**
     * globalBtn 的 layout 布局帮助类，用于设置 left、top、right、bottom 这些属性
     */
    private val globalBtnOffsetHelper: QMUIViewOffsetHelper

    /**
     * 判定开始拖动的最小滑动距离
     */
    private val touchSlop: Int

    /**
     * 手指按下时的位置的横纵坐标
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * 手指移动时的位置的横纵坐标
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * 标记是否拖动的 flag
     */
    private var isDragging = false


    /**
     * 标记当前是否在按钮范围，拖动监听开始的标记
     */
    private var isTouchDownInGlobalBtn = false

    /**
     * Turns the button into the AI entry: it clears the label, swaps the background and sets the
     * size to 60x50 dp at the right edge with no right margin. The bottom margin puts the button's
     * vertical centre half a screen height above this view's bottom; for example, a screen height
     * of 2400 px and a height of 150 px give 1200 - 75 = 1125 px. The existing params object is
     * edited in place.
     */
    fun setAI() {
        textView.text = ""
        globalBtn.setBackgroundResource(com.daltalix.ai.R.mipmap.ic_ai_homefragmet_go)
        val layoutParams = globalBtn.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.RIGHT or Gravity.BOTTOM
        layoutParams.width = QMUIDisplayHelper.dp2px(context, 60)
        layoutParams.height = QMUIDisplayHelper.dp2px(context, 50)
        layoutParams.bottomMargin =
            QMUIDisplayHelper.getScreenHeight(context) / 2 - layoutParams.height / 2
        layoutParams.rightMargin = 0
    }

    /**
     * Replaces the empty listener set in init; a tap reaches it only while the gesture has not
     * become a drag, because a drag makes this parent take over the events.
     */
    fun setFloatingViewClick(l: OnClickListener) {
        globalBtn.setOnClickListener(l)
    }


    init {
        fragmentContainerView = FragmentContainerView(context)
        // -1 is MATCH_PARENT for both sizes, so the fragment area fills this view.
        addView(fragmentContainerView, LayoutParams(-1, -1))

        globalBtn = FrameLayout(context)
        globalBtn.setBackgroundResource(R.mipmap.fetal_movement_suspend)
        val globalBtnLayoutParams =
            LayoutParams(btnSize, btnSize)
        globalBtnLayoutParams.gravity = Gravity.RIGHT or Gravity.BOTTOM
        globalBtnLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(context, 60)
        globalBtnLayoutParams.rightMargin = QMUIDisplayHelper.dp2px(context, 24)
        // Even an empty listener marks the button clickable, so it consumes ACTION_DOWN and taps
        // on it do not fall through to the fragment content beneath.
        globalBtn.setOnClickListener { }

        textView = TextView(context)
        textView.text = "视频访视"
        textView.setTextColor(Color.WHITE)
        textView.textSize = 11f
        val textViewLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        textViewLayoutParams.gravity = Gravity.CENTER

        globalBtn.addView(textView, textViewLayoutParams)
        addView(globalBtn, globalBtnLayoutParams)

        // Created after the button is added; it keeps the horizontal and vertical drag offsets
        // apart from the position that layout gives the button.
        globalBtnOffsetHelper = QMUIViewOffsetHelper(globalBtn)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Lets the helper record the new layout position and re-apply its stored offsets, so a
        // dragged button keeps its place when this view is laid out again.
        globalBtnOffsetHelper.onViewLayout()
    }

    /**
     * 拖动悬浮球时拦截事件
     * @param ev MotionEvent
     * @return true 拦截，false 不拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 获取手指位置的横纵坐标
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            // 按下事件的回调
            MotionEvent.ACTION_DOWN -> {
                // x and y are in this view's coordinates, the same space as globalBtn's left and
                // top, so they can be compared directly; a gesture that starts outside the button
                // can never become a drag.
                isTouchDownInGlobalBtn = isDownInGlobalBtn(x, y)
                lastTouchX = x
                touchDownX = lastTouchX
                lastTouchY = y
                touchDownY = lastTouchY
            }
            // 移动事件的回调
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point rather than the last point, so slow
                // movement still adds up; for example, moveX 6 and moveY 8 give 10, which starts a
                // drag when touchSlop is below 10.
                if (!isDragging && isTouchDownInGlobalBtn) {
                    // 如果拖动的距离大于 touchSlop，就确认是开始拖动了
                    val moveX = (x - touchDownX).toInt()
                    val moveY = (y - touchDownY).toInt()
                    if (sqrt((moveX * moveX + moveY * moveY).toDouble()) > touchSlop) {
                        isDragging = true
                    }
                }

                // Deltas are taken from the previous event, so each move shifts the button only by
                // the newest movement.
                if (isDragging) {
                    // 获取移动的距离的横纵坐标距离
                    var dx = (x - lastTouchX).toInt()
                    var dy = (y - lastTouchY).toInt()

                    val left = globalBtn.left
                    val top = globalBtn.top
                    val width = globalBtn.width
                    val right = this.width
                    val height = globalBtn.height
                    val bottom = this.height

                    // The deltas are clamped so the button stays inside this view: with this.width
                    // 1080, a button width of 168 and left 900, a dx of 50 would put the right
                    // edge at 1118, so dx becomes 1080 - 168 - 900 = 12 and the edge lands at
                    // 1080.
                    if (left + dx < 0) {
                        dx = -left
                    } else if (left + dx + width > right) {
                        dx = right - width - left
                    }

                    if (top + dy < 0) {
                        dy = -top
                    } else if (top + dy + height > bottom) {
                        dy = bottom - height - top
                    }
                    // globalBtn.left and top already include earlier offsets, which is why the
                    // clamp uses them and the new delta is added onto the stored offset.
                    globalBtnOffsetHelper.leftAndRightOffset =
                        globalBtnOffsetHelper.leftAndRightOffset + dx
                    globalBtnOffsetHelper.topAndBottomOffset =
                        globalBtnOffsetHelper.topAndBottomOffset + dy
                }
                // Updated on every move, even before a drag starts, so the travel spent crossing
                // the slop does not jump the button on the first drag event.
                lastTouchX = x
                lastTouchY = y
            }
            // 手指抬起，会回调 MotionEvent.ACTION_UP
            // 手势被取消，会回调 MotionEvent.ACTION_CANCEL
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Both flags are cleared so the next gesture starts fresh.
                isTouchDownInGlobalBtn = false
                isDragging = false
            }
            else -> {}
        }
        // Returning true once dragging starts makes the framework send ACTION_CANCEL to the child
        // that held the gesture, so no click fires, and routes the rest of the gesture to
        // onTouchEvent.
        return isDragging
    }

    /*
      用于标记手指在globalBtn上
      @param x
      @param y
      @return    true：在按钮范围内，false 不在按钮范围内
     */
    private fun isDownInGlobalBtn(x: Float, y: Float): Boolean {
        // Strict comparisons count a point lying exactly on the button's edge as outside it.
        return x > globalBtn.left && (x < globalBtn.right) && (y > globalBtn.top) && (y < globalBtn.bottom)
    }

    /**
     * Repeats the intercept logic, because once this view has intercepted, onInterceptTouchEvent
     * is no longer called for that gesture; the move handling continues from the lastTouchX,
     * lastTouchY and isDragging values left there.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 获取手指位置的横纵坐标
        val x = event.x
        val y = event.y
        when (event.action) {
            // 按下事件的回调
            MotionEvent.ACTION_DOWN -> {
                // A down arrives here only when no child consumed it, so the same hit test decides
                // again whether a drag may start.
                isTouchDownInGlobalBtn = isDownInGlobalBtn(x, y)
                lastTouchX = x
                touchDownX = lastTouchX
                lastTouchY = y
                touchDownY = lastTouchY
            }
            // 移动事件的回调
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && isTouchDownInGlobalBtn) {
                    // 如果拖动的距离大于 touchSlop，就确认是开始拖动了
                    val moveX = (x - touchDownX).toInt()
                    val moveY = (y - touchDownY).toInt()
                    if (sqrt((moveX * moveX + moveY * moveY).toDouble()) > touchSlop) {
                        isDragging = true
                    }
                }

                if (isDragging) {
                    // 获取移动的距离的横纵坐标距离
                    var dx = (x - lastTouchX).toInt()
                    var dy = (y - lastTouchY).toInt()

                    val left = globalBtn.left
                    val top = globalBtn.top
                    val width = globalBtn.width
                    val right = this.width
                    val height = globalBtn.height
                    val bottom = this.height

                    if (left + dx < 0) {
                        dx = -left
                    } else if (left + dx + width > right) {
                        dx = right - width - left
                    }

                    if (top + dy < 0) {
                        dy = -top
                    } else if (top + dy + height > bottom) {
                        dy = bottom - height - top
                    }
                    globalBtnOffsetHelper.leftAndRightOffset =
                        globalBtnOffsetHelper.leftAndRightOffset + dx
                    globalBtnOffsetHelper.topAndBottomOffset =
                        globalBtnOffsetHelper.topAndBottomOffset + dy
                }
                lastTouchX = x
                lastTouchY = y
            }
            // 手指抬起，会回调 MotionEvent.ACTION_UP
            // 手势被取消，会回调 MotionEvent.ACTION_CANCEL
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouchDownInGlobalBtn = false
                isDragging = false
            }
            else -> {}
        }
        // While no drag is in progress, the FrameLayout default handling decides whether the event
        // is consumed.
        return if (isDragging) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }
}
