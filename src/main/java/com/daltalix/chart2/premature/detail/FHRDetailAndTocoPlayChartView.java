/*
 * Draws a horizontally scrollable playback chart of fetal heart rate and toco samples over the
 * grid supplied by the parent chart view. Callers pass in data through addData, setBaseLineList
 * and the fetal-move and accel/decel setters, and each setter stores the list and asks for a
 * redraw. The setters that change the trace length also request layout, because onMeasure widens
 * the view by getWaveWidth. onDraw layers minute labels, the three data lines, manual and
 * automatic fetal-move markers and accel/decel icons, in that order. Time labels and heavy grid
 * lines start at grid index 6 and then fall on every third index.
 */
package com.daltalix.chart2.premature.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.daltalix.chart2.R;
import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FHRDetailAndTocoPlayChartView extends FHRDetailAndTocoChartView {

	protected final static float DEFAULT_RATIO =0.66f;
	public static final String TAG = "Terry.PCV";
	private static final int MINUTE_TEXT_COLOR_AUTO = Color.parseColor("#83D279");
	/**
	 * Icon drawn at each accel/decel point. The view recycles it on detach, so a caller must not
	 * reuse a bitmap after handing it over here.
	 */
	private Bitmap accelDecelBitmap;
	private Paint dataLineColor;
	private Paint dataLinePaintAuto;
	private Paint baseLinePaint;
	/**
	 * Manual fetal-move records, drawn with the dark data paint; the auto list below uses the
	 * green paint.
	 */
	private ArrayList<FetalRecords2> fetalMoveList;
	private ArrayList<FetalRecords2> fetalMoveListAuto;
	private ArrayList<Integer> fhrList;
	private ArrayList<Integer> tocoList;
	private List<Integer> baseLineList;
	private List<ChartPoint> accelDecelPoints;
	private boolean isDraw;
	
	protected float mRatio=DEFAULT_RATIO;
	
	private static final int DEFAULT_DATA_LINE_COLOR = Color.parseColor("#333333");
	private static final int DEFAULT_BASE_LINE_COLOR = Color.parseColor("#0da5e8");

	
	public FHRDetailAndTocoPlayChartView(Context context) {
		super(context);
	}

	public FHRDetailAndTocoPlayChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}
	/**
	 * Overrides the data paint's color and width from styled attributes, falling back to dark gray
	 * and 1dp. This constructor does not create the paint it changes, so it relies on init_ having
	 * built it during super construction.
	 */
	public FHRDetailAndTocoPlayChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoPlayChartView, defStyle, 0);
		 //声音波形数据的颜色
		int dataLineColor = array.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor, DEFAULT_DATA_LINE_COLOR);
		//声音波形数据的粗细
		float playDataLineWidth  = array.getDimension(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth, 
				(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
						getDisplayMetrics()));
		//底线颜色
		@SuppressWarnings("unused")
		int baseLineColor = array.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor, DEFAULT_BASE_LINE_COLOR);
		
		array.recycle();

		this.dataLineColor.setColor(dataLineColor);
		this.dataLineColor.setStrokeWidth(playDataLineWidth);
	}
    
    
	/**
	 * Builds the paints. The data paint gets a 1dp stroke, the automatic fetal-move paint is
	 * green, and the base-line paint is a copy of the data paint with only its color changed.
	 */
	@Override
	protected void init_() {
		super.init_();
		DisplayMetrics displayMetrics = getDisplayMetrics();
		this.dataLineColor = new Paint();
		this.dataLinePaintAuto = new Paint();
		this.dataLineColor.setAntiAlias(true);
		this.dataLinePaintAuto.setAntiAlias(true);
		this.dataLineColor.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
		this.dataLineColor.setColor(DEFAULT_DATA_LINE_COLOR);
		this.dataLinePaintAuto.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		// The copy is taken after the width is set, so the base line also gets a 1dp stroke.
		// Attribute widths applied later in the constructor reach only the data paint.
		this.baseLinePaint = new Paint(this.dataLineColor);
		this.baseLinePaint.setColor(DEFAULT_BASE_LINE_COLOR);
		this.dataLinePaintAuto.setColor(MINUTE_TEXT_COLOR_AUTO);
	}
	
	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public boolean isDraw() {
		return isDraw;
	}

	/**
	 * Stores both sample lists by reference. Layout is requested because onMeasure derives the
	 * view width from fhrList's length, and isDraw is set only after the redraw has been
	 * requested.
	 */
	public void addData(ArrayList<Integer> fhrList, ArrayList<Integer> tocoList) {
		this.fhrList = fhrList;
		this.tocoList = tocoList;

		requestLayout();
		invalidate();
		isDraw = true;
	}

	public void addFetalMoveData(ArrayList<FetalRecords2> fetalMoveList) {
		this.fetalMoveList = fetalMoveList;
		invalidate();
	}

	public void addFetalMoveDataAuto(ArrayList<FetalRecords2> fetalMoveListAuto) {
		this.fetalMoveListAuto = fetalMoveListAuto;
		invalidate();
	}

	/**
	 * Horizontal span of the FHR trace, one getPerX step for each gap between samples. For
	 * example, 301 samples at 2px per step give 600px. With no data set it returns 0.
	 */
	public float getWaveWidth(){
		if(fhrList == null){
			return 0;
		}		
		
		return (fhrList.size() - 1) * getPerX();
	}
	
	public void setDataLineColor(int color){
		dataLineColor.setColor(color);
		invalidate();
	}

	public void setBaseLineList(ArrayList<Integer> baseLineList) {
		this.baseLineList = baseLineList;
		requestLayout();
		invalidate();
	}
	
	/**
	 * Arrays.asList gives a fixed-size list backed by the array, so later writes to the array show
	 * up on the next draw.
	 */
	public void setBaseLineList(Integer[] baseLineArr) {
		baseLineList = Arrays.asList(baseLineArr);
		requestLayout();
		invalidate();
	}
	
	/**
	 * Left empty, so this hook draws nothing; the data lines are drawn through drawLineChar
	 * instead.
	 */
	@Override
	protected void drawLine(Canvas canvas) {
	}

	public void setAccelDecelPoints(List<ChartPoint> accelDecelPoints) {
		this.accelDecelPoints = accelDecelPoints;
		invalidate();
	}
	

	public void setAccelDecelBitmap(Bitmap bitmap) {
		this.accelDecelBitmap = bitmap;
		invalidate();
	}
	
	/**
	 * Half of mHorzontalCount using integer division, e.g. 25 gives 12.
	 */
	@Override
	protected int getLeftSpaceNumber() {
		return mHorzontalCount / 2;
	}
	/**
	 * Ignores the measure specs. Width is the base width plus the wave width, so the whole trace
	 * can be scrolled, and height is derived from the base width alone.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = super.getViewWidth();
		int height = getHeight(width);
		setMeasuredDimension((int)(width + getWaveWidth()), height);
	}

	@Override
	protected int getBaseViewWidth(){
		return super.getViewWidth();
	}
	
	/**
	 * Later draws cover earlier ones, so the markers and accel/decel icons appear on top of the
	 * lines.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawMinutes(canvas, textPaint,0);
		drawLineChar(canvas);
		//画胎动小人 - 手动
		drawFetalMove(canvas, dataLineColor, fetalMoveList,0);
		//画胎动小人 - 自动
		drawFetalMoveAuto(canvas, dataLinePaintAuto, fetalMoveListAuto,0);
		//画加减速
		drawAccelDecelPoint(canvas, dataLineColor,accelDecelBitmap, accelDecelPoints,0);
	}

	/**
	 * Heavy lines fall on index 6 and every third index after it (6, 9, 12, …), the same positions
	 * that isDrawMinuteOnPosition labels.
	 */
	@Override
	protected boolean getDrawCrudeLine(int lineIndex) {
		return lineIndex >= 6 && lineIndex % 3 == 0;
	}

	@Override
	protected boolean isDrawMinuteOnPosition(int lineIndex) {
		return lineIndex >= 6 && lineIndex % 3 == 0;
	}

	/**
	 * Turns a grid index into an m’ss” label. i=6 gives 0’00”, i=9 gives 0’10”, and i=24 gives
	 * 18/3*10=60 seconds, shown as 1’00”. Seconds below 10 are zero-padded.
	 */
	@Override
	protected String getMinuteText(int i, int horCount) {
		int time = (i - 6) / 3 * 10;

		String ret = (time / 60) + "’" + (time % 60) + "”";

		if (time % 60 < 10) {
			ret = (time / 60) + "’0" + (time % 60) + "”";
		}
		return ret;
	}

	/**
	 * One getPerX step per index counted from 1, offset by the left padding and six grid columns.
	 * So screenModel 0 lands one step to the right of that offset.
	 */
	@Override
	protected float getScreenX(int screenModel) {
		return getPerX() * (screenModel + 1) + padding_Left + minHorizontal*6;

	}
	
	/**
	 * Scales with the data length. size*6 is divided by 30 before 60 is added, so 300 samples give
	 * 60+60=120. Without data it falls back to mHorzontalCount.
	 */
	public int getVerticalLineNumber(){
		if(fhrList!=null){
			return fhrList.size()*6/30 + 60;
		}else{
			return mHorzontalCount;
		}
	}

	/**
	 * The FHR and base-line traces pass true and the toco trace passes false; the base line uses
	 * its own blue paint.
	 */
	public void drawLineChar(Canvas canvas) {
		drawLine(canvas, dataLineColor, fhrList, true);
		drawLine(canvas, dataLineColor, tocoList, false);
		drawLine(canvas, baseLinePaint, baseLineList, true);
	}
	
	/**
	 * Scrolls back to the horizontal start while keeping the current vertical scroll.
	 */
	public void restView() {
		scrollTo(0, getScrollY());
		invalidate();
	}
	
	public int getViewWidth(){
		return (int) (getWaveWidth() + super.getViewWidth());
	}

	/**
	 * The trace width plus 90 grid columns, capped at the full view width.
	 */
	public int getCaptureWidth() {
		int captuerWidth = (int) getWaveWidth() + minHorizontal * 90;
		return getViewWidth() < captuerWidth ? getViewWidth() : captuerWidth;
	}
	
	public int getViewHeight() {
		return getHeight(super.getViewWidth());
	}
	
	public Bitmap ToBitmap() {
		invalidate();

		buildDrawingCache(true);
		return getDrawingCache(true);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (accelDecelBitmap != null) {
			accelDecelBitmap.recycle();
			accelDecelBitmap = null;
		}
	}
}
