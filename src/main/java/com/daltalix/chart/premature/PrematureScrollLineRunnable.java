package com.daltalix.chart.premature;

class PrematureScrollLineRunnable implements Runnable {
	final PrematureFHRAndTocoScrollLineView view;

	PrematureScrollLineRunnable(PrematureFHRAndTocoScrollLineView v) {
		view = v;
	}

	@Override
	public void run() {
		if (view.fullScrollListener != null)
			view.fullScrollListener.onFullScroll();
	}
}
