package com.daltalix.chart.premature.detail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class ChartTouchListener implements View.OnTouchListener {
    final ADDetailFetalHeartPlayChart chart;
    int lastScrollX;
    Runnable scrollCheck;

    ChartTouchListener(ADDetailFetalHeartPlayChart aDDetailFetalHeartPlayChart) {
        this.chart = aDDetailFetalHeartPlayChart;
        this.lastScrollX = 0;
        this.scrollCheck = new ScrollStopChecker(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. On up or cancel, polling
        // every 5 ms begins so the stop is reported after any fling settles.
        if (event.getAction() == 0) {
            this.chart.touching = true;
        } else if (event.getAction() == 1 || event.getAction() == 3) {
            this.chart.postDelayed(this.scrollCheck, 5);
            this.chart.touching = false;
        }
        // Returning false lets the scroll view still handle the touch itself.
        return false;
    }

    final void notifyScrollStop(Object v) {
        int scrollX = ((HorizontalScrollView) v).getScrollX();
        if (this.chart.scrollListener != null) {
            this.chart.scrollListener.onScrollStop(this.chart.toRatio(scrollX));
        }
    }
}
