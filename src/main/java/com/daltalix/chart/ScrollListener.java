/*
 * Chart scroll callbacks: onScroll while dragging, onScrollStop once scrolling settles.
 */
package com.daltalix.chart;

/**
 * 滚来滚去的listener。 监控到了滚动的信息
 */

public interface ScrollListener {
    void onScroll(float bl);

    void onScrollStop(float bl);
}
