/*
 * Draws the background grid of the chart: a shaded normal FHR range, thin and thick vertical lines
 * for the FHR band and, when TOCO is shown, for the TOCO band, and horizontal lines for each row.
 * All positions come from the column and row sizes worked out in the base layout, so the grid
 * lines up with the curves drawn by views that use the same geometry. Thick lines use
 * crudeLinePaint from the parent class; thin lines and the shaded area use the two paints created
 * in init_, whose colours can come from XML attributes or setters.
 */
package com.daltalix.chart2.premature.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daltalix.chart2.R;

/** FHR 与 TOCO 背景网格，分两段绘制 */
public class FHRDetailAndTocoChartView extends FHRDetailAndTocoRulerChartView {

	private static final int THIN_LINE_COLOR = Color.parseColor("#7afe296a");
	private static final int GREEN_AREA_COLOR = Color.parseColor("#7aa8fbae");

	/**
	 * Left without an initializer on purpose: init_ sets it during the super constructor, and a
	 * field initializer would then overwrite that value.
	 */
	private Paint greenAreaPaint;

	private Paint thinLinePaint;

	public FHRDetailAndTocoChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartView, defStyle, 0);
		int greenAreaColor = typedArray.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, GREEN_AREA_COLOR);
		int thinLineColor = typedArray.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, THIN_LINE_COLOR);

		// The paints already exist here because init_ ran during the super constructor.
		thinLinePaint.setColor(thinLineColor);
		greenAreaPaint.setColor(greenAreaColor);

		typedArray.recycle();
	}

	public FHRDetailAndTocoChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public FHRDetailAndTocoChartView(Context context) {
		super(context);

	}

	@Override
	protected void init_() {
		super.init_();
		thinLinePaint = new Paint();
		// Copied before the stroke width and colour are set, so this paint keeps the default fill
		// style and stroke.
		greenAreaPaint = new Paint(thinLinePaint);

		thinLinePaint.setStrokeWidth(1);
		thinLinePaint.setColor(THIN_LINE_COLOR);

		greenAreaPaint.setColor(GREEN_AREA_COLOR);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBg(canvas);
		drawLine(canvas);
	}

	private void drawBg(Canvas canvas) {
		drawGreenArea(canvas);
		drawVerticalLine(canvas);
		drawHrozentalLine(canvas);
	}

	private void drawGreenArea(Canvas canvas) {
		// Rows 8 to 13 span FHR 160 down to 110 bpm, shading the normal range across the full
		// width.
		Rect rect = new Rect(0, paddingTop + minVertical * 8, getViewWidth(), paddingTop + minVertical * 13);
		canvas.drawRect(rect, greenAreaPaint);
	}

	private void drawVerticalLine(Canvas canvas) {
		float startX;
		float startY;
		float endX;
		float endY;
		// 竖线
		for (int i = 0; i < getVerticalLineNumber(); i++) {
			startX = padding_Left + minHorizontal * i;
			startY = paddingTop;
			endX = padding_Left + minHorizontal * i;
			endY = paddingTop + minVertical * FHR_DEFAULT_COUNT;
			// Every third column (i % 3 == 1) is thick, matching the minute labels drawn by the
			// base class.
			Paint paint = getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint;
			canvas.drawLine(startX, startY, endX, endY, paint);
			if (isHaveToco()) {
				startX = padding_Left + minHorizontal * i;
				// The TOCO part starts below the middle rows and the minute text and spans the 10
				// TOCO rows.
				startY = endY + minVertical * MID_TEXT_LENGTH + mTextFixHeight;
				endX = padding_Left + minHorizontal * i;
				endY = startY + minVertical * TOCO_DEFAULT_COUNT;
				paint = getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint;
				canvas.drawLine(startX, startY, endX, endY, paint);
			}
		}
	}

	public void setThinLineColor(int color) {
		thinLinePaint.setColor(color);
		invalidate();
	}

	public void setNormalAreaColor(int color) {
		greenAreaPaint.setColor(color);
		invalidate();
	}

	protected boolean getDrawCrudeLine(int position) {
		return position % 3 == 1;
	}

	private void drawHrozentalLine(Canvas canvas) {
		int count = VERTICALCOUNT;
		if (!isHaveToco()) {
			count = FHR_DEFAULT_COUNT;
		}
		// The bound is inclusive, so the bottom line of each band is drawn too.
		for (int i = 0; i <= count; i++) {

			float startX = 0;
			float startY = paddingTop + minVertical * i;
			float endX = getViewWidth();
			float endY = paddingTop + minVertical * i;
			// Row 21 is the bottom FHR line; 21 % 3 == 0, so it is always thick.
			if (i == FHR_DEFAULT_COUNT) {
				canvas.drawLine(startX, startY, endX, endY, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
			}
			// TOCO lines are shifted down by the text height; every second one is thick, e.g. toco
			// 100, 80, ..., 0 when there are no middle rows.
			if (i >= FHR_DEFAULT_COUNT + MID_TEXT_LENGTH && isHaveToco()) {
				startX = 0;
				startY = paddingTop + minVertical * i + mTextFixHeight;
				endX = getViewWidth();
				endY = paddingTop + minVertical * i + mTextFixHeight;
				// 绘制toco横线
				canvas.drawLine(startX, startY, endX, endY, (i - FHR_DEFAULT_COUNT - MID_TEXT_LENGTH) % 2 == 0 ? crudeLinePaint
						: thinLinePaint);

			} else if (i < FHR_DEFAULT_COUNT) {
				// FHR lines are thick every third row, i.e. every 30 bpm from 240 downward.
				canvas.drawLine(startX, startY, endX, endY, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
			}
		}

	}

	@Override
	public void restView() {
		// 先位移，在刷新
		scrollTo(0, getScrollY());
		// Redraws after the horizontal scroll has been reset to 0.
		invalidate();

	}

	@Override
	public Bitmap ToBitmap() {
		// Same steps as the base class: redraw, then return the drawing cache.
		invalidate();
		buildDrawingCache(true);
		Bitmap bmRet = getDrawingCache(true);
		return bmRet;
	}

}
