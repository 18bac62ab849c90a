/*
 * Draws a recording over the doctor grid: the primary and secondary traces, a baseline, manual
 * fetal-move marks above the chart, automatic ones below it, and accel/decel point bitmaps. The
 * view widens with the data: the measured width is the base width plus the wave width, and the
 * vertical line count grows with the number of samples. addData stores the lists, triggers a new
 * layout and attaches a touch listener. Minute labels and the point-to-minute conversion both use
 * a data origin two columns right of remainderWidth, with labels shifted ten minutes per
 * screenIndex.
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

public class DoctorFHRAndTocoPlayChartView extends
		DoctorFHRAndTocoChartView {

	public static final String TAG = "Terry.PCV";

	private Paint dataLinePaint;
	private Paint fetalMovePaint;
	private Paint baseLinePaint;
	private List<Integer> baseLineList;

	private static final int defaultAutoMoveColor = Color
			.parseColor("#83D279");

	private static final int defaultDataLineColor = Color
			.parseColor("#333333");
	private static final int defaultBaseLineColor = Color
			.parseColor("#0da5e8");

	protected float scaleRatio = 0.66F;

	PositionListener doctorTouchListener;

	public void setDoctorTouchListener(PositionListener doctorTouchListener) {
		this.doctorTouchListener = doctorTouchListener;
	}

	private boolean drawEnabled;
	private ArrayList<Integer> primaryData;
	private ArrayList<Integer> secondaryData;

	private ArrayList<FetalRecords> fetalMoveRecords;

	public DoctorFHRAndTocoPlayChartView(Context context) {
		super(context);
	}

	public DoctorFHRAndTocoPlayChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public DoctorFHRAndTocoPlayChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoPlayChartView, defStyle, 0);

		int dataColor = a.getColor(
				R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor,
				defaultDataLineColor);
		// Defaults to 1 dp converted to pixels for the current display.
		float width = a.getDimension(
				R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
						getDisplayMetrics()));

		int baseColor = a.getColor(
				R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor,
				defaultBaseLineColor);

		a.recycle();

		dataLinePaint.setColor(dataColor);
		dataLinePaint.setStrokeWidth(width);

		

	}

	@Override
	protected void init() {
		super.init();

		DisplayMetrics metrics = getDisplayMetrics();

		dataLinePaint = new Paint();
		fetalMovePaint = new Paint();
		dataLinePaint.setAntiAlias(true);
		fetalMovePaint.setAntiAlias(true);

		dataLinePaint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
		dataLinePaint.setColor(defaultDataLineColor);

		fetalMovePaint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, metrics));

		// Copies dataLinePaint's anti-aliasing and 1 dp stroke; the copy is taken in init(), so
		// the data color and width set later by the styled constructor do not reach it.
		baseLinePaint = new Paint(dataLinePaint);
		baseLinePaint.setColor(defaultBaseLineColor);
		fetalMovePaint.setColor(defaultAutoMoveColor);
		
	}

	public void setDraw(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
	}

	public boolean isDraw() {
		return drawEnabled;
	}

	/**
	 * Keeps the caller's lists rather than copies, and requests layout because the measured width
	 * depends on the sample count.
	 */
	public void addData(ArrayList<Integer> primaryDatas,
			ArrayList<Integer> secondaryDatas) {
		this.primaryData = primaryDatas;
		this.secondaryData = secondaryDatas;
		requestLayout();
		invalidate();
		drawEnabled = true;

		setLongClickable(true);
		setClickable(true);
		// A new touch listener replaces the previous one on each addData call.
		setOnTouchListener(new ChartTouchListener2(this));
	}

	public void addFetalMoveData(ArrayList<FetalRecords> records) {
		this.fetalMoveRecords = records;
		invalidate();

	}

	private ArrayList<FetalRecords> fetalMoveRecordsAuto;

	public void addFetalMoveDataAuto(ArrayList<FetalRecords> records) {
		this.fetalMoveRecordsAuto = records;
		invalidate();
	}

	public float getWaveWidth() {
		// Wave width is perX times the gaps between samples: perX 2 with 601 samples gives 1200,
		// one sample gives 0 and an empty list gives -perX.
		return primaryData == null ? 0 : getPerX()
				* (primaryData.size() - 1);
	}

	public void setDataLineColor(int color) {
		dataLinePaint.setColor(color);
		invalidate();
	}

	public void setBaseLineList(ArrayList<Integer> list) {
		this.baseLineList = list;
		requestLayout();
		invalidate();
	}

	public void setBaseLineList(Integer[] array) {
		// Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
		// show on the next draw.
		baseLineList = Arrays.asList(array);
		requestLayout();
		invalidate();
	}

	private List<ChartPoint> accelDecelPoints;
	private Bitmap accelDecelBitmap;

	public void setAccelDecelPoints(List<ChartPoint> list) {
		this.accelDecelPoints = list;
		invalidate();
	}

	public void setAccelDecelBitmap(Bitmap bitmap) {
		this.accelDecelBitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored: the width is the base width plus the wave width, and the
		// height is derived from the base width only.
		int w = super.getViewWidth();
		int h = getViewHeight2(w);
		setMeasuredDimension((int) (w + getWaveWidth()), h);
	}

	@Override
	protected int getBaseViewWidth() {
		return super.getViewWidth();
	}

	@Override
	protected void drawScale(Canvas canvas) {
		// do nothing
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Labels are drawn over the grid before the traces, so the traces paint on top of them.
		super.drawMinuteLabels(canvas, textPaint, 0);
		// FHR,TOCO
		drawLineChar(canvas);
		super.drawFetalMovesAbove(canvas, dataLinePaint, fetalMoveRecords, 0);
		super.drawFetalMovesBelow(canvas, fetalMovePaint, fetalMoveRecordsAuto, 0);

		super.drawPoints(canvas, dataLinePaint, accelDecelBitmap,
				accelDecelPoints, 0);

	}

	@Override
	protected boolean isThickLine(int i) {
		return i >= 6 && i % 3 == 0;
	}


	@Override
	protected boolean isMajorLine(int i) {
		return i % 2 == 0;
	}

	@Override
	protected String getMinuteLabel(int x, int mHorzontalToolsStart) {
		String label;
		// Two cells per minute starting two columns in: x 6 with start 0 and screenIndex 1 gives 4
		// / 2 + 0 + 10 = 12, and x 2 gives "10min".
		int minuteLabel = (x - 2) / 2 + mHorzontalToolsStart + (screenIndex*10);
		if ((x - 2) == 0)
			label = minuteLabel + "min";
		else
			label = String.valueOf(minuteLabel);

		return label;
	}


	/***
	 * 根据传过来数据量的大小算出当屏幕的总长度
	 */
	@Override
	public int getVerticalLineNumber() {
		if (primaryData != null) {
			// One line per 20 samples plus 13, never below mHorzontalCount; 600 samples give 600 /
			// 20 + 13 = 43.
			int count = primaryData.size() / 20 + 13;
			return count <= mHorzontalCount ? mHorzontalCount : count;
		} else {
			return mHorzontalCount;
		}
	}

	@Override
	protected int getLeftSpaceNumber() {
		return 1;
	}

	@Override
	protected float indexToX(int index) {
		// Data starts two cells right of remainderWidth. getMinuteByPointX undoes this.
		return getPerX() * index + remainderWidth + columnWidth * 2;
	}

	/***
	 * 画线
	 */
	public void drawLineChar(Canvas canvas) {
		// The baseline is drawn last, so it lies over both data traces.
		drawTrace(canvas, dataLinePaint, primaryData, true);
		drawTrace(canvas, dataLinePaint, secondaryData, false);
		drawTrace(canvas, baseLinePaint, baseLineList, true);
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

	public int getCaptureWidth() {
		// Wave width plus 90 columns, capped at the full view width; wave 1200 and columnWidth 20
		// give 3000, cut to 2280 if the view is that wide.
		int temp = (int) (getWaveWidth()) + columnWidth * 9 * 10;
		return getViewWidth() < temp ? getViewWidth() : temp;
	}

	public int getViewHeight() {
		// Based on the base width, so the height does not change as data makes the view wider.
		return  getViewHeight2(super.getViewWidth());
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
		buildDrawingCache(true);
		return getDrawingCache(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// recycle the accel/decel bitmap held in memory
		if (accelDecelBitmap != null) {
			// The bitmap is recycled and cleared on detach, so after reattaching a caller has to
			// set a new one before the markers can show.
			accelDecelBitmap.recycle();
			accelDecelBitmap = null;
		}
	}

	/**
	 * One minute spans two cells. For example, remainderWidth 0, columnWidth 20 and x 240 give (240 - 40) /
	 * 40 = 5.
	 */
	public float getMinuteByPointX(float x) {
		return (x - remainderWidth - columnWidth * 2)
				/ (columnWidth * 2);
	}

}
