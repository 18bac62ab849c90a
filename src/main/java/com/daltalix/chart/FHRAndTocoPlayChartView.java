/*
 * Shows a finished recording for playback: the FHR, toco and baseline lists are handed in whole,
 * and the view widens to fit them instead of scrolling a window. getWaveWidth() is added to the
 * base width both in onMeasure() and in the overridden getViewWidth(), and getVerticalLineNumber()
 * grows with the data so the grid covers the whole trace. Traces start six columns in, matching
 * getMinuteLabel(), which labels column 6 as 0min and every third column after it. Fetal moves and
 * accel/decel points are drawn over the traces, and the ruler from drawScale() is left out.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.daltalix.chart.detail.ChartPoint;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FHRAndTocoPlayChartView extends FHRAndTocoChartView {

	public static final String TAG = "Robin.PCV";

	private final static int FETAL_MOVE_COLOR = Color.parseColor("#83D279");

	private final static int PLAY_LINE_COLOR = Color.parseColor("#333333");

	private final static int BASE_LINE_COLOR = Color.parseColor("#0da5e8");


	private Paint dataPaint;

	private Paint fetalMovePaint;

	private Paint baseLinePaint;

	private ArrayList<Integer> fhrData;

	private ArrayList<Integer> tocoData;

	private ArrayList<FetalRecords> fetalMoveRecords;

	private ArrayList<FetalRecords> autoMoveRecords;

	private List<Integer> baseLineList;

	private List<ChartPoint> accelDecelPoints;

	private Bitmap accelDecelBitmap;

	private boolean drawEnabled;

	protected float scaleRatio = 0.66F;

	public FHRAndTocoPlayChartView(Context context) {
		super(context);
	}

	public FHRAndTocoPlayChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoPlayChartView, defStyle, 0);

		int lineColor = a.getColor(
				R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor,
				PLAY_LINE_COLOR);

		float chartLineWidth = a.getDimension(
				R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
						this.getDisplayMetrics()));

		a.getColor(
				R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor,
				BASE_LINE_COLOR);

		a.recycle();

		// Only the styled data line color and width are applied here.
		dataPaint.setColor(lineColor);
		dataPaint.setStrokeWidth(chartLineWidth);

	}

	public FHRAndTocoPlayChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	@Override
	protected void init() {
		super.init();
		DisplayMetrics metrics = getDisplayMetrics();

		dataPaint = new Paint();
		fetalMovePaint = new Paint();

		dataPaint.setAntiAlias(true);
		fetalMovePaint.setAntiAlias(true);
		int chartLineWidth = 1;
		dataPaint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, chartLineWidth, getDisplayMetrics()));
		dataPaint.setColor(PLAY_LINE_COLOR);
		fetalMovePaint
				.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						1, metrics));

		// baseLinePaint copies dataPaint's width and antialiasing but draws in BASE_LINE_COLOR.
		baseLinePaint = new Paint(dataPaint);
		baseLinePaint.setColor(BASE_LINE_COLOR);

		fetalMovePaint.setColor(FETAL_MOVE_COLOR);
	}

	public void setDraw(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
	}

	public boolean isDraw() {
		return drawEnabled;
	}

	public void addData(ArrayList<Integer> fhrData, ArrayList<Integer> tocoData) {
		// Keeps the caller's lists, not copies; requestLayout() is needed because the measured
		// width depends on their size.
		this.fhrData = fhrData;
		this.tocoData = tocoData;
		requestLayout();
		invalidate();
		this.drawEnabled = true;
	}

	public void addFetalMoveData(ArrayList<FetalRecords> records) {
		this.fetalMoveRecords = records;
		invalidate();
	}

	public void addFetalMoveDataAuto(ArrayList<FetalRecords> records) {
		this.autoMoveRecords = records;
		invalidate();
	}

	public float getWaveWidth() {
		if (this.fhrData == null)
			return 0f;

		// Width spanned by the samples at getPerX() per step: n samples cover n - 1 steps, so a
		// single sample gives 0.
		return getPerX() * (fhrData.size() - 1);
	}

	public void setDataLineColor(int color) {
		dataPaint.setColor(color);
		invalidate();
	}

	public void setBaseLineList(ArrayList<Integer> baseLineList) {
		this.baseLineList = baseLineList;
		requestLayout();
		invalidate();
	}

	public void setBaseLineList(Integer[] baseLineList) {
		// Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
		// show in the baseline.
		this.baseLineList = Arrays.asList(baseLineList);
		requestLayout();
		invalidate();
	}

	public void setAccelDecelPoints(List<ChartPoint> points)
	{
		this.accelDecelPoints = points;
		invalidate();
	}
	
	public void setAccelDecelBitmap(Bitmap image)
	{
		this.accelDecelBitmap = image;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height comes from the base width only, while the measured width adds the wave width so
		// the whole recording fits.
		int width = super.getViewWidth();

		int height = getViewHeight3(width);

		setMeasuredDimension((int) (width + getWaveWidth()), height);
	}

	/**
	 * Reports the width without the wave, since getViewWidth() is overridden to include it.
	 */
	@Override
	protected int getBaseViewWidth() {
		return super.getViewWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Playback always starts at time 0, so labels and markers are not offset; manual moves use
		// dataPaint above the trace, automatic ones fetalMovePaint below.
		int startTime = 0;
		drawMinuteLabels(canvas, textPaint, 0);

		drawLineChar(canvas);

		drawFetalMovesAbove(canvas, dataPaint, fetalMoveRecords, startTime);
		drawFetalMovesBelow(canvas, fetalMovePaint, autoMoveRecords, startTime);
		drawPoints(canvas,dataPaint,accelDecelBitmap,accelDecelPoints,startTime);
	}

	/**
	 * Left empty so the drawScale() call in the parent's onDraw() draws no ruler here.
	 */
	@Override
	protected void drawScale(Canvas canvas) {

	}

	@Override
	protected int getLeftSpaceNumber() {
		// Half of mHorzontalCount, rounded down.
		return this.mHorzontalCount/2;
	}


	@Override
	protected boolean isBoldLine(int index) {
		// Bold lines fall on multiples of 3 from column 6 on, the same columns that carry minute
		// labels.
		if (index >= 6 && index % 3 == 0) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean isMajorLine(int index) {
		if (index >= 6 && index % 3 == 0) {
			return true;
		}
		return false;
	}

	@Override
	protected String getMinuteLabel(int index, int startTime) {
		// Column 6 is 0min, 9 is 1min, 12 is 2min, each shifted by startTime.
		int minute = ((index - 6) / 3) + startTime;
		return minute + "min";
	}

	@Override
	public int getVerticalLineNumber() {
		if (this.fhrData != null) {

			// Thirteen columns plus one per 40 samples: 1200 samples give 13 + 30 = 43.
			return 13+fhrData.size()/40;
		}

		return this.mHorzontalCount;
	}

	@Override
	protected float indexToX(int i) {
		// Sample i sits i + 1 steps of getPerX() past column 6, so index 0 falls one step right of
		// the 0min line.
		return getPerX() * (i + 1) + remainderWidth + columnWidth
				* 6;
	}

	public void drawLineChar(Canvas canvas) {
		drawTrace(canvas, this.dataPaint, fhrData, true);
		drawTrace(canvas, this.dataPaint, tocoData, false);
		// The baseline is drawn in the FHR area with its own paint.
		drawTrace(canvas, this.baseLinePaint, baseLineList, true);
	}

	@Override
	public void restView() {
		scrollTo(0, getScrollY());
		invalidate();
	}

	@Override
	public int getViewWidth() {
		return (int) (getWaveWidth() + super.getViewWidth());
	}

	/**
	 * Since getViewWidth() is the wave width plus the base width, the result is the wave width
	 * plus the smaller of the base width and 90 columns.
	 */
	public int getCaptureWidth() {
		int waveWidth = (int) this.getWaveWidth();
		int oldWidth = columnWidth * 90 + waveWidth;
		return this.getViewWidth() < oldWidth ? this.getViewWidth() : oldWidth;
	}

	public int getViewHeight() {

		int width = super.getViewWidth();
		int height = getViewHeight3(width);
		return height;
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
		buildDrawingCache(true);
		Bitmap cache = getDrawingCache(true);
		return cache;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view owns the bitmap once it is set: detaching recycles it, so it must be set again
		// before the view is shown anew.
		if (this.accelDecelBitmap != null)
		{
			accelDecelBitmap.recycle();
			accelDecelBitmap = null;
		}
	}
}
