/*
 * Forwards ruler scroll offsets to the chart's scroll listener as wave fractions, but only while a
 * touch gesture has set the chart's scrolling flag.
 */
package com.daltalix.chart.premature;

import com.daltalix.chart2.ruler.Callbacks;

class PrematureRulerScrollListener implements Callbacks {
	final PrematureFetalHeartChart chart;

	PrematureRulerScrollListener(PrematureFetalHeartChart chart) {
		this.chart = chart;
	}

	@Override
	public void onScrollChanged(int px) {
		if ((chart.scrollListener != null) && (chart.scrolling)) {
			chart.scrollListener.onScroll((chart.getWaveFraction(px)));
		}
	}
}
