/*
 * Shrinks the chart's fhr window, and its toco window when present, as a ValueAnimator steps an
 * integer down. Each update removes as many of the oldest entries as the value fell since the last
 * update, then redraws.
 */
package com.daltalix.chart;

import android.animation.ValueAnimator;

class ChartTrimAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final FHRAndTocoChartLineView chartView;
    final int startValue;
    int lastValue;

    ChartTrimAnimationListener(FHRAndTocoChartLineView chartView, int value) {
        this.chartView = chartView;
        this.startValue = value;
        lastValue = value;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        int thisValue = (Integer) animation.getAnimatedValue();

        if (thisValue == 120) {
            return;
        }

        // drop the oldest points until the window matches the animated size
        int lastValue = this.lastValue;
        // Example: lastValue 150 and animated value 147 remove three front entries. An animated
        // value of 120 is skipped entirely, and a rising value removes nothing.
        while (lastValue > thisValue) {
            chartView.fhrWindow.remove(0);
            if (chartView.tocoWindow != null) {
                chartView.tocoWindow.remove(0);
            }
            lastValue--;
        }
        this.lastValue = thisValue;

        chartView.invalidate();
    }
}
