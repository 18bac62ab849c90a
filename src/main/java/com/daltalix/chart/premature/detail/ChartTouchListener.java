/*
 * Tracks touches on the chart's scroll view. A press marks the chart as touching so scroll changes
 * are forwarded. Release or cancel clears that and starts ScrollStopChecker, which polls through
 * lastScrollX until the position stops changing.
 */
package com.daltalix.chart.premature.detail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class ChartTouchListener implements View.OnTouchListener {
    final ADDetailFetalHeartPlayChart chart;
    int lastScrollX;
    Runnable scrollCheck;

    ChartTouchListener(ADDetailFetalHeartPlayChart chart) {
        this.chart = chart;
        this.lastScrollX = 0;
        this.scrollCheck = new ScrollStopChecker(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On up or cancel, polling once a frame begins so the stop is reported after any fling
        // settles.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.chart.touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.chart.postOnAnimation(this.scrollCheck);
            this.chart.touching = false;
        }
        // Returning false leaves the event to the scroll view, so dragging and flinging still
        // work.
        return false;
    }

    /**
     * Reports the resting position as a ratio via onScrollStop; v must be a HorizontalScrollView.
     */
    final void notifyScrollStop(Object v) {
        int scrollX = ((HorizontalScrollView) v).getScrollX();
        if (this.chart.scrollListener != null) {
            this.chart.scrollListener.onScrollStop(this.chart.toRatio(scrollX));
        }
    }
}
