/*
 * Single-method listener that receives the new left scroll offset of a horizontal scroll view.
 */
package com.daltalix.chart2.ruler;

/**
 * 尺子的滚动事件
 */
public interface Callbacks {
    public void onScrollChanged(int rulerScrollLeft);
}
