/*
 * Forwards scroll changes to the chart's ScrollListener as a 0..1 ratio only while a finger is
 * down, so movement after release is left to the stop check.
 */
package com.daltalix.chart.premature.detail;

import com.daltalix.chart2.ruler.Callbacks;

class ChartScrollCallback implements Callbacks {
    final ADDetailFetalHeartPlayChart chart;

    ChartScrollCallback(ADDetailFetalHeartPlayChart chart) {
        this.chart = chart;
    }

    @Override
    public void onScrollChanged(int scrolledX) {
        if (this.chart.scrollListener != null && this.chart.touching) {
            this.chart.scrollListener.onScroll(this.chart.toRatio(scrolledX));
        }
    }
}
