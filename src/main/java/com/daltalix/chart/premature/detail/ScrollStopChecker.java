package com.daltalix.chart.premature.detail;

/**
 * Polls the scroll position once per frame after release and reports the stop through
 * ChartTouchListener once two reads match.
 */
class ScrollStopChecker implements Runnable {
    final ChartTouchListener touchListener;

    ScrollStopChecker(ChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // With lastScrollX at 500 and reads of 520, 530, 530, the stop is reported on the third
        // run at 530.
        if (this.touchListener.lastScrollX == this.touchListener.chart.scrollView.getScrollX()) {
            this.touchListener.notifyScrollStop(this.touchListener.chart.scrollView);
            return;
        }
        // Still moving: check again on the next frame against the position read now.
        this.touchListener.chart.postOnAnimation(this.touchListener.scrollCheck);
        this.touchListener.lastScrollX = this.touchListener.chart.scrollView.getScrollX();
    }
}
