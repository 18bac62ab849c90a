/*
 * When the line view widens, scrolls the chart to its right end, then passes the event on to the
 * chart's own listener.
 */
package com.daltalix.chart;

class FullScrollListener2 implements FullScrollListener3 {

    final ADFetalHeartChart chart;

    FullScrollListener2(ADFetalHeartChart chart) {
        this.chart = chart;
    }

    @Override
    public void onFullScroll() {
        chart.scrollView.post(new ScrollToEndTask(this));
        if (chart.fullScrollListener != null) {
            chart.fullScrollListener.onFullScroll();
        }
    }
}
