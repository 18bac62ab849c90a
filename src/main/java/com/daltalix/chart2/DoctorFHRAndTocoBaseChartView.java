/*
 * Lays out a chart grid and provides coordinate and drawing helpers for subclasses that supply
 * onDraw. The width is split into columns of half a minute each, two per minute plus three extra.
 * The height holds 21 FHR rows and, when toco is shown, 10 more toco rows below a band for minute
 * labels. onMeasure derives the height from the width by a ratio, and onLayout turns the size into
 * the shared fields minHorizontal, minVertical and padding_Left, which every helper reads, so
 * drawing is only placed correctly after layout. Each setting change is copied to the bound view,
 * then triggers a new layout and redraw.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

public class DoctorFHRAndTocoBaseChartView extends View {

	/**
	 * Grid columns per minute; one column spans half a minute.
	 */
	public static final int ONE_MINUTE_THREE = 2;
	public static final int DEFAULT_ONE_SCREEN_MINUTE = 10;
	protected static final int FHR_DEFAULT_COUNT = 21;
	protected static final int TOCO_DEFAULT_COUNT = 10;
	/**
	 * Data points per minute (120); getPerX spreads them over the two columns of one minute, and
	 * getFetalX counts two per second.
	 */
	public static final int PER_MIN_POINT = 4 * 30;

	/**
	 * Height-to-width ratio when the toco grid is shown; DEFAULT_RATIO is used without it.
	 */
	protected static final float DEFAULT_TOCO_RATIO = 0.76f;
	protected static final float DEFAULT_RATIO = 0.66f;

	protected float mTocoRatio = DEFAULT_TOCO_RATIO;
	
	protected float mRatio = DEFAULT_RATIO;
	
	/**
	 * Height of the minute-label band between the FHR and toco grids, set in onLayout.
	 */
	protected int mTextFixHeight;
	
	public static final String TAG = "Terry.Base";
	
	
	/**
	 * Page index; getMinuteText multiplies it by 10 when building labels.
	 */
	public int screenIndex ;
	public int getScreenIndex() {
		return screenIndex;
	}


	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}
	private boolean isHaveToco = true;

	/**
	 * Switches the row count between 31 and 21 and the height ratio, so a new layout is needed,
	 * not only a redraw.
	 */
	public void setHaveToco(boolean value) {
		isHaveToco = value;
		DoctorFHRAndTocoBaseChartView furChartView = bgView;
		if (furChartView != null) {
			furChartView.setHaveToco(value);
		}
		requestLayout();
		invalidate();
	}

	private Bitmap fetalMoveBitmap = null;
	public void setFetalMoveBitmap(Bitmap fetalMoveBitmap) {
		this.fetalMoveBitmap = fetalMoveBitmap;
	}

	public void setFetalMoveBitmap(int resource) {
		this.fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), resource);
	}

	private Bitmap wakeUpBitmap = null;
	public void setWakeUpBitmap(int resource) {
		this.wakeUpBitmap = BitmapFactory.decodeResource(getResources(), resource);
	}

	public void setRatio(float ratio, float tocoRatio) {
		mTocoRatio = tocoRatio;
		mRatio = ratio;
		requestLayout();
		invalidate();
		DoctorFHRAndTocoBaseChartView furChartView = bgView;
		if (furChartView != null) {
			furChartView.setRatio(ratio, tocoRatio);
		}
	}

	public void setOneScreenMinute(int minute) {
		// For example 10 minutes gives 2 * 10 + 3 = 23 columns.
		mHorzontalCount = ONE_MINUTE_THREE * minute + 3;
		requestLayout();
		invalidate();
		DoctorFHRAndTocoBaseChartView furChartView = bgView;
		if (furChartView != null) {
			furChartView.setOneScreenMinute(minute);
		}
	}

	protected Rect getTextBound(Paint paint, String text) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	protected static final int sTEXTHEIGHTFIX = 8;

	public DoctorFHRAndTocoBaseChartView(Context context) {
		super(context);
		init_();
	}

	/**
	 * View that receives the same ratio, toco, width and minute settings as this one.
	 */
	private DoctorFHRAndTocoBaseChartView bgView;

	public void bindView(DoctorFHRAndTocoBaseChartView bgView) {
		this.bgView = bgView;
	}

	public DoctorFHRAndTocoBaseChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DoctorFHRAndTocoBaseChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init_();

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoBaseChartView, defStyle, 0);
		// Only the toco ratio and minutes come from attributes; mRatio keeps its default.
		mTocoRatio = a.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, DEFAULT_TOCO_RATIO);
		int mins = a.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE);
		mHorzontalCount = ONE_MINUTE_THREE * mins + 3;
		a.recycle();
	}

	public int paddingTop = 10;
	public int paddingBottom = 30;
	
	protected int minVertical = 0;
	
	protected int minHorizontal = 0;

	protected int padding_Left = 0;
	
	/**
	 * Extra rows between the FHR and toco grids, added to toco positions.
	 */
	public int MID_TEXT_LENGTH = 0;
	
	/**
	 * 21 FHR rows plus 10 toco rows.
	 */
	public int VERTICALCOUNT = FHR_DEFAULT_COUNT + TOCO_DEFAULT_COUNT;
	
	public int mHorzontalCount = DEFAULT_ONE_SCREEN_MINUTE * ONE_MINUTE_THREE + 3;
	
	/**
	 * Despite the name, returns the column count, which is the number of vertical grid lines.
	 */
	public int getVerticalLineNumber() {
		return mHorzontalCount;
	}
	
	/**
	 * Row count: 31 with toco, 21 without.
	 */
	public int getHorzontalCount() {
		if(isHaveToco()){
			return VERTICALCOUNT;
		} else {
			return FHR_DEFAULT_COUNT;
		}
	}
	
	public boolean isHaveToco() {
		return isHaveToco;
	}
	
	public int getViewWidth() {
		return getMeasureWidht();
	}

	public int getMeasureWidht() {
		// With no fixed width (zero or below) the screen width is used, which lets getPerX work
		// before layout.
		if (mFixViewWidth <= 0) {
			return getDisplayMetrics().widthPixels;
		} else {
			return mFixViewWidth;
		}
	}

	protected Paint getTextPaint() {
		return new Paint();
	}
	
	protected int getLeftSpaceNumber() {
		return 1;
	}
	
	protected void init_() {

	}
	
	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}
	
	public void setFixViewWidth(int width) {
		mFixViewWidth = width;
		DoctorFHRAndTocoBaseChartView furChartView = bgView;
		if (furChartView != null) {
			furChartView.setFixViewWidth(width);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = getHeight(widthSize);
		setMeasuredDimension(widthSize, heightSize);
	}

	protected int getHeight(int widthSize) {
		// For example a width of 1080 gives 820 with toco (0.76) and 712 without (0.66),
		// truncated.
		int ratioHeight = (int) (mTocoRatio * widthSize);
		if (!isHaveToco()) {
			ratioHeight = (int) (mRatio * widthSize);
		}
		return ratioHeight;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int viewWidth = getBaseViewWidth();
		// Pixels that don't divide evenly go to the left edge so every column is a whole number of
		// pixels: width 1080 with 23 columns gives 1080 % 23 = 22 and a column width of (1080 -
		// 22) / 23 = 46.
		padding_Left = viewWidth % mHorzontalCount;
		mTextFixHeight = getMinutesTextHeight();
		// Integer division; leftover pixels stay below the grid.
		minVertical = (getHeight() - (paddingTop + paddingBottom + mTextFixHeight))
				/ getHorzontalCount();
		minHorizontal = (viewWidth - padding_Left) / mHorzontalCount;
	}
	
	protected int getBaseViewWidth() {
		return getWidth();
	}

	private int getMinutesTextHeight() {
		// Twice the height of a sample label plus a fixed 8 pixels, enough for one text line with
		// spacing.
		return getTextBound(getTextPaint(), "1mins").height() * 2 + sTEXTHEIGHTFIX;
	}
	
	// Horizontal distance between two consecutive data points
	public float getPerX() {
		// Before onLayout has set the column width, it is computed from getMeasureWidht instead of
		// the actual width.
		if (minHorizontal == 0) {
			int viewWidth =getMeasureWidht();
			padding_Left = viewWidth % mHorzontalCount;
			minHorizontal = (viewWidth - padding_Left) / mHorzontalCount;
		}
		
		// With columns 46 pixels wide: 46 * 2 / 120 ≈ 0.767 pixels per data point.
		return minHorizontal * ONE_MINUTE_THREE / (float) PER_MIN_POINT;
	}
	
	protected float getScreenX(int i) {
		// Point 0 sits two columns, that is one minute, right of the left remainder.
		return getPerX() * i + padding_Left + minHorizontal * 2;
	}
	
	protected float getFetalX(FetalRecords2 fetaRecords, int screenIndex) {
		int mins = fetaRecords.getMinutes2();
		int seconds = fetaRecords.getSeconds2();

		// Minutes are counted from the screenIndex argument; seconds become two points each.
		// Example: padding 22, column 46, 3 minutes 30 seconds on screen 0 gives 22 + 92 + 276 +
		// 0.767 * 60 ≈ 436.
		return padding_Left + minHorizontal * 2 + (mins - screenIndex) * minHorizontal * 2 + getPerX() * 2 * seconds;
	}

	protected void drawFetalMove(Canvas canvas, Paint paint, ArrayList<FetalRecords2> fetalRecords, int screenIndex) {
		if (fetalRecords == null) {
			return;
		}

		// Without a bitmap a 6 by 12 pixel rectangle is drawn; either way the marker is centred on
		// x.
		int bmWidth = (fetalMoveBitmap != null ? fetalMoveBitmap.getWidth()/2 : 3);
		for (int i = 0; i < fetalRecords.size(); i++) {
			float x = getFetalX(fetalRecords.get(i), screenIndex);
			// 20 pixels above the line of row 20; drawFetalMoveAuto draws on that line itself.
			float y = paddingTop + minVertical * 20 - 20;
			if (fetalMoveBitmap == null) {
				canvas.drawRect(x - bmWidth, y, x + bmWidth, y + 12, paint);
			} else {
				canvas.drawBitmap(fetalMoveBitmap, x - bmWidth, y - bmWidth, paint);
			}
		}
	}

	protected void drawFetalMoveAuto(Canvas canvas, Paint paint, ArrayList<FetalRecords2> fetalRecords, int screenIndex) {
		if (fetalRecords == null) {
			return;
		}

		int bmWidth = (fetalMoveBitmap != null ? fetalMoveBitmap.getWidth()/2 : 3);
		for (int i = 0; i < fetalRecords.size(); i++) {
			float x = getFetalX(fetalRecords.get(i), screenIndex);
			float y = paddingTop + minVertical * 20;
			if (fetalMoveBitmap == null) {
				canvas.drawRect(x - bmWidth, y, x + bmWidth, y + 12, paint);
			} else {
				canvas.drawBitmap(fetalMoveBitmap, x - bmWidth, y - bmWidth, paint);
			}
		}
	}
	
	protected void drawWakeUp(Canvas canvas, Paint paint, ArrayList<FetalRecords2> fetalRecords, int screenIndex) {
		if (fetalRecords == null) {
			return;
		}

		int bmWidth = (wakeUpBitmap != null ? wakeUpBitmap.getWidth()/2 : 3);
		for (int i = 0; i < fetalRecords.size(); i++) {
			float x = getFetalX(fetalRecords.get(i), screenIndex);
			// Wake-up markers sit on the line of row 18, above the fetal movement markers.
			float y = paddingTop + minVertical * 18;
			if (wakeUpBitmap == null) {
				canvas.drawRect(x - bmWidth, y, x + bmWidth, y + 12, paint);
			} else {
				canvas.drawBitmap(wakeUpBitmap, x - bmWidth, y - bmWidth, paint);
			}
		}
	}

	protected void drawAccelDecelPoint(Canvas canvas, Paint paint, Bitmap pointBitmap, List<ChartPoint> datas, int screenIndex) {
		if (datas == null) {
			return;
		}

		int bmWidth = (pointBitmap != null ? pointBitmap.getWidth()/2 : 3);
		int bmHeight = (pointBitmap != null ? pointBitmap.getHeight() : 6);
		for (int i = 0; i < datas.size(); i++) {
			ChartPoint p = datas.get(i);
			// A ChartPoint is passed where a FetalRecords2 is expected, so it places by its own
			// minutes and seconds.
			float sx = getFetalX(p, screenIndex);
			float sy = getFhrScreenY(p.getY());
			if (pointBitmap == null) {
				canvas.drawRect(sx - bmWidth, sy, sx + bmWidth, sy + 12, paint);
			} else if (p.getStatus() == 1) {
				// Status 1 draws the bitmap with its bottom edge on the point, so it sits above
				// the trace.
				canvas.drawBitmap(pointBitmap, sx - bmWidth, sy - bmHeight, paint);
			} else {
				// Other points use the same bitmap turned upside down
				matrix.reset();
				matrix.setTranslate(sx - bmWidth, sy);
				// The turn is about the bitmap's centre, so it keeps the same area and hangs below
				// the point.
				matrix.postRotate(180f, sx, sy + bmHeight / 2);
				canvas.drawBitmap(pointBitmap, matrix, paint);
			}
		}
	}

	protected void drawMinutes(Canvas canvas, Paint paint, int screenIndex) {
		for (int i = 0; i < getVerticalLineNumber(); i++) {
			// Only even positions get a label and position 0 is skipped; each label is centred on
			// its column line.
			if (!isDrawMinuteOnPosition(i)) {
				continue;
			} else if (i == 0) {
				continue;
			}

			String text = getMinuteText(i, screenIndex);
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			int x = padding_Left + minHorizontal * i - bounds.width() / 2;
			// Baseline sits inside the label band below the last FHR row.
			float y = paddingTop + minVertical * 21 + bounds.height() * 1.5f + sTEXTHEIGHTFIX / 2;
			canvas.drawText(text, x, y, paint);
		}
	}

	protected boolean isDrawMinuteOnPosition(int position) {
		return position % 2 == 0;
	}

	protected String getMinuteText(int nowPost, int screenIndex2) {
		// The three numbers are summed before "min" is appended. Position 2 is the first minute
		// mark: with both indexes 0, position 4 gives "1min"; a page index of 1 adds 10.
		return screenIndex*10+(nowPost - 2) /2+ screenIndex2+ "min";
	}
	
	protected int getFhrScreenY(int y) {
		// Each row spans 10 units, so row 0 is 240 and row 21 is 30; for example 160 gives row 8.
		float warp = y * 1f / 10;
		return (int) (paddingTop + (24 - warp) * minVertical);
	}
	
	protected int getTocoScreenY(int y) {
		// Values are clamped to 0..100: 100 maps to the top of the toco grid and 0 ten rows lower.
		if (y < 0)
			y = 0;
		if (y > 100)
			y = 100;
		return (int) (paddingTop + mTextFixHeight + minVertical * (21 + MID_TEXT_LENGTH) + (100 - y) * minVertical / 10f);
	}

	protected void drawLine(Canvas canvas, Paint paint, List<Integer> datas, boolean isFHR) {
		if (datas == null)
			return;
		int old = 0;
		float oldX = 0;
		float oldY = 0;
		for (int i = 0; i < datas.size() - 1; i++) {
			int curValue = datas.get(i);
			float sx = 0;
			float sy = 0;
			sx = getScreenX(i);

			if (isFHR) {
				sy = getFhrScreenY(curValue);
			} else {
				sy = getTocoScreenY(curValue);
			}

			// A segment needs a previous point; gaps and jumps are left open
			boolean draw = i >= 1;
			if (i >= 1) {
				if (isFHR) {
					// An FHR segment needs both values above zero and a change of at most 30; for
					// example 140 then 175 is left open.
					if (!(old > 0 && curValue > 0) || (Math.abs(old - curValue) > 30))  {
						draw = false;
					}
				} else {
					// A negative toco value breaks the line at that point.
					if (!(old >= 0 && curValue >= 0) )  {
						draw = false;
					}
				}
			}

			if (draw) 
				canvas.drawLine(oldX, oldY, sx, sy, paint);
			// The previous point moves on even when the segment was skipped, so the next segment
			// starts from this point.
			oldX = sx;
			oldY = sy;
			old = curValue;
		}
	}

	public Bitmap ToBitmap() {
		invalidate();
		this.buildDrawingCache(true);
		// Returns the view's drawing cache, built with auto-scaling.
		return this.getDrawingCache(true);
	}
	
	private int mFixViewWidth = 0;
	/**
	 * Reused for every turned bitmap and reset before each use.
	 */
	private Matrix matrix = new Matrix();
}
