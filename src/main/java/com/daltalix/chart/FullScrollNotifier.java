/*
 * Runnable that calls the scroll view's full-scroll listener when run, and does nothing while no
 * listener is set.
 */
package com.daltalix.chart;

class FullScrollNotifier implements Runnable {
    final FHRAndTocoScrollLineView scrollView;

    FullScrollNotifier(FHRAndTocoScrollLineView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (scrollView.fullScrollListener != null) {
            scrollView.fullScrollListener.onFullScroll();
        }
    }
}
