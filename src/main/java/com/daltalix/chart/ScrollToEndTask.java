/*
 * Runnable posted by FullScrollListener2 that scrolls the chart's scroll view to its right end.
 */
package com.daltalix.chart;

import android.view.View;

class ScrollToEndTask implements Runnable {
    final FullScrollListener2 listener;

    ScrollToEndTask(FullScrollListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.chart.scrollView.fullScroll(View.FOCUS_RIGHT);//滚到最右边
    }
}
