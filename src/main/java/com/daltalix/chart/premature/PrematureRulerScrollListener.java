package com.daltalix.chart.premature;

import com.daltalix.chart.ruler.RulerScrollListener;

class PrematureRulerScrollListener implements RulerScrollListener {
	final PrematureFetalHeartChart chart;

	PrematureRulerScrollListener(PrematureFetalHeartChart p) {
		chart = p;
	}

	@Override
	public void onScroll(int px) {
		if ((chart.scrollListener != null) && (chart.scrolling)) {
			chart.scrollListener.onScroll((chart.getWaveFraction(px)));
		}
	}
}
