/*
 * Relays a full-scroll event: posts a task that scrolls the chart's scroll view to its right end,
 * then notifies the chart's own full-scroll listener if one is set.
 */
package com.daltalix.chart.premature;

import com.daltalix.chart.FullScrollListener3;

class PrematureChartEventForwarder implements FullScrollListener3 {
	final PrematureFetalHeartChart chart;

	PrematureChartEventForwarder(PrematureFetalHeartChart chart) {
		this.chart = chart;
	}

	@Override
	public void onFullScroll() {
		chart.scrollView.post(new ChartScrollToEndTask(this));

		if (chart.fullScrollListener != null) {
			chart.fullScrollListener.onFullScroll();
		}
	}

}
