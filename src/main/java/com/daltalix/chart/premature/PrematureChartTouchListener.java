/*
 * Tracks touch gestures on the chart's scroll view. A press sets the chart's scrolling flag, and a
 * release or cancel clears it and posts ScrollStopChecker. That checker reposts itself each
 * animation frame until the scroll X matches the previous check. onScrollSettled then reports that
 * position as a wave fraction to the chart's scroll listener.
 */
package com.daltalix.chart.premature;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class PrematureChartTouchListener implements View.OnTouchListener {
	final PrematureFetalHeartChart chart;
	int lastScrollX;
	Runnable scrollStopTask;

	PrematureChartTouchListener(PrematureFetalHeartChart chart) {
		this.chart = chart;
		lastScrollX = 0;
		scrollStopTask = new ScrollStopChecker(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			chart.scrolling = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chart.postOnAnimation(scrollStopTask);// 滚动完成
			chart.scrolling = false;
		}
		// Returning false leaves the event unconsumed, so the view still handles it and scrolls.
		return false;
	}

	final void onScrollSettled(Object parent) {
		int px = ((HorizontalScrollView) parent).getScrollX();
		if (chart.scrollListener != null) {
			chart.scrollListener.onScrollStop(chart.getWaveFraction(px));
		}
	}

}
