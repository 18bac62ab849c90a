package com.daltalix.chart.premature;

import com.daltalix.chart2.ruler.Callbacks;

class PrematureRulerScrollListener implements Callbacks {
	final PrematureFetalHeartChart chart;

	PrematureRulerScrollListener(PrematureFetalHeartChart p) {
		chart = p;
	}

	@Override
	public void onScrollChanged(int px) {
		if ((chart.scrollListener != null) && (chart.scrolling)) {
			chart.scrollListener.onScroll((chart.getWaveFraction(px)));
		}
	}
}
