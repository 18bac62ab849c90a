/*
 * A horizontal scroll view that passes every change of horizontal scroll position to one Callbacks
 * listener.
 */
package com.daltalix.chart.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.daltalix.chart2.ruler.Callbacks;

public class ObserveHorizontalScrollView extends HorizontalScrollView {

    private Callbacks callbacks;

    public ObserveHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveHorizontalScrollView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (callbacks != null) {
            // Only the new x offset is reported; the vertical and previous offsets are dropped.
            callbacks.onScrollChanged(scrollX);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (callbacks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        // Handing every event to the superclass keeps normal dragging and flinging.
        return super.onTouchEvent(event);
    }

    /**
     * Only one listener is kept; passing null stops the reports.
     */
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
