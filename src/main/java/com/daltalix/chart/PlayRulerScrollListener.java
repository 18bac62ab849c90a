package com.daltalix.chart;

import com.daltalix.chart2.ruler.Callbacks;

/**
 * Forwards ruler scroll positions to the play chart's ScrollListener as clampRatio values, only
 * while touchEnabled shows a finger is down.
 */
class PlayRulerScrollListener implements Callbacks {
    PlayRulerScrollListener(ADFetalHeartPlayChart adFetalHeartChart) {
        chart = adFetalHeartChart;
    }

    @Override
    public void onScrollChanged(int scrollX) {
        if (null != chart.scrollListener && chart.touchEnabled) {
            chart.scrollListener.onScroll(chart.clampRatio(scrollX));
        }

    }
    final ADFetalHeartPlayChart chart;
}
