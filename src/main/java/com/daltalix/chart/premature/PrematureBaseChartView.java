/*
 * Supplies the grid geometry and plotting helpers for a fetal heart-rate and toco chart. Measuring
 * derives height from width by a ratio that depends on whether toco is shown. Layout splits the
 * width into equal blocks, three per minute, with the leftover pixels used as a left offset, and
 * splits the height into equal rows. Points, record markers, minute labels and both curves are
 * placed from those block, row and per-point sizes. Setters that change size or ratios re-layout,
 * redraw and repeat themselves on one optionally linked view.
 */
package com.daltalix.chart.premature;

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

import com.daltalix.chart.R;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

public class PrematureBaseChartView extends View {

	public final static String TAG = "Chart.Base";
	/**
	 * Height-to-width ratio used when toco is shown; noTocoRate applies otherwise (see
	 * getHeightForWidth).
	 */
	protected float tocoRate = 0.76f;
	protected float noTocoRate = 0.66f;
	public int paddingTop = 10;
	public int paddingBottom = 30;
	/**
	 * Extra grid rows inserted above the toco band by setMidFlag; getTocoY adds them to its fixed
	 * 21-row offset.
	 */
	public int MID_TEXT_LENGTH = 0;
	public static final int DEFAULT_ONE_SCREEN_MINUTE = 4;
	public static final int ONE_MINUTE_THREE = 3;
	/**
	 * Grid row count with toco, 31; getHorzontalCount returns it, or 21 without toco.
	 */
	public int VERTICALCOUNT = 10 * ONE_MINUTE_THREE + 1;

	/**
	 * Number of grid blocks across the width, three per minute shown: 12 for the default four
	 * minutes.
	 */
	public int mHorzontalCount = DEFAULT_ONE_SCREEN_MINUTE * ONE_MINUTE_THREE;

	/**
	 * Data points per minute; getPerX spreads them over that minute's three blocks.
	 */
	public static final int PER_MIN_POINT = 20;
	protected int unitHeight = 0;
	protected int blockWidth = 0;
	protected int remainderWidth = 0;
	protected int minutesTextHeight;
	private boolean haveToco = true;
	private Bitmap fetalMoveBitmap = null;
	private Bitmap wakeUpBitmap = null;
	private int fixViewWidth = 0;

	private Matrix matrix = new Matrix();
	/**
	 * Peer view that the setters mirror their changes into.
	 */
	private PrematureBaseChartView linkedView;
	
	public PrematureBaseChartView(Context context) {
		super(context);
		init();
	}
	
	public PrematureBaseChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PrematureBaseChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		// Reads the toco ratio and minutes per screen from XML, falling back to the defaults;
		// noTocoRate is not read here.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoBaseChartView, defStyle, 0);
		tocoRate = a.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, 0.76f);
		mHorzontalCount = a.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE)
				* ONE_MINUTE_THREE;
		a.recycle();
	}


	
	/**
	 * Links one peer; setHaveToco, setRatio, setOneScreenMinute and setFixViewWidth repeat their
	 * change on it.
	 */
	public void bindView(PrematureBaseChartView v) {
		linkedView = v;
	}

	public void setHaveToco(boolean flag) {
		haveToco = flag;
		if (linkedView != null)
			linkedView.setHaveToco(flag);
		requestLayout();
		invalidate();
	}

	public void setFetalMoveBitmap(Bitmap bmp) {
		fetalMoveBitmap = bmp;
	}

	public void setFetalMoveBitmap(int id) {
		fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), id);
	}

	public void setWakeUpBitmap(int id) {
		wakeUpBitmap = BitmapFactory.decodeResource(getResources(), id);
	}

	/**
	 * Argument order: Rate is the ratio without toco, tRate the ratio with toco.
	 */
	public void setRatio(float Rate, float tRate) {
		tocoRate = tRate;
		noTocoRate = Rate;
		requestLayout();
		invalidate();
		if (linkedView != null)
			linkedView.setRatio(Rate, tRate);
	}

	public void setOneScreenMinute(int minutes) {
		mHorzontalCount = minutes * ONE_MINUTE_THREE;
		requestLayout();
		invalidate();
		if (linkedView != null)
			linkedView.setOneScreenMinute(minutes);
	}

	protected void init() {

	}

	protected Rect measureTextRect(Paint paint, String text) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);

		// The width is taken as given whatever the spec mode, and the height follows from it.
		int specsize = getHeightForWidth(widthsize);

		// 设置自静义的view尺寸(宽,高)
		// 宽width为给出的widthsize,高为计算得来的specsize
		setMeasuredDimension(widthsize, specsize);
	}

	// 宽和高是按一定的比率,所以通过宽算出高
	protected int getHeightForWidth(int w) {
		// Example: width 1000 gives height 760 with toco, 660 without.
		int h = (int) (w * tocoRate);
		if (!isHaveToco()) {
			h = (int) (w * noTocoRate);
		}
		return h;
	}

	protected int getLeftSpaceNumber() {
		return 1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// 布局真正完成后在此获得相应的组件宽高的依据，如果在oncreate 或者 onmeasure 获取相应的高宽可能会不准确
		super.onLayout(changed, left, top, right, bottom);
		int baseWidth = getBaseViewWidth();
		// Example: width 1000 over 12 blocks leaves remainder 4, used as a left offset, and
		// blockWidth 996 / 12 = 83.
		remainderWidth = baseWidth % mHorzontalCount;// 基础宽度的余数
		minutesTextHeight = getMinutesTextHeight();
		// 格栅单位高度
		unitHeight = (getHeight() - (paddingTop + paddingBottom + minutesTextHeight)) / getHorzontalCount();
		blockWidth = (baseWidth - remainderWidth) / mHorzontalCount;

	}

	protected int getBaseViewWidth() {
		return getWidth();
	}

	private int getMinutesTextHeight() {
		Paint mPaint = getTextPaint();
		Rect minutesTextRect = measureTextRect(mPaint, "1mins");
		int height = minutesTextRect.height();
		// Room for two lines of label text measured on a sample string, plus 8px.
		return height * 2 + 8;
	}

	public float getPerX() {
		// Before layout blockWidth is still 0, so it is derived from the fixed or screen width,
		// which also overwrites remainderWidth.
		if (blockWidth == 0) {
			int viewWidth = getMeasureWidht();
			remainderWidth = viewWidth % mHorzontalCount;
			blockWidth = (viewWidth - remainderWidth) / mHorzontalCount;
		}
		// Pixels per data point, three blocks over 20 points: blockWidth 83 gives 12.45.
		return blockWidth * ONE_MINUTE_THREE * 1.0f / PER_MIN_POINT;
	}

	protected float getPointX(int index) {
		// Point 0 sits one point past the first block: with the numbers above, 4 + 12.45 + 83 =
		// 99.45.
		float X = remainderWidth + getPerX() * (index + 1) + blockWidth;
		return X;
	}

	protected float getRecordXFromMinutes(FetalRecords record, int shift) {
		int min = record.getMinutes();
		int sec = record.getSeconds();
		// Starts one block in (getLeftSpaceNumber) and advances 2 * getPerX per second counted
		// from minute shift; 1:30 with shift 1 counts 30 seconds.
		float X = remainderWidth + blockWidth * getLeftSpaceNumber()
				+ getPerX() * 2 * ((min - shift) * 60 + sec);
		return X;
	}

	protected float getRecordXFromSeconds(FetalRecords record, int shift) {
		int min = record.getMinutes();
		int sec = record.getSeconds();
		// Same placement as getRecordXFromMinutes but counted from time zero; shift is not used.
		float x = remainderWidth + blockWidth * getLeftSpaceNumber() + getPerX() * 2
				* (sec + (min * 60));
		return x;
	}

	protected void drawRecordMarkers(Canvas canvas, Paint paint, ArrayList<FetalRecords> list, int shift) {
		if (list == null)
			return;
		int index = 0;
		// Without a bitmap a 6px-wide, 12px-tall rectangle is drawn; with one, half its width
		// centres it horizontally and also serves as the vertical offset.
		int w = 3;
		if (fetalMoveBitmap != null) {
			w = fetalMoveBitmap.getWidth() / 2;
		}
		while (index < list.size()) {
			float startX = getRecordXFromMinutes(list.get(index), shift);
			// Markers sit on grid row 20 below the top padding.
			float startY = paddingTop + unitHeight * 20;
			if (fetalMoveBitmap == null)
				canvas.drawRect(startX - w, startY, startX + w, startY + 12, paint);
			else
				canvas.drawBitmap(fetalMoveBitmap, startX - w, startY - w, paint);
			index++;
		}
	}

	protected void drawFetalMoveMarkers(Canvas canvas, Paint paint, ArrayList<FetalRecords> list, int shift) {
		if (list == null)
			return;
		int index = 0;
		int w = 3;
		if (fetalMoveBitmap != null) {
			w = fetalMoveBitmap.getWidth() / 2;
		}
		while (index < list.size()) {
			float startX = getRecordXFromSeconds(list.get(index), shift);

			// 20px above row 20, where drawRecordMarkers places its markers.
			float startY = paddingTop + unitHeight * 20 - 20;
			if (fetalMoveBitmap == null)
				canvas.drawRect(startX - w, startY, startX + w, startY + 12, paint);
			else
				canvas.drawBitmap(fetalMoveBitmap, startX - w, startY - w, paint);
			index++;
		}
	}

	protected void drawWakeUpMarkers(Canvas canvas, Paint paint, ArrayList<FetalRecords> list, int shift) {
		if (list == null)
			return;
		int w = 3;
		if (wakeUpBitmap != null) {
			w = wakeUpBitmap.getWidth() / 2;
		}
		int index = 0;
		while (index < list.size()) {
			float startX = getRecordXFromMinutes(list.get(index), shift);
			// Wake-up markers sit two rows higher, on row 18, and use their own bitmap.
			float startY = paddingTop + unitHeight * 18;
			if (wakeUpBitmap == null)
				canvas.drawRect(startX - w, startY, startX + w, startY + 12, paint);
			else
				canvas.drawBitmap(wakeUpBitmap, startX - w, startY - w, paint);
			index++;
		}
	}

	protected void drawMinuteLabels(Canvas canvas, Paint paint, int shift) {
		for (int i = 0; i < getVerticalLineNumber(); i++) {
			// Only blocks 1, 4, 7 and so on qualify, and block 1 is skipped, so with 12 blocks
			// labels appear at 4, 7 and 10.
			if (!isLabelPosition(i))
				continue;
			if (i == 1)
				continue;
			String text = formatTimeLabel(i, shift);
			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);
			// Centred on the block boundary, below row 21.
			float startX = remainderWidth + blockWidth * i - rect.width() / 2;
			float startY = paddingTop + unitHeight * 21 + rect.height() * 1.5f + 4;
			canvas.drawText(text, startX, startY, paint);
		}

	}

	public int getVerticalLineNumber() {
		return mHorzontalCount;
	}

	public int getHorzontalCount() {
		// Row count that onLayout divides the height by.
		if (isHaveToco()) {
			return VERTICALCOUNT;
		} else {
			return 21;
		}
	}

	protected boolean isLabelPosition(int i) {
		return i % ONE_MINUTE_THREE == 1;
	}

	protected String formatTimeLabel(int i, int shift) {
		// Precedence makes two numbers, 10*(i/3)/60 and 10*(i/3)%60, joined as text: i = 4 gives
		// "0" and "10", so "010"; shift is ignored.
		return 10 * (i / ONE_MINUTE_THREE) / 60 + "" + 10 * (i / ONE_MINUTE_THREE) % 60 + "";
	}

	protected int getYForValue(int tocoValue) {
		// Counts rows down from value 240 at the top padding, ten units per row: 160 lands eight
		// rows below; nothing is clamped.
		return (int) ((24 - tocoValue * 1.0f / 10.0f) * unitHeight + paddingTop);
	} 

	protected int getTocoY(int tocoValue) {
		// Values are clamped to 0..100; the band starts below the label area and 21 +
		// MID_TEXT_LENGTH rows, with 100 at its top and each 10 one row lower, so 50 is five rows
		// down.
		if (tocoValue < 0)
			tocoValue = 0;
		if (tocoValue > 100)
			tocoValue = 100;
		return (int) (paddingTop + minutesTextHeight + (21 + MID_TEXT_LENGTH) * (unitHeight) + unitHeight
				* (100 - tocoValue) / 10.0f);
	}

	protected void drawCurve(Canvas canvas, Paint paint, List<Integer> values, boolean isfacl) {
		if (values == null) {
			return;
		}
		float lastX = 0;
		float lastY = 0;
		int lastV = 0;
		// Each segment joins the previous point to the current one; the loop ends before the last
		// element.
		for (int i = 0; i < values.size() - 1; i++) {
			int v = values.get(i);
			float x = this.getPointX(i);
			float y = isfacl ? getYForValue(v) : getTocoY(v);
			if (i >= 1) {
				// For the isfacl curve a segment is left out when either end is 0 or the values
				// jump by more than 30, such as 140 to 175; for the other curve, when either raw
				// value is negative, though getTocoY clamps it for plotting.
				if (isfacl && (lastV == 0 || v == 0 || Math.abs(lastV - v) > 30)) {
				} else {
					if (!isfacl && (lastV < 0 || v < 0)) {
					} else {
						canvas.drawLine(lastX, lastY, x, y, paint);
					}
				}
			}
			
			lastX = x;
			lastY = y;
			lastV = v;
		}
	}

	public int getViewWidth() {
		return getMeasureWidht();
	}

	public int getMeasureWidht() {
		// A positive fixed width wins; otherwise the screen width in pixels.
		return fixViewWidth <= 0 ? getDisplayMetrics().widthPixels : fixViewWidth;
	}

	protected Paint getTextPaint() {
		Paint textPaint = new Paint();
		return textPaint;
	}

	public boolean isHaveToco() {
		return haveToco;
	}

	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	public void setMidFlag(int flag) {
		// Only redraws; no layout is requested, so unitHeight stays as it was.
		MID_TEXT_LENGTH = flag;
		invalidate();
	}

	public void setFixViewWidth(int w) {
		fixViewWidth = w;
		if (linkedView != null) {
			linkedView.setFixViewWidth(w);
		}
		requestLayout();
		invalidate();
	}

	public Bitmap ToBitmap() {
		// The returned bitmap is the view's own drawing cache.
		invalidate();
		buildDrawingCache(true);
		return getDrawingCache(true);
	}
}
