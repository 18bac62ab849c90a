package com.daltalix.chart.premature;

class ScrollStopChecker implements Runnable {
	final PrematureChartTouchListener listener;

	ScrollStopChecker(PrematureChartTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// the scroll position no longer changes between checks: scrolling has stopped
		if (listener.lastScrollX == listener.chart.scrollView.getScrollX()) {
			listener.onScrollSettled(listener.chart.scrollView);
		} else {
			listener.chart.postOnAnimation(listener.scrollStopTask);
			listener.lastScrollX = listener.chart.scrollView.getScrollX();
		}
	}
}
