/*
 * Callback fired when the scrolling chart widens to hold another minute.
 */
package com.daltalix.chart2;

public interface FullScrollListener {

    void onFullScroll();

}
