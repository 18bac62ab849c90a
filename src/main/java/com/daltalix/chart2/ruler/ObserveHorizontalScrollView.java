/*
 * Extends HorizontalScrollView so that one registered Callbacks listener hears every horizontal
 * scroll change. onScrollChanged passes on only the new left offset, after the base class has
 * handled the change. setCallbacks installs the listener, and it may be null, in which case the
 * view scrolls as the base class does. Touch events are handed to the base class unchanged.
 */
package com.daltalix.chart2.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 监听滚动事件
 */
public class ObserveHorizontalScrollView extends HorizontalScrollView {

    private Callbacks mCallbacks;

    public ObserveHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls super first, so the base class handles the scroll before the listener is told of
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            // Only the left position l goes to the listener; the top and old positions are
            // dropped.
            mCallbacks.onScrollChanged(l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCallbacks(Callbacks callbacks) {
        // Replaces any earlier listener; passing null stops the notifications.
        mCallbacks = callbacks;
    }
}
