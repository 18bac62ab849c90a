/*
 * Draws the fetal heart chart's grid on top of the ruler chart view: a shaded normal band,
 * vertical lines through the heart-rate area and, when contraction data is shown, through a
 * separate contraction area below it, then horizontal lines for both areas. The thin-line and
 * normal-band paints are created in init(), and the styled constructor overrides their colors from
 * style attributes. onDraw draws the parent first, then the grid, then the scale.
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

public class DoctorFHRAndTocoChartView extends DoctorFHRAndTocoRulerChartView {

	private Paint thinLinePaint, normalAreaPaint;
	
	private static final int defaultThinLineColor = Color
			.parseColor("#7afe296a");
	private static final int defaultNormalAreaColor = Color
			.parseColor("#7aa8fbae");

	public DoctorFHRAndTocoChartView(Context context, AttributeSet attrs) {
		// Falls back to R.attr.adChartViewStyle as the default style so a theme can supply the
		// grid colors.
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public DoctorFHRAndTocoChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartView, defStyle, 0);
		
		int normalAreaColor = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, defaultNormalAreaColor);
		int thinLineColor = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, defaultThinLineColor);
		thinLinePaint.setColor(thinLineColor);
		normalAreaPaint.setColor(normalAreaColor);
		
		
		a.recycle();
	}
	
	public DoctorFHRAndTocoChartView(Context context) {
		// Reads no style attributes, so the default colors set in init() stay.
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		thinLinePaint = new Paint();
		// Copied before the thin line gets its stroke width, so the band paint keeps the default
		// fill style that drawRect fills with.
		normalAreaPaint = new Paint(thinLinePaint);
		thinLinePaint.setStrokeWidth(1);
		thinLinePaint.setColor(defaultThinLineColor);
		normalAreaPaint.setColor(defaultNormalAreaColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGrid(canvas);
		drawScale(canvas);
	}

	private void drawGrid(Canvas canvas) {
		drawNormalArea(canvas);
		drawVerticalLines(canvas);
		drawHorizontalLines(canvas);
	}

	private void drawNormalArea(Canvas canvas) {
		// The band covers rows 8 to 13 below paddingTop across the full view width; with
		// paddingTop 20 and rowHeight 10 it spans y 100 to 150.
		canvas.drawRect(new Rect(0, paddingTop + rowHeight * 8,
				getViewWidth(), paddingTop + rowHeight * 13), normalAreaPaint);
	}

	private void drawVerticalLines(Canvas canvas) {
		// Lines start at remainderWidth and are columnWidth apart; the heart-rate part always
		// spans 21 rows below paddingTop.
		for (int i = 0; i < getVerticalLineNumber(); i++) {
			float x = remainderWidth + columnWidth * i;
			//胎心
			float y = paddingTop;
			float endY = paddingTop + rowHeight * 21;
			//宫缩区域
			if(isHaveToco()){
				canvas.drawLine(x, y, x, endY, isThickLine(i) ? crudeLinePaint : thinLinePaint);
				// The contraction area starts below the heart-rate area, after minutesTextHeight and
				// MID_TEXT_LENGTH rows of label space, and spans 10 rows.
				float startY = endY + minutesTextHeight + rowHeight * MID_TEXT_LENGTH;
				float endY2 = startY + rowHeight *10;
				canvas.drawLine(x, startY, x, endY2, isThickLine(i) ? crudeLinePaint : thinLinePaint);
			}else{
				canvas.drawLine(x, y, x, endY, isThickLine(i) ? crudeLinePaint : thinLinePaint);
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



	protected boolean isThickLine(int i) {
		return i%3 ==1 ;
	}

	private void drawHorizontalLines(Canvas canvas) {
		//胎心线绘制
		int lineCount = isHaveToco() ? VERTICALCOUNT : 21;
		for (int i = 0; i <= lineCount; i++) {
			int from = paddingTop + rowHeight * i;
			int endX = getViewWidth();
			int to = paddingTop + rowHeight * i;
			//-------------绘制胎心层与宫缩区域中间的线
			if (i == 21) {
				canvas.drawLine(0, from, endX, to, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
			}
			// Lines from 22 up to 21 + MID_TEXT_LENGTH - 1 are not drawn, which leaves the label
			// gap between the two areas.
			if(i>=MID_TEXT_LENGTH + 21 && isHaveToco()){
				// Contraction lines are shifted down by minutesTextHeight. Counting from the first one,
				// every second line is thick.
				canvas.drawLine(0, from+ minutesTextHeight, endX, to + minutesTextHeight, (i-21-MID_TEXT_LENGTH)%2 == 0?crudeLinePaint: thinLinePaint);
			}else if(i < 21){
				canvas.drawLine(0, from, endX, to, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
			}
		
		}
	}
	
	@Override
	public void restView(){
		// Scrolls back to x 0 and keeps the vertical scroll position.
		scrollTo(0, getScrollY());
		invalidate();
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
		buildDrawingCache(true);
		// Returns the view's drawing cache bitmap, which the view itself holds.
		return getDrawingCache(true);
	}
}
