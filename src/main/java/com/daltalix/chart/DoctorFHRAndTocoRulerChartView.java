/*
 * Draws a vertical ruler over a chart. The FHR scale has a dot on every third row, labelled 240
 * down to 30. When isHaveToco() is true, a toco scale below it counts down from 100 in steps of
 * 20. Two extras are optional: a guide line six columns in, and a centered text under the FHR
 * area. Each setter stores its flag or text and calls invalidate(), and onDraw() draws the scale,
 * then the guide line, then the text. init() builds the paints and the styled constructor then
 * recolors them, so init() must have run before that constructor's body.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DoctorFHRAndTocoRulerChartView extends TwoPerMinuteChartView {

	private final static int DEFAULT_TEXT_COLOR = Color.parseColor("#6d696a");

	private final static int DEFAULT_LINE_COLOR = Color.parseColor("#fe296a");

	protected Paint textPaint;

	protected Paint midTextPaint;

	protected Paint crudeLinePaint;

	private boolean writeMid;

	private boolean needGuildLine;

	private String midText;

	public DoctorFHRAndTocoRulerChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Styled values fall back to the defaults and are applied after recycle(), overwriting
		// what init() set; textPaint and crudeLinePaint must already exist here.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoRulerChartView, defStyle, 0);
		int txtColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_COLOR);
		int lineColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_LINE_COLOR);

		// The default text size is 10sp converted to pixels for the current display metrics, the
		// same size init() uses.
		float textSize = a.getDimension(
				R.styleable.FHRAndTocoRulerChartView_adTextSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
						this.getDisplayMetrics()));
		a.recycle();

		textPaint.setColor(txtColor);
		crudeLinePaint.setColor(lineColor);
		textPaint.setTextSize(textSize);

	}

	public DoctorFHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	/**
	 * Skips the styled attributes, so the paints keep the colors and sizes from init().
	 */
	public DoctorFHRAndTocoRulerChartView(Context context) {
		super(context);
	}

	/**
	 * Toggling the guide line also switches onMeasure() to its own sizing, but only invalidate()
	 * is called here, so a new size waits for the next layout pass.
	 */
	public void setIsNeedGuildLine(boolean isNeedGuildLine) {
		needGuildLine = isNeedGuildLine;
		invalidate();
	}

	@Override
	protected void init() {
		super.init();
		DisplayMetrics metrics = getDisplayMetrics();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		crudeLinePaint = new Paint(textPaint);

		int lineColor = DEFAULT_TEXT_COLOR;
		textPaint.setColor(lineColor);
		float textSize = 10;
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, textSize, metrics));

		midTextPaint = new Paint();
		midTextPaint.setAntiAlias(true);

		crudeLinePaint = new Paint(textPaint);
		// midTextPaint gets the same default color as textPaint but a larger 12sp size.
		textSize = 12;
		midTextPaint.setColor(lineColor);
		midTextPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, textSize, metrics));

		// crudeLinePaint strokes the axis and guide lines one pixel wide and fills the scale dots.
		crudeLinePaint.setStrokeWidth(1);
		crudeLinePaint.setColor(DEFAULT_LINE_COLOR);

	}

	public void setTextPaintColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setIsWriteMid(boolean isWriteMid) {
		writeMid = isWriteMid;
		invalidate();
	}

	public void setMidText(String value) {
		midText = value;
		invalidate();
	}

	public void setCrudeLineColor(int color) {
		crudeLinePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without the guide line the parent's measurement is kept as is.
		if (!needGuildLine) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// The whole width spec, not just its size, is compared with getMeasureWidht(); when they
		// differ that value replaces the spec's size, and getViewHeight2() then derives the height
		// from the chosen width.
		if (widthMeasureSpec != super.getMeasureWidht()) {
			width = super.getMeasureWidht();
		}

		int height = getViewHeight2(width);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The parent paints first, so the scale, guide line and text land on top of it.
		super.onDraw(canvas);

		drawScale(canvas);

		if (needGuildLine) {
			drawGuildLine(canvas);
		}

		if (writeMid) {
			drawMidTime(canvas);
		}

	}

	protected void drawScale(Canvas canvas) {
		// The FHR axis runs from paddingTop down 21 rows at x = columnWidth + remainderWidth, the
		// same x every label is right-aligned against.
		canvas.drawLine(columnWidth + remainderWidth, paddingTop,
				columnWidth + remainderWidth, paddingTop + rowHeight
						* 21, crudeLinePaint);
		if (isHaveToco()) {
			// The toco axis starts MID_TEXT_LENGTH rows below the FHR area, shifted down by
			// minutesTextHeight, and ends at row VERTICALCOUNT.
			canvas.drawLine(columnWidth + remainderWidth, paddingTop + rowHeight
					* (MID_TEXT_LENGTH + 21) + minutesTextHeight, columnWidth
					+ remainderWidth, paddingTop + rowHeight * VERTICALCOUNT + minutesTextHeight,
					crudeLinePaint);
		}
		int pointSize = 5;
		for (int i = 0; i <= 21; i++) {

			// Only every third row gets a dot and label: i = 0, 3, ..., 21, eight in all.
			if (i % 3 == 0) {
				canvas.drawCircle(columnWidth + remainderWidth, paddingTop + rowHeight
						* i, pointSize, crudeLinePaint);
			} else {
				continue;
			}

			// Labels count down 30 per dot from the top: i = 0 gives (8 - 0) * 30 = 240, i = 3
			// gives 210, i = 21 gives (8 - 7) * 30 = 30.
			String text = "" + (8 - i / 3) * 30;
			Rect textRect = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), textRect);
			// Text ends 8 px left of the axis and is lowered by half its bound height so it sits
			// centered on the row line.
			canvas.drawText(text, columnWidth + remainderWidth
					- textRect.width() - 8.0f, paddingTop + rowHeight
					* i + textRect.height() / 2, textPaint);

		}

		if (isHaveToco()) {
			// Toco dots go on every second row from the first toco row; with offset k = i - 21 -
			// MID_TEXT_LENGTH the label is 100 - 10k, giving 100, 80, 60 and so on.
			for (int i = (21 + MID_TEXT_LENGTH); i <= VERTICALCOUNT; i+=2) {
				canvas.drawCircle(columnWidth + remainderWidth, paddingTop + rowHeight
						* i + minutesTextHeight, pointSize, crudeLinePaint);
				String text = (100-(i-21 - MID_TEXT_LENGTH)*10) + "";
				Rect textRect = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), textRect);
				canvas.drawText(text, columnWidth + remainderWidth
					- textRect.width() - 8.0f, paddingTop + rowHeight
					* i + minutesTextHeight + textRect.height()/2, textPaint);
			}

		}
	}

	protected void drawGuildLine(Canvas canvas) {
		// The guide line sits six columns in plus remainderWidth, and its lower end stops 5 px
		// above the view's bottom.
		int startX = columnWidth * 6 + remainderWidth;
		int endY = getHeight() - 5;
		// A radius-6 dot marks the top at y = 2, and the FHR part of the line reaches row 22, one
		// row past the FHR axis.
		canvas.drawCircle(startX, 2, 6, crudeLinePaint);

		canvas.drawLine(startX, paddingTop, startX, paddingTop + rowHeight
				* 22, crudeLinePaint);

		if (isHaveToco()) {
			// The toco part starts at row MID_TEXT_LENGTH + 20 plus minutesTextHeight and is
			// capped with a radius-5 dot at endY.
			canvas.drawLine(startX, paddingTop + rowHeight
					* (MID_TEXT_LENGTH + 20) + minutesTextHeight, startX, endY,
					crudeLinePaint);
			canvas.drawCircle(startX, endY, 5, crudeLinePaint);
		}

	}

	public void drawMidTime(Canvas canvas) {
		// Null or empty text draws nothing.
		if (TextUtils.isEmpty(midText)) {
			return;
		}

		// The baseline is 22.2 rows down plus minutesTextHeight, and the text is drawn 2 px above
		// it.
		float textY = paddingTop + rowHeight * 22.2f + minutesTextHeight;

		Rect textRect = new Rect();
		midTextPaint.getTextBounds(midText, 0, midText.length(), textRect);

		// Centering subtracts half the measured text width from columnWidth * 6; the integer
		// division drops an odd pixel.
		float startX = columnWidth * 6 - (textRect.width() / 2);

		canvas.drawText(midText, startX, textY - 2, midTextPaint);
	}

	/**
	 * Gives the parent the scale label paint in place of its own text paint.
	 */
	@Override
	protected Paint getTextPaint() {
		return textPaint;
	}

	public void restView() {
		// Scrolls horizontally back to x = 0 while keeping the vertical scroll position.
		scrollTo(0, getScrollY());
		invalidate();
	}

	@Override
	public Bitmap ToBitmap() {
		// Invalidates, builds the drawing cache with auto-scaling on and returns the view's cached
		// bitmap itself.
		invalidate();
        buildDrawingCache(true);
        Bitmap cache = getDrawingCache(true); 
		return cache;
	}
}
