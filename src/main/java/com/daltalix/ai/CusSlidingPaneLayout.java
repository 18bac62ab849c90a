/*
 * A SlidingPaneLayout whose drag can be switched off while the app runs: forbidSlide sets a flag,
 * and while it is true both touch hooks return false for ACTION_MOVE events before the base class
 * sees them, so the pane cannot be dragged, while down, up and other actions still reach the base
 * class.
 */
package com.daltalix.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

@Deprecated
public class CusSlidingPaneLayout extends SlidingPaneLayout {

    /**
     * Starts false, so sliding works until forbidSlide(true) is called.
     */
    private boolean isForbid = false;

    public CusSlidingPaneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CusSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public CusSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 禁用滑动开关
     * @param forbid
     */
    public void forbidSlide(boolean forbid){
        this.isForbid = forbid;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE && isForbid){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE && isForbid){
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
