/*
 * Runnable that scrolls the owning chart's horizontal scroll view all the way right; the event
 * forwarder posts it onto that view.
 */
package com.daltalix.chart.premature;

import android.view.View;

class ChartScrollToEndTask implements Runnable {
	final PrematureChartEventForwarder forwarder;

	ChartScrollToEndTask(PrematureChartEventForwarder forwarder) {
		this.forwarder = forwarder;
	}

	@Override
	public void run() {
		forwarder.chart.scrollView
				.fullScroll(View.FOCUS_RIGHT);
	}
}
