/*
 * Draws the background grid and then the traces: a shaded band across the FHR grid, column lines
 * and row lines for the FHR grid, and, when toco is shown, the same lines for the toco grid below
 * the label band. Colours start from defaults in init_, may be replaced by style attributes in the
 * constructor or by the setters, and the thick lines use the inherited crudeLinePaint.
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

public class DoctorFHRAndTocoChartView extends DoctorFHRAndTocoRulerChartView {

	public DoctorFHRAndTocoChartView(Context context) {
		super(context);
	}
	
	/**
	 * Runs from the base constructor before this class's constructor body. The paint fields have
	 * no initializer, so the values set here survive; an initializer would overwrite them once
	 * super() returns.
	 */
	@Override
	protected void init_() {
		super.init_();
		thinLinePaint = new Paint();
		// Copied before stroke width and colour are set on the thin-line paint.
		greenAreaPaint = new Paint(thinLinePaint);
		thinLinePaint.setStrokeWidth(1);
		thinLinePaint.setColor(THIN_LINE_COLOR);
		greenAreaPaint.setColor(GREEN_AREA_COLOR);
	}

    private static final int THIN_LINE_COLOR = Color.parseColor("#7afe296a");
	private static final int GREEN_AREA_COLOR = Color.parseColor("#7aa8fbae");

	private Paint thinLinePaint;
	private Paint greenAreaPaint;
	
	public DoctorFHRAndTocoChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public DoctorFHRAndTocoChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartView, defStyle, 0);

		// Attribute colours replace the defaults set in init_.
		int normalAreaColor = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, GREEN_AREA_COLOR);
		int thinLineColor = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, THIN_LINE_COLOR);
		thinLinePaint.setColor(thinLineColor);
		greenAreaPaint.setColor(normalAreaColor);
		a.recycle();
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
		// Rows 8 to 13, which getFhrScreenY maps to values 160 down to 110, across the full width.
		Rect greenRect = new Rect(0, minVertical * 8 + paddingTop, getViewWidth(), minVertical * 13 + paddingTop);
		canvas.drawRect(greenRect, greenAreaPaint);
	}

	private void drawVerticalLine(Canvas canvas) {
		for (int i = 0; i < getVerticalLineNumber(); i++) {
			int sx = padding_Left + minHorizontal * i;
			int startY = paddingTop;
			int stopY = paddingTop + minVertical * 21;
			int tocoY = stopY;
			// Toco column lines start below the label band plus MID_TEXT_LENGTH rows and run for
			// 10 rows.
			int tocoStartY = tocoY + minVertical * MID_TEXT_LENGTH + mTextFixHeight;
			
			Paint paint = getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint;
			canvas.drawLine(sx, startY, sx, stopY, paint);

			if (isHaveToco()) {
				canvas.drawLine(sx, tocoStartY, sx, tocoStartY + minVertical * 10, getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint);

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

	protected boolean getDrawCrudeLine(int i) {
		// Thick line on every third column, starting at 1: 1, 4, 7.
		return i % 3 ==1;
	}

	private void drawHrozentalLine(Canvas canvas) {

		int lineCount = VERTICALCOUNT;
		if (!isHaveToco()) {
			lineCount = FHR_DEFAULT_COUNT;
		}
		// Inclusive, so lineCount rows get lineCount + 1 lines.
		for (int i = 0; i <= lineCount; i++) {
			int bardy = 0;
			int stopX = getViewWidth();
			int sx = 0;
			int startY = paddingTop + minVertical * i;
			int endY = paddingTop + minVertical * i;
			// Row 21 closes the FHR grid; 21 % 3 is 0, so it is always thick.
			if (i == FHR_DEFAULT_COUNT) {
				canvas.drawLine(sx, startY, stopX, endY,  i % 3 == 0 ? crudeLinePaint : thinLinePaint);
			}

			// Toco grid lines sit below the minute labels
			if (i >= FHR_DEFAULT_COUNT + MID_TEXT_LENGTH && isHaveToco()) {
				bardy = bardy+mTextFixHeight;
				// Every second toco line is thick, counted from the toco top.
				canvas.drawLine(sx, startY + bardy, stopX, endY + bardy,
						(i - FHR_DEFAULT_COUNT - MID_TEXT_LENGTH) % 2 == 0 ? crudeLinePaint : thinLinePaint);
			} else {
				if (i<FHR_DEFAULT_COUNT){
				canvas.drawLine(sx, startY, stopX, endY,  i % 3 == 0 ? crudeLinePaint : thinLinePaint);
				}
			}
		}
	}
	
	@Override
	public void restView() {
		// Returns to the start horizontally and keeps the vertical scroll.
		scrollTo(0, getScrollY());
		invalidate();
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
		this.buildDrawingCache(true);
		return this.getDrawingCache(true);
	}
}
