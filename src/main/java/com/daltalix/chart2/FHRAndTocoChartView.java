/*
 * Draws the chart's background grid over the ruler scale. The grid has a tinted normal band, one
 * vertical line per column and horizontal lines per row. It is split into an upper section of rows
 * 0 to 21 and, when isHaveToco() is true, a lower section pushed down by MID_TEXT_LENGTH rows plus
 * mTextFixHeight. Thin and crude paints alternate by index, and subclasses pick the crude columns
 * by overriding getDrawCrudeLine.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

public class FHRAndTocoChartView extends FHRAndTocoRulerChartView {

	private static final int THIN_LINE_COLOR = Color.parseColor("#7afe296a");
	private static final int GREEN_AREA_COLOR = Color
			.parseColor("#7aa8fbae");
	private Paint thinLinePaint;
	private Paint greenAreaPaint;

	public FHRAndTocoChartView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Style attributes may replace the two grid colours. The paints come from init_, so they
		// must already exist when super returns.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoChartView, defStyleAttr, 0);
		int normalAreaColor = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, GREEN_AREA_COLOR);
		int thinColor = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, THIN_LINE_COLOR);
		thinLinePaint.setColor(thinColor);
		greenAreaPaint.setColor(normalAreaColor);
		a.recycle();
	}

	public FHRAndTocoChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	
	public FHRAndTocoChartView(Context ct) {
		super(ct);
	}

	@Override
	protected void init_() {
		super.init_();
		thinLinePaint = new Paint();
		// Copied before any setting is applied, so the area paint starts from default Paint values
		// rather than the thin line's colour and width.
		greenAreaPaint = new Paint(thinLinePaint);
		
		thinLinePaint.setStrokeWidth(1.0f);
		thinLinePaint.setColor(THIN_LINE_COLOR);
		
		greenAreaPaint.setColor(GREEN_AREA_COLOR);

	}

	/**
	 * 通知 View 组件绘制自己。
	 * 
	 * @param canvas
	 *            ，画布， View 将在上面用 各类 画笔（Paint）绘制各种图形。
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBg(canvas);
		// The super call already drew the scale, and drawBg then painted over it; drawing the
		// scale again keeps it on top of the grid.
		drawLine(canvas);
	}

	// ====================画 背 景 =================
	private void drawBg(Canvas canvas) {
		drawGreenArea(canvas);
		drawVerticalLine(canvas);
		drawHrozentalLine(canvas);
	}

	/**
	 * 画正常区的颜色
	 */
	private void drawGreenArea(Canvas canvas) {
		// Covers rows 8 to 13. On the ruler, where row i is labelled 240 - 10*i, that is the band
		// from 160 down to 110.
		Rect r = new Rect(0, paddingTop + (minVertical * 8), getViewWidth(),
				paddingTop + (minVertical * 13));
		canvas.drawRect(r, greenAreaPaint);
	}

	/**
	 * 画出对应的 纵 线
	 */
	private void drawVerticalLine(Canvas canvas) {

		for (int i = 0; i < getVerticalLineNumber(); i++) {
			int startX = padding_Left + (minHorizontal * i);
			int startY = paddingTop;
			int endX = startX;
			int endY = paddingTop + (minVertical * 21);

			Paint p = getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint;
			canvas.drawLine(startX, startY, endX, endY, p);

			if (isHaveToco()) {
				startX = padding_Left + (minHorizontal * i);
				// The lower section begins at row 21 + MID_TEXT_LENGTH plus the text offset, which
				// matches the lower horizontal rows, and runs 10 rows deep.
				startY = endY+minVertical * MID_TEXT_LENGTH + mTextFixHeight;
				endX = startX;
				endY = startY + (minVertical * 10);
				canvas.drawLine(startX, startY, endX, endY,getDrawCrudeLine(i)?crudeLinePaint:thinLinePaint);
			}
		}
	}

	public void setThinLineColor(int result) {
		thinLinePaint.setColor(result);
		invalidate();
	}

	public void setNormalAreaColor(int result) {
		greenAreaPaint.setColor(result);
		invalidate();
	}

	/**
	 * Columns 1, 4, 7 and so on use the crude paint.
	 */
	protected boolean getDrawCrudeLine(int i) {
		return i % 3 == 1;
	}

	private void drawHrozentalLine(Canvas canvas) {
		// Without toco only rows 0 to 21 exist. Rows 22 to 20 + MID_TEXT_LENGTH are always
		// skipped, leaving a gap for the mid text.
		int endNumber = VERTICALCOUNT;
		if (!isHaveToco()) {
			endNumber = 21;
		}
		for (int i = 0; i <= endNumber; i++) {
			int startX = 0;
			int startY = paddingTop + (minVertical * i);
			int endX = getViewWidth();
			int endY = paddingTop + (minVertical * i);
			// Row 21 closes the upper section, and because 21 % 3 is 0 it uses the crude paint.
			if (i == 21) {
				canvas
						.drawLine(startX, startY, endX, endY,(i%3 ==0)?crudeLinePaint: thinLinePaint);
			}
			// Lower rows are shifted by mTextFixHeight and alternate crude and thin starting with
			// crude, for example at 21 + MID_TEXT_LENGTH, then thin, then crude.
			if (i >= 21 + MID_TEXT_LENGTH && isHaveToco()) {
				startY = paddingTop + (minVertical * i) + mTextFixHeight;
				endY = paddingTop + (minVertical * i) + mTextFixHeight;
				canvas
						.drawLine(startX, startY, endX, endY,
								((i - 21 - MID_TEXT_LENGTH) %2 == 0)?crudeLinePaint: thinLinePaint);
			}else  if(i<21){
				canvas
				.drawLine(startX, startY, endX, endY,(i%3 ==0)?crudeLinePaint: thinLinePaint);
			}

		}
	}
	
	@Override
	public void restView(){
		// Returns the horizontal scroll to the start and keeps the vertical scroll as it is.
		scrollTo(0, this.getScrollY());
		invalidate();
	}
	
	@Override
	public Bitmap ToBitmap() {
		// The drawing cache holds the last rendered frame, so the result reflects what was drawn
		// before this call.
		invalidate();
		buildDrawingCache(true);
		return getDrawingCache(true);
	}

}
