/*
 * Plots a live FHR trace, and a toco trace when isHaveToco() is true, as addData() delivers
 * samples one call at a time. Each sample goes into two lists: the full history
 * (fhrData/tocoData), used for time checks and the getters, and a window list
 * (fhrWindow/tocoWindow), which is what gets traced. Once the window holds more than
 * startScrollTime * 120 samples, every new sample recomputes scrollTime and starts a short scroll
 * animation whose listener receives this view. notify(), notifyAuto() and weakUp() set the fetal
 * move lists, which are drawn over the traces and offset by scrollTime like the minute labels.
 */
package com.daltalix.chart;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

public class FHRAndTocoChartLineView extends ThreePerMinuteChartView {

	private final static int DATA_LINE_COLOR = Color.parseColor("#6d696a");

	private final static int MINUTE_TEXT_COLOR = Color.parseColor("#333333");

	private Paint linePaint;

	private Paint textPaint;

	/**
	 * Last value computed by getAverage(); clean() and restView() reset it to 0.
	 */
	private int average = 0;

	private ArrayList<FetalRecords> manualRecords;

	private ArrayList<FetalRecords> wakeUpRecords;

	private ArrayList<FetalRecords> autoRecords;
	private ArrayList<Integer> fhrData;

	private ArrayList<Integer> tocoData;

	ArrayList<Integer> fhrWindow;

	ArrayList<Integer> tocoWindow;

	/**
	 * Sum and count of nonzero FHR samples only, used for the average and the all-zero check.
	 */
	private double sampleSum = 0;

	private int sampleCount = 0;

	/**
	 * Counted in the 120-sample units of getCurrentTime(); visibleSampleCount() turns it into a
	 * sample count.
	 */
	private int startScrollTime = 3;

	/**
	 * Also in 120-sample units; sets the scroll animation's span and how far scrollTime trails the
	 * current time.
	 */
	private int intervalTime = 1;

	/**
	 * Offset passed to the minute labels and move markers so they follow the scrolled window.
	 */
	private int scrollTime = 0;

	private ValueAnimator scrollAnimator;

	public FHRAndTocoChartLineView(Context context) {
		super(context);
	}

	public FHRAndTocoChartLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FHRAndTocoChartLineView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoChartLineView, defStyle, 0);
		int lineColor = a.getColor(
				R.styleable.FHRAndTocoChartLineView_adDataLineColor,
				DATA_LINE_COLOR);

		float chartLineWidth = a.getDimension(
				R.styleable.FHRAndTocoChartLineView_adDataLineWidth,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
						this.getDisplayMetrics()));

		int minuteColor = a.getColor(
				R.styleable.FHRAndTocoChartLineView_adMinuteTextColor,
				MINUTE_TEXT_COLOR);

		a.recycle();

		// Styled values replace the init() defaults, so linePaint and textPaint must already
		// exist.
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(chartLineWidth);

		textPaint.setColor(minuteColor);
	}

	@Override
	protected void init() {
		super.init();
		DisplayMetrics metrics = getDisplayMetrics();
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		textPaint = new Paint(linePaint);


		// Without styled attributes, text uses DATA_LINE_COLOR at 10sp and the line uses
		// MINUTE_TEXT_COLOR at 1dp; the styled constructor overwrites both colors.
		textPaint.setColor(DATA_LINE_COLOR);
		float textSize = 10;
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, textSize, metrics));

		int chartLineWidth = 1;
		linePaint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, chartLineWidth, metrics));
		linePaint.setColor(MINUTE_TEXT_COLOR);
	}

	public void setStartScrollTime(int time) {
		startScrollTime = time;
	}

	public void setIntervalTime(int time) {
		intervalTime = time;
	}

	public void addData(int data) {
		// The single-value form records a toco value of 0 alongside the FHR sample.
		addData(data, 0);
	}

	public void addData(int fhrData, int tocoData) {
		// Lists are created on the first sample, the toco lists only if isHaveToco() is true at
		// that moment; otherwise toco values are dropped.
		if (this.fhrData == null) {
			this.fhrData = new ArrayList<Integer>();
			this.fhrWindow = new ArrayList<Integer>();
		}
		if (isHaveToco() && this.tocoData == null) {
			this.tocoData = new ArrayList<Integer>();
			this.tocoWindow = new ArrayList<Integer>();
		}
		this.fhrData.add(fhrData);
		if (this.tocoData != null) {
			this.tocoData.add(tocoData);
		}

		// The size test runs before this sample joins the window. With defaults 3 and 1: the
		// window exceeds 360 samples, fhrData holds 361, getCurrentTime() gives 361 / 120 = 3, so
		// scrollTime = 3 - (3 - 1) = 1.
		if (this.fhrWindow.size() > visibleSampleCount()) {
			this.scrollTime = this.getCurrentTime()-(startScrollTime-intervalTime);
			
			startScrollAnimation();
		}
		this.fhrWindow.add(fhrData);
		if (this.tocoWindow != null) {
			this.tocoWindow.add(tocoData);
		}

		// Zero FHR values are stored and plotted but left out of the average.
		if (fhrData != 0) {
			this.sampleSum += fhrData;
			this.sampleCount++;
		}
		this.invalidate();
	}
	
	private void startScrollAnimation()
	{
		// Animates an int from intervalTime * 120 down to 0 over 400 ms at linear speed; with the
		// default intervalTime of 1 that is 120 to 0.
		int interval = this.intervalTime*120;
		
		int animaCount = 400;
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(animaCount);
		animator.setObjectValues(interval,0);
		animator.setInterpolator(new LinearInterpolator());
		animator.setEvaluator(new IntEvaluator());
		// ChartTrimAnimationListener gets the view and the starting value; only the latest
		// animator is kept, and that is the one clean() and restView() cancel.
		animator.addUpdateListener(new ChartTrimAnimationListener(this,interval));
		scrollAnimator = animator;
		animator.start();
	}


	/**
	 * Stores the caller's list itself, not a copy, so later changes to it show on the next redraw,
	 * and clean() empties the caller's list too.
	 */
	public void notify(ArrayList<FetalRecords> records) {
		this.manualRecords = records;
		invalidate();
	}

	public void notifyAuto(ArrayList<FetalRecords> records) {
		this.autoRecords = records;
		invalidate();
	}

	public void weakUp(ArrayList<FetalRecords> records) {
		this.wakeUpRecords = records;
		invalidate();
	}

	public int getAverage() {
		// Truncates toward zero: a sum of 281 over 2 samples gives 140. With no nonzero samples,
		// 0.0 / 0 is NaN and the int cast yields 0.
		average = (int) (sampleSum / sampleCount);
		return average;
	}

	/**
	 * Empties every data and record list in place except wakeUpRecords, zeroes the counters and
	 * scrollTime, and requests a new layout; the lists stay allocated, so addData() keeps using
	 * them.
	 */
	public void clean() {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		if (this.fhrData != null) {
			this.fhrData.clear();
		}
		if (tocoData != null) {
			this.tocoData.clear();
		}
		if (this.fhrWindow != null) {
			this.fhrWindow.clear();
		}
		if (tocoWindow != null) {
			this.tocoWindow.clear();
		}
		if (manualRecords != null) {
			this.manualRecords.clear();
		}
		if (autoRecords != null) {
			this.autoRecords.clear();
		}
		
		this.scrollTime = 0;
		this.sampleSum = 0;
		this.average = 0;
		this.sampleCount = 0;
		this.requestLayout();
		this.invalidate();
	}

	private int getCurrentTime() {
		// Counts whole 120-sample blocks in the history; 359 samples give 2.
		return this.fhrData.size() / 120;
	}

	/**
	 * True before the first sample or after the history has been cleared.
	 */
	public boolean isFirst() {
		if (fhrData == null)
			return true;
		else if (fhrData.size() == 0)
			return true;
		else
			return false;
	}

	public List<Integer> getFhrData() {
		return fhrData;
	}

	public List<Integer> getTocoData() {
		return tocoData;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Labels and markers take scrollTime so they move with the window; automatic records go
		// below the trace, manual ones above.
		drawMinuteLabels(canvas, textPaint, this.scrollTime);

		drawLineChar(canvas);

		drawFetalMovesBelow(canvas, linePaint, this.autoRecords,this.scrollTime);
		drawFetalMovesAbove(canvas, linePaint, this.manualRecords,this.scrollTime);
		drawWakeUpMoves(canvas, linePaint, this.wakeUpRecords,this.scrollTime);

	}

	public boolean getDataList() {

		if (fhrData == null)
			return false;

		// True once the history holds more than 60 samples.
		if (fhrData.size() > 60.0) {
			return true;
		}

		return false;
	}
	
	public boolean isOneMinuteData()
	{
		if (fhrData == null)
			return false;
		return fhrData.size() >= 120;
	}

	private int visibleSampleCount() {
		return startScrollTime
				* 120;
	}

	public boolean isLongerThanMinute(int minute) {
		if (fhrData == null)
			return false;
		return fhrData.size() >= minute * 120;
	}

	/**
	 * True only at exactly 120 samples whose FHR values were all zero, since sampleSum then stays
	 * 0.
	 */
	public boolean isOneMinuteDataAbnormal() {
		if (fhrData == null)
			return false;
		return fhrData.size() == 120
				&& sampleSum == 0;
	}

	public void drawLineChar(Canvas canvas) {

		// The boolean selects the FHR (true) or toco (false) area; only the window lists are
		// drawn, never the full history.
		drawTrace(canvas, this.linePaint, this.fhrWindow, true);
		drawTrace(canvas, this.linePaint, this.tocoWindow, false);

		
	}

	@Override
	protected Paint getTextPaint() {
		return textPaint;
	}

	/**
	 * Like clean(), but it keeps the fetal move records, skips requestLayout() and scrolls back to
	 * x = 0. Each window list is cleared inside its history list's null check, which relies on
	 * addData() creating both together.
	 */
	public void restView() {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		if (fhrData != null) {
			fhrData.clear();
			fhrWindow.clear();
			average = 0;
			sampleCount = 0;
			sampleSum = 0;
		}
		if (tocoData != null) {
			tocoData.clear();
			tocoWindow.clear();
		}
		scrollTime = 0;
		scrollTo(0, getScrollY());
		invalidate();
	}

}
