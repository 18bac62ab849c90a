/*
 * Runnable that, when run, notifies the view's full-scroll listener if one is set and otherwise
 * does nothing.
 */
package com.daltalix.chart.premature;

class PrematureScrollLineRunnable implements Runnable {
	final PrematureFHRAndTocoScrollLineView view;

	PrematureScrollLineRunnable(PrematureFHRAndTocoScrollLineView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.fullScrollListener != null)
			view.fullScrollListener.onFullScroll();
	}
}
