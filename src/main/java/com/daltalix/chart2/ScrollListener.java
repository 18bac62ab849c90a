package com.daltalix.chart2;

/**
 * Receives the horizontal scroll offset during scrolling and when it stops.
 */
public interface ScrollListener {

    /**
     * 滚动过程中监听
     * @param oldScrollX
     */
    void onScroll(float oldScrollX);

    /**
     * 停止滚动时监听
     * @param oldScrollX
     */
    void onScrollStop(float oldScrollX);


}
