package com.daltalix.chart;

import com.daltalix.chart.ruler.RulerScrollListener;

class PlayRulerScrollListener implements RulerScrollListener {
    PlayRulerScrollListener(ADFetalHeartPlayChart adFetalHeartChart) {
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
    final ADFetalHeartPlayChart chart;
}
