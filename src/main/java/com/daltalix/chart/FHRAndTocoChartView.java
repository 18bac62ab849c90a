/*
 * Adds a grid behind the ruler of its parent chart. The grid has a shaded normal band across FHR
 * rows 8 to 13, vertical column lines and horizontal row lines, plus a second grid block for toco
 * when isHaveToco() is true. Thin lines use thinLinePaint and bold lines the inherited linePaint,
 * chosen through isBoldLine(), which subclasses can override. onDraw() runs the parent first, then
 * the grid, then drawScale() again so the scale stays above the grid.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

public class FHRAndTocoChartView extends FHRAndTocoRulerChartView {

	private final static int THIN_LINE_COLOR = Color.parseColor("#7afe296a");
	
	private final static int NORMAL_AREA_COLOR = Color.parseColor("#7aa8fbae");

	private Paint thinLinePaint;

	private Paint normalAreaPaint;

	public FHRAndTocoChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Styled colors override the init() defaults, so both paints must already exist.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoChartView, defStyle, 0);
		int normalColor = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, NORMAL_AREA_COLOR);
		int thinLineColor = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, THIN_LINE_COLOR);

		thinLinePaint.setColor(thinLineColor);
		normalAreaPaint.setColor(normalColor);
		a.recycle();
	}

	public FHRAndTocoChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public FHRAndTocoChartView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		thinLinePaint = new Paint();
		// normalAreaPaint copies thinLinePaint before its stroke width and color are set, so it
		// only gets its own fill color.
		normalAreaPaint = new Paint(thinLinePaint);
		
		thinLinePaint.setStrokeWidth(1);
		thinLinePaint.setColor(THIN_LINE_COLOR);

		normalAreaPaint.setColor(NORMAL_AREA_COLOR);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGridLines(canvas);

		drawScale(canvas);
	}

	private void drawGridLines(Canvas canvas) {
		// Band first, then vertical, then horizontal lines, so the lines are drawn over the band.
		drawNormalArea(canvas);
		drawVerticalLines(canvas);
		drawHorizontalLines(canvas);

	}

	private void drawNormalArea(Canvas canvas) {
		// Spans the full view width from row 8 to row 13 of the FHR area.
		Rect normalRect = new Rect(0, paddingTop + rowHeight
				* 8, getViewWidth(), paddingTop + rowHeight
				* 13);

		canvas.drawRect(normalRect, normalAreaPaint);
	}

	private void drawVerticalLines(Canvas canvas) {

		for (int i = 0; i < getVerticalLineNumber(); i++) {
			// Columns start at remainderWidth and step by columnWidth. Each line covers the 21 FHR
			// rows and, with toco, a 10-row block MID_TEXT_LENGTH rows lower, shifted down by
			// minutesTextHeight.
			int x = remainderWidth + columnWidth * i;
			int y1 = paddingTop;
			int y2 = paddingTop + rowHeight * 21;

			Paint paint = isBoldLine(i) ? linePaint : thinLinePaint;
			canvas.drawLine(x, y1, x, y2, paint);
			if (isHaveToco()) {
				y1 = paddingTop + rowHeight
						* (MID_TEXT_LENGTH + 21) + minutesTextHeight;
				y2 = y1 + rowHeight * 10;
				paint = isBoldLine(i) ? linePaint : thinLinePaint;
				canvas.drawLine(x, y1, x, y2, paint);
			}
		}
	}

	public void setThinLineColor(int color) {
		thinLinePaint.setColor(color);
		invalidate();
	}

	public void setNormalAreaColor(int color) {
		normalAreaPaint.setColor(color);
		invalidate();
	}

	protected boolean isBoldLine(int index) {
		// Bold on every third column starting at index 1: 1, 4, 7 and so on.
		if (index % 3 == 1) {
			return true;
		} else {
			return false;
		}
	}

	private void drawHorizontalLines(Canvas canvas) {
		// Without toco only rows 0 to 21 are drawn; rows between 21 and MID_TEXT_LENGTH + 21 never
		// get a line.
		int hcount = VERTICALCOUNT;
		if (!isHaveToco()) {
			hcount = 21;
		}
		for (int i = 0; i <= hcount; i++) {
			int y1 = paddingTop + rowHeight * i;
			int x1 = 0;
			int x2 = getViewWidth();
			int y2 = paddingTop + rowHeight * i;
			// Row 21 closes the FHR area; 21 % 3 is 0, so it is always bold.
			if (i == 21)
				canvas.drawLine(x1, y1, x2, y2, i % 3 == 0 ? linePaint
						: thinLinePaint);

			// Toco rows shift down by minutesTextHeight and are bold every second row from the
			// first toco row; FHR rows below 21 are bold at 0, 3, 6 and so on.
			if (i >= (MID_TEXT_LENGTH + 21) && isHaveToco()) {
				canvas.drawLine(x1, y1 + minutesTextHeight, x2, y2 + minutesTextHeight,
						(i - 21 - MID_TEXT_LENGTH) % 2 == 0 ? linePaint : thinLinePaint);
			} else {
				if(i < 21)
					canvas.drawLine(x1, y1, x2, y2, i % 3 == 0 ? linePaint : thinLinePaint);
			}
		}
	}

	@Override
	public void restView() {
		scrollTo(0, getScrollY());
		invalidate();
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
        buildDrawingCache(true);
        Bitmap cache = getDrawingCache(true); 
		return cache;
	}
}
