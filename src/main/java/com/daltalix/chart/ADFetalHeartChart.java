/*
 * A FrameLayout that inflates a horizontal scroll view holding a scrolling trace view and a ruler
 * view, binds the trace view to the ruler and sizes both to the display width minus this view's
 * horizontal padding. build() creates it from code by calling onFinishInflate itself, and the
 * inflated flag stops a second call from inflating again. Scroll and touch listeners built around
 * this object are attached to the scroll view, and clampRatio turns a scroll offset into a
 * fraction of the trace width.
 */
package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daltalix.chart.ruler.ObserveHorizontalScrollView;

/**
 * @see 胎心监护图表
 */
public class ADFetalHeartChart extends FrameLayout {


	/**
	 * Set on the first onFinishInflate call, so build() and a later framework call inflate and
	 * look up the children only once.
	 */
	private boolean inflated = false;

	FullScrollListener3 fullScrollListener;
	public void setFullScrollListener(FullScrollListener3 fullScrollListener) {
		this.fullScrollListener = fullScrollListener;
	}

	public static ADFetalHeartChart build(Context context) {
		ADFetalHeartChart player = new ADFetalHeartChart(context);
		player.onFinishInflate();
		return player;
	}
	
	public ADFetalHeartChart(Context context) {
		super(context);
	}

	public ADFetalHeartChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADFetalHeartChart(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), getLayout(), this);
			scrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
			lineView = (FHRAndTocoScrollLineView) findViewById(R.id.angelDoctor_chartView);
			rulerView = (FHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

			lineView.bindView(rulerView);
			// Uses the display width, not a measured width: a 1080 px display with 20 px padding
			// on each side gives 1040.
			int width = getResources().getDisplayMetrics().widthPixels;
			width = width - getPaddingLeft() - getPaddingRight();
			lineView.setFixViewWidth(width);
			rulerView.setFixViewWidth(width);
			lineView.setFullScrollListener(new FullScrollListener2(ADFetalHeartChart.this));
		}
		// Outside the inflation guard, so every onFinishInflate call replaces the scroll and touch
		// listeners with new instances.
		initCallbacks();
		super.onFinishInflate();
	}
	
	
	protected int getLayout() {
		return R.layout.layout_ad_fetal_heat;
	}
	/**
	 *
	 * @param paperSpeed  走纸速度
	 * @param VolumnRatio 容量因数
	 */
	public void setRatio(float paperSpeed, float VolumnRatio) {
		this.lineView.setRatio(paperSpeed, VolumnRatio);
	}
	
	
	public void setHaveToco(boolean haveToco){
		this.lineView.setHaveToco(haveToco);
	}
	
	
	private FHRAndTocoScrollLineView lineView;
	private FHRAndTocoRulerChartView rulerView;
	ObserveHorizontalScrollView scrollView;
	public FHRAndTocoScrollLineView getLineView(){
		return lineView;
	}
	
	public View getScrollView() {
		return scrollView;
	}
	
	ScrollListener scrollListener;
	public void setScrollListener(ScrollListener l) {
		this.scrollListener = l;
	}

	boolean touchEnabled;

	private void initCallbacks() {
		scrollView.setCallbacks(new ChartRulerScrollListener(this));

		scrollView.setOnTouchListener(new ChartTouchListener(this));
	}

	/**
	 * Divides the scroll offset by the trace view's wave width and clamps the result to 0..1, with
	 * zero width giving 0 instead of a division by zero; sx 300 over width 1200 gives 0.25, sx
	 * 1500 gives 1.
	 */
	final float clampRatio(int sx) {
		if (lineView.getWaveWidth()==0.0f) return 0.0f;
		float ratio = (float) sx / lineView.getWaveWidth();
		if (ratio < 0) {
			return 0.0f;
		}
		if (ratio > 1) {
			return 1.0f;
		}
		return ratio;
	}

	public FHRAndTocoRulerChartView getmFHRFhrAndTocoChartView(){
		return rulerView;
	}

}
