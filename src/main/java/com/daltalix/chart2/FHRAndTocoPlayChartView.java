/*
 * Plays back recorded traces over the inherited grid: the heart-rate line with an optional second
 * twin line, the toco line and a baseline, plus fetal-movement, automatic-movement and accel/decel
 * markers. Callers hand data in through the add and set methods, which store the references and
 * request a redraw. addData and addTwinsData also request layout, because onMeasure widens the
 * view by getWaveWidth(). The first six grid columns form a left margin, so crude lines and minute
 * labels start at column 6. drawLine is emptied here, so the ruler scale is not drawn.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FHRAndTocoPlayChartView extends FHRAndTocoChartView {
	protected static final float DEFAULT_RATIO = 0.66F;
	protected float mRatio = DEFAULT_RATIO;
	private Paint dataLineColor, baseLinePaint;
	private List<Integer> baseLineList;
	private ArrayList<Integer> fhrList, tocoList;
	private List<Integer> fhrList2;
	private boolean isDraw;
	public static final String TAG = "Terry.PCV";
	// 胎动点
	private ArrayList<FetalRecords2> fetalMoveList;
	private static final int MINUTE_TEXT_COLOR_AUTO = Color
			.parseColor("#83D279");
	private static final int DEFAULT_DATA_LINE_COLOR = Color
			.parseColor("#333333");
	private static final int DEFAULT_DATA_LINE_COLOR2 = Color
			.parseColor("#A020F0");
	private static final int DEFAULT_BASE_LINE_COLOR = Color
			.parseColor("#0da5e8");
	private Paint dataLinePaintAuto;
	private ArrayList<FetalRecords2> fetalMoveListAuto;
	private Bitmap accelDecelBitmap;
	private List<ChartPoint> accelDecelPoints;

	public FHRAndTocoPlayChartView(Context context) {
		super(context);
	}

	public FHRAndTocoPlayChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The baseline colour attribute is read, but its value is not applied. baseLinePaint keeps
		// the colour set in init_.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoPlayChartView, defStyleAttr, 0);
		int dataLineColor = a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor, DEFAULT_DATA_LINE_COLOR);
		float dataLineWidth = a.getDimension(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
		a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor, DEFAULT_BASE_LINE_COLOR);
		a.recycle();
		
		// dataLineColor is the Paint that init_ created, and it is also shared by the toco line
		// and the markers drawn in onDraw.
		this.dataLineColor.setColor(dataLineColor);
		this.dataLineColor.setStrokeWidth(dataLineWidth);
	}

	public FHRAndTocoPlayChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	@Override
	protected void init_() {
		super.init_();

		final DisplayMetrics displayMetrics = getDisplayMetrics();
		dataLineColor = new Paint();
		dataLinePaintAuto = new Paint();

		dataLineColor.setAntiAlias(true);
		dataLinePaintAuto.setAntiAlias(true);

		dataLineColor.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
		dataLineColor.setColor(DEFAULT_DATA_LINE_COLOR);

		dataLinePaintAuto.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));

		// Copies the data paint's anti-alias and 1dp stroke; only the colour differs.
		baseLinePaint = new Paint(dataLineColor);
		
		baseLinePaint.setColor(DEFAULT_BASE_LINE_COLOR);
		dataLinePaintAuto.setColor(MINUTE_TEXT_COLOR_AUTO);
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public boolean isDraw() {
		return isDraw;
	}

	/**
	 * Stores the caller's lists by reference, so later changes to them appear on the next redraw.
	 * Layout is requested because the measured width depends on the sample count.
	 */
	public void addData(ArrayList<Integer> fhrList, ArrayList<Integer> tocoList) {
		this.fhrList = fhrList;
		this.tocoList = tocoList;
		requestLayout();
		invalidate();
		isDraw = true;
	}

	public void addTwinsData(ArrayList<Integer> fhrList, List<Integer> fhrList2, ArrayList<Integer> tocoList) {
		this.fhrList = fhrList;
		this.fhrList2 = fhrList2;
		this.tocoList = tocoList;
		requestLayout();
		invalidate();
		isDraw = true;
	}

	public void addFetalMoveData(ArrayList<FetalRecords2> data) {
		fetalMoveList = data;
		invalidate();
	}

	public void addFetalMoveDataAuto(ArrayList<FetalRecords2> fetalMoveListFireAuto) {
		this.fetalMoveListAuto = fetalMoveListFireAuto;
		invalidate();

	}

	public float getWaveWidth() {
		if (fhrList == null) {
			return 0;
		}
		// Worked example: 401 samples give 400 * getPerX(). An empty list gives -getPerX().
		return getPerX() * (fhrList.size() - 1);
	}

	public void setDataLineColor(int result) {
		dataLineColor.setColor(result);
		invalidate();
	}

	public void setBaseLineList(ArrayList<Integer> baseLineData) {
		this.baseLineList = baseLineData;
		requestLayout();
		invalidate();
	}

	public void setBaseLineList(Integer[] baseDatas) {
		// Arrays.asList wraps the array without copying it, so writes to baseDatas show in the
		// baseline.
		this.baseLineList = Arrays.asList(baseDatas);
		requestLayout();
		invalidate();
	}

	public void setAccelDecelPoints(List<ChartPoint> data) {
		accelDecelPoints = data;
		invalidate();
	}
	
	/**
	 * The view takes ownership of the bitmap and recycles it on detach, so callers must not reuse
	 * it afterwards.
	 */
	public void setAccelDecelBitmap(Bitmap bitmap) {
		accelDecelBitmap = bitmap;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The grid's own width is the base, and the wave width is added on top so the view can
		// scroll across all samples.
		int baseWidth = super.getViewWidth();
		int height = getHeight(baseWidth);
		setMeasuredDimension((int) (baseWidth + getWaveWidth()), height);
	}

	@Override
	protected int getBaseViewWidth() {
		return super.getViewWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Minute labels are drawn with the ruler's textPaint, starting from minute 0.
		drawMinutes(canvas, this.textPaint, 0);

		drawLineChar(canvas);

		// The markers are drawn last so they sit above the traces.
		drawFetalMove(canvas, dataLineColor, fetalMoveList, 0);
		drawFetalMoveAuto(canvas, dataLinePaintAuto, fetalMoveListAuto, 0);
		
		drawAccelDecelPoint(canvas, dataLineColor, accelDecelBitmap, accelDecelPoints, 0);
	}

	@Override
	protected int getLeftSpaceNumber() {
		return mHorzontalCount / 2;
	}

	@Override
	protected boolean getDrawCrudeLine(int i) {
		// Crude columns start at column 6 and recur every three: 6, 9, 12 and so on. Columns 0 to
		// 5 stay thin.
		return !(i<6)&&i%3==0;
	}

	@Override
	protected boolean isDrawMinuteOnPosition(int i) {
		return !(i<6)&&i%3==0;
	}

	@Override
	protected String getMinuteText(int index, int preText) {
		// Column 6 reads "0min" and column 9 reads "1min", each shifted by preText.
		return ((index-6)/3 + preText) + "min";
	}

	@Override
	public int getVerticalLineNumber() {
		if (fhrList != null) {
			// One column is added per 40 samples, plus 13 for the margin and the trailing space.
			// For example, 400 samples give 400/40 + 13 = 23 columns.
			return fhrList.size() / 40 + 13;
		}
		return mHorzontalCount;
	}

	@Override
	protected float getScreenX(int i) {
		// Sample 0 sits one step past column 6: getPerX() + padding_Left + 6 * minHorizontal.
		return (getPerX() * (i + 1) + padding_Left +minHorizontal * 6);
	}

	public float getScrollXPoint(float time) {
		// The time is turned into a whole sample index by time * 120; for example, 1.5 becomes
		// 180, which is then scaled by getPerX().
		return getPerX() * (int) (time * 60 * 2) + padding_Left;
	}

	/**
	 * 画出胎心（含双胎第二条）、宫缩和基线的波形。
	 * */
	public void drawLineChar(Canvas canvas) {
		// 画FHR
		drawLine(canvas, dataLineColor, fhrList, true);
		// The shared paint is switched to the twin colour and then restored, so the toco line
		// below keeps the original colour.
		if (fhrList2 != null && !fhrList2.isEmpty()) {
			int originalColor = dataLineColor.getColor();
			dataLineColor.setColor(DEFAULT_DATA_LINE_COLOR2);
			drawLine(canvas, dataLineColor, fhrList2, true);
			dataLineColor.setColor(originalColor);
		}
		// 画tocor
		drawLine(canvas, dataLineColor, tocoList, false);
		// 画baseline
		drawLine(canvas, baseLinePaint, baseLineList, true);
	}

	/**
	 * Empty on purpose: both the ruler's and the grid's drawLine calls dispatch here, so the
	 * playback view draws no scale ruler.
	 */
	@Override
	protected void drawLine(Canvas canvas) {
	}
	@Override
	public void restView(){
		scrollTo(0, this.getScrollY());
		invalidate();
	}
	
	@Override
	public int getViewWidth() {
		return (int) (getWaveWidth() + super.getViewWidth());
	}

	public int getCaptureWidth() {
		// Limits a capture to the wave plus 90 columns, and never wider than the view.
		int width = (int) getWaveWidth() + 90 * minHorizontal;
		return getViewWidth() < width ? getViewWidth() : width;
	}

	public int getViewHeight() {
		// Height is based on the grid width alone, ignoring the wave width that getViewWidth adds.
		final int width = super.getViewWidth();
		return getHeight(width);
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
		// Frees the bitmap that setAccelDecelBitmap handed over, and clears the field so later
		// draws skip it.
		if (accelDecelBitmap != null) {
			accelDecelBitmap.recycle();
			accelDecelBitmap = null;
		}
	}
}
