package com.daltalix.chart;

class ChartSettleTask implements Runnable {
    ChartSettleTask(ChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // A stop means scrollX is unchanged since the previous poll. Otherwise this stores the new
        // position and polls again on the next frame.
        if (touchListener.lastScrollX == touchListener.chart.scrollView.getScrollX()) {
            touchListener.notifyScrollStop(touchListener.chart.scrollView);
            return;
        } else {
            touchListener.chart.postOnAnimation(touchListener.settleTask);
            touchListener.lastScrollX = touchListener.chart.scrollView.getScrollX();
            return;
        }
    }

    final ChartTouchListener touchListener;
}
