package com.daltalix.chart;

/**
 * Fires once for each added minute, so one recording calls it many times.
 */
public interface FullScrollListener3 {
    /**
     * Called when the recorded data fills the chart and it grows by another minute.
     */
    void onFullScroll();
}
