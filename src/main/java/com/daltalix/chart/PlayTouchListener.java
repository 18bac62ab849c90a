/*
 * Tracks touches on the play chart. ACTION_DOWN sets touchEnabled so live scrolls get reported.
 * Release or cancel clears it and starts PlaySettleTask, which polls scrollX each frame through
 * the shared lastScrollX and calls notifyScrollStop once scrollX stops changing.
 */
package com.daltalix.chart;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class PlayTouchListener implements View.OnTouchListener {
    PlayTouchListener(ADFetalHeartPlayChart adFetalHeartChart) {
        chart = adFetalHeartChart;
        lastScrollX = 0;
        settleTask = new PlaySettleTask(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent eventTouch) {
        if (eventTouch.getAction() == MotionEvent.ACTION_DOWN) //当手指按下的时候
        {
            chart.touchEnabled = true;
        } else if (eventTouch.getAction() == MotionEvent.ACTION_UP || eventTouch.getAction() == MotionEvent.ACTION_CANCEL) {
            // After release, a fling can keep scrolling. The settle task polls once a frame and
            // reports the stop once scrollX holds still.
            chart.postOnAnimation(settleTask);
            chart.touchEnabled = false;
        }
        // Returning false leaves the event unconsumed, so the scroll view still drags and flings.
        return false;
    }

    final void notifyScrollStop(Object view) {
        // The argument must be a HorizontalScrollView; its final scrollX is reported through
        // clampRatio.
        int i = ((HorizontalScrollView) view).getScrollX();
        if (chart.scrollListener != null)
            chart.scrollListener.onScrollStop(chart.clampRatio(i));
    }

    final ADFetalHeartPlayChart chart;

    int lastScrollX;
    Runnable settleTask;


}
