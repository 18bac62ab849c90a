package com.daltalix.chart;

import com.daltalix.chart.ruler.RulerScrollListener;

class ChartRulerScrollListener implements RulerScrollListener {

    final ADFetalHeartChart chart;

    ChartRulerScrollListener(ADFetalHeartChart adFetalHeartChart) {
        chart = adFetalHeartChart;
    }

    @Override
    public void onScroll(int scrollX) {
        // Forwards only between ACTION_DOWN and ACTION_UP, so scrolls made from code are not
        // reported.
        if (null != chart.scrollListener && chart.touchEnabled) {
            chart.scrollListener.onScroll(chart.clampRatio(scrollX));
        }

    }

}
