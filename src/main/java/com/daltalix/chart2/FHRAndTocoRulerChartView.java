/*
 * Draws the chart's fixed ruler. It is a crude vertical axis with circle ticks and value labels
 * for the upper scale, rows 0 to 21. When isHaveToco() is true it also draws the lower scale,
 * which starts MID_TEXT_LENGTH rows further down and is shifted by mTextFixHeight. onDraw then
 * adds optional layers, each switched on by a flag set through a public setter: guide lines at
 * column 6, a centred mid text between the two scales, and a translucent bubble with the values
 * passed to showValueBubble. Paints are built in init_ and recoloured from style attributes in the
 * constructor. Subclasses reuse textPaint, crudeLinePaint and timePaint.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class FHRAndTocoRulerChartView extends FHRAndTocoBaseChartView {
	/**
	 * These paints have no field initializer because init_ assigns them. An initializer here would
	 * run after the superclass constructor and replace what init_ created.
	 */
	protected Paint textPaint;
	protected Paint timePaint;

	private static final int DEFAULT_TEXT_PAINT_COLOR = Color
			.parseColor("#6d696a");
	private static final int DEFAULT_CRUDE_LINE_COLOR = Color
			.parseColor("#fe296a");
	protected Paint crudeLinePaint;
	private static final int circleRadioDefault = 5;
	private static final int DEFAULT_TEXT_SIZE = 10;
	private static final int DEFAULT_TEXT_TIME_SIZE = 12;
	private boolean isNeedGuildLine, isWriteMidText;
	private String midText;

	private Paint mBubbleBackgroundPaint;
	private Paint mBubbleTextPaint;
	private RectF mBubbleBackgroundRect = new RectF();
	private boolean isShowBubble = false;
	private int curFhrValue = 0;
	/**
	 * Null means a single trace; a value switches the bubble to the three-line twin layout.
	 */
	private Integer curFhrValue2 = null;
	private int curTocoValue = 0;

	public FHRAndTocoRulerChartView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The paints set below come from init_, so they must exist by the time super returns. The
		// text size falls back to 10sp.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoRulerChartView, defStyleAttr, 0);
		int textColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_PAINT_COLOR);
		int crudeLineColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_CRUDE_LINE_COLOR);
		float textSize = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,getDisplayMetrics()));
		a.recycle();
	
		textPaint.setColor(textColor);
		crudeLinePaint.setColor(crudeLineColor);
		textPaint.setTextSize(textSize);
	}
	public FHRAndTocoRulerChartView(Context ct) {
		super(ct);
	}
	
	public FHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public void setIsNeedGuildLine(boolean isNeedGuildLine) {
		this.isNeedGuildLine = isNeedGuildLine;
		invalidate();
	}

	@Override
	protected void init_() {
		super.init_();
		
		final DisplayMetrics displayMetrics = getDisplayMetrics();
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		crudeLinePaint = new Paint(textPaint);
		
		textPaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,displayMetrics));
		
		timePaint = new Paint();
		timePaint.setAntiAlias(true);
		// Copied after textPaint got its colour and size, so the crude paint starts with those;
		// the lines below then replace its colour and stroke width.
		crudeLinePaint = new Paint(textPaint);
		
		timePaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
		timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_TIME_SIZE,displayMetrics));
		
		crudeLinePaint.setStrokeWidth(1);
		crudeLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);

		mBubbleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBubbleBackgroundPaint.setColor(Color.parseColor("#80000000"));
		mBubbleBackgroundPaint.setStyle(Paint.Style.FILL);

		mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBubbleTextPaint.setColor(Color.WHITE);
		mBubbleTextPaint.setTextSize(sp2px(10));
		mBubbleTextPaint.setTextAlign(Paint.Align.LEFT);
	}

	public void setTextPaintColor(int result) {
		textPaint.setColor(result);
		invalidate();
	}

	public void setIsWriteMid(boolean isWriteMid) {
		this.isWriteMidText = isWriteMid;
		invalidate();
	}

	public void setMidText(String midText) {
		this.midText = midText;
		invalidate();
	}

	public void setCrudeLineColor(int result) {
		crudeLinePaint.setColor(result);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With guide lines, the width comes from getMeasureWidht() unless the raw spec equals that
		// value, in which case the spec's size is used. The height always follows that width.
		if (isNeedGuildLine) {
			int w = View.MeasureSpec.getSize(widthMeasureSpec);
			w = widthMeasureSpec != super.getMeasureWidht() ? super
					.getMeasureWidht() : w;
			setMeasuredDimension(w, getHeight(w));
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.e("drawLine", "drawLine-----------------");
		// The scale is drawn first so the optional layers sit on top of it.
		drawLine(canvas);
		if (isNeedGuildLine) {
			drawGuildLines(canvas);
		}
		if (isWriteMidText) {
			drawMidTime(canvas);
		}
		if (isShowBubble) {
			drawTextBubble(canvas);
		}
	}

	// ====================画 背 景 =================
	/**
	 * 画出 胎心 和 宫缩 的刻度
	 */
	protected void drawLine(Canvas canvas) {
			// The axis is one column in from the left padding and spans the 21 rows of the upper
			// scale.
			int startX = padding_Left + (minHorizontal);
			int startY = paddingTop;
			int endX = startX;
			int endY = paddingTop + (minVertical * 21);
			canvas.drawLine(startX, startY, endX, endY, crudeLinePaint);
				
			if(isHaveToco()){
				startX = padding_Left + (minHorizontal);
				// The lower axis runs from row 21 + MID_TEXT_LENGTH to VERTICALCOUNT, both shifted
				// by mTextFixHeight to match the lower grid.
				startY = paddingTop + (minVertical * (MID_TEXT_LENGTH + 21)) + mTextFixHeight;
				endX = startX;
				endY = paddingTop + (minVertical * VERTICALCOUNT) + mTextFixHeight;
				canvas.drawLine(startX, startY, endX, endY, crudeLinePaint);
			}
		
		for (int i = 0; i <= 21; i++) {
			// A tick falls every third row, eight ticks in all.
			if (i % 3 == 0) {
				float startX1 = padding_Left + (minHorizontal);
				float startY1 = paddingTop + (minVertical * i);

				canvas.drawCircle(startX1, startY1, circleRadioDefault,
						crudeLinePaint);

				// Labels run from 240 down in steps of 30: row 0 gives 240, row 3 gives 210 and
				// row 21 gives 30.
				String w = "" + (80 - ((i / 3) * 10)) * 3;
				Rect r = new Rect();
				textPaint.getTextBounds(w, 0, w.length(), r);
				// Right-aligned 8px left of the axis and vertically centred on the tick using the
				// measured text bounds.
				canvas.drawText(w, startX1 - 8 - r.width(), startY1
						+ (r.height() / 2), textPaint);
			}
		}
		if (isHaveToco()) {
			// Ticks fall every second row of the lower scale.
			for (int i = 21 + MID_TEXT_LENGTH; i <= VERTICALCOUNT; i += 2) {

				float startX1 = padding_Left + (minHorizontal);
				float startY1 = paddingTop + (minVertical * i) + mTextFixHeight;

				canvas.drawCircle(startX1, startY1, circleRadioDefault,
						crudeLinePaint);
				String w = ""
						+ (100 - ((i - MID_TEXT_LENGTH - 21) * 10));
				Rect r = new Rect();
				textPaint.getTextBounds(w, 0, w.length(), r);
				canvas.drawText(w, startX1 - 8 - r.width(), startY1
						+ (r.height() / 2), textPaint);
			}
		}
	}

	/**
	 * 画出 第一线 第二线 
	 */
	protected void drawGuildLines(Canvas canvas) {

		float startX = padding_Left + (minHorizontal * 6);
		float startY = paddingTop;
		float endX = startX;
		float endY =  getHeight() - 5;
		// This leaves the shared crude paint at width 3 for every later stroke drawn with it.
		crudeLinePaint.setStrokeWidth(3);
		canvas.drawCircle(startX, 2, 6, crudeLinePaint);
		// The upper guide stops at row 22, one row below the upper scale.
		endY = paddingTop + (minVertical * 22);
		canvas.drawLine(startX, startY, endX, endY, crudeLinePaint);
		
		if (isHaveToco()) {
			// The lower guide starts at row MID_TEXT_LENGTH + 20 plus the text offset and runs to
			// 5px above the bottom, where a circle caps it.
			startY = paddingTop + (minVertical * (MID_TEXT_LENGTH+20)) + mTextFixHeight;
			endY = getHeight() - 5;
			canvas.drawLine(startX, startY, endX, endY, crudeLinePaint);
			canvas.drawCircle(startX,  getHeight() - 5, 5, crudeLinePaint);
		}
	}

	public void drawMidTime(Canvas canvas) {
		if (!TextUtils.isEmpty(midText)) {
			// Row 22.2 falls just below the upper scale, in the gap left before the lower scale.
			float startY1 = paddingTop + (minVertical * (22.2f)) + mTextFixHeight;
			Rect r = new Rect();
			timePaint.getTextBounds(midText, 0, midText.length(), r);
			// The text is centred on x = 6 * minHorizontal by subtracting half its measured width.
			float startX1 = ((6 * minHorizontal ))
					- ((r.width() / 2));
			canvas.drawText(midText, startX1, startY1 - 2, timePaint);
		}
	}

	@Override
	protected Paint getTextPaint() {
		return textPaint;
	}

	public void restView(){
		scrollTo(0, this.getScrollY());
		invalidate();
	}

	@Override
	public Bitmap ToBitmap() {
		invalidate();
		buildDrawingCache(true);
		return getDrawingCache(true);
	}

	protected void drawTextBubble(Canvas canvas) {
		// The bubble shows either two lines, heart rate and toco, or three when a second heart
		// rate was given.
		String string1 = "";
		String string2 = "";
		String string3 = null;
		if (curFhrValue2 != null) {
			string1 = "胎心值1" + ":" + curFhrValue;
			string2 = "胎心值2" + ":" + (curFhrValue2);
			string3 = "宫缩值" + ":" + curTocoValue;
		} else {
			string1 = "胎心值" + ":" + curFhrValue;
			string2 = "宫缩值" + ":" + curTocoValue;
		}
		final int x = getWidth();
		final int y = getHeight();
		Rect bound1 = new Rect();
		Rect bound2 = new Rect();
		mBubbleTextPaint.getTextBounds(string1, 0, string1.length(), bound1);
		mBubbleTextPaint.getTextBounds(string2, 0, string2.length(), bound2);

		// The box width is taken from the first two lines only.
		int maxTextWidth = Math.max(bound1.width(), bound2.width());
		final float textpadding = dp2px(4);

		// Height adds both text heights and one gap, plus the third line and another gap in the
		// twin case.
		float textHeight = bound1.height() + bound2.height() + textpadding;
		if (string3 != null) {
			Rect bound3 = new Rect();
			mBubbleTextPaint.getTextBounds(string3, 0, string3.length(), bound3);
			textHeight += bound3.height() + textpadding;
		}

		final float padding = dp2px(8);
		final float vPadding = dp2px(4);
		// The box is anchored 10dp right of the view's horizontal centre and 7% down from the top.
		float left = x / 2.0f + dp2px(10);
		float top = y * 0.07f;

		mBubbleBackgroundRect.set(left, top, left + maxTextWidth + padding * 2,
				top + textHeight + vPadding * 2 + textpadding);
		final float circleRadius = dp2px(4);
		canvas.drawRoundRect(mBubbleBackgroundRect, circleRadius, circleRadius,
				mBubbleBackgroundPaint);

		float textLeft = left + padding;
		// Each baseline sits one text height below the previous line plus the gap, starting
		// vPadding below the box top.
		float baseline1 = top + vPadding + bound1.height();
		float baseline2 = baseline1 + textpadding + bound2.height();
		canvas.drawText(string1, textLeft, baseline1, mBubbleTextPaint);
		canvas.drawText(string2, textLeft, baseline2, mBubbleTextPaint);
		if (string3 != null) {
			canvas.drawText(string3, textLeft, baseline2 + textpadding
					+ bound2.height(), mBubbleTextPaint);
		}
	}

	public void showValueBubble(int curFhrValue, Integer curFhrValue2,
			int curTocoValue) {
		// The bubble stays visible once shown, and each call replaces the values and redraws.
		isShowBubble = true;
		this.curFhrValue = curFhrValue;
		this.curFhrValue2 = curFhrValue2;
		this.curTocoValue = curTocoValue;
		invalidate();
	}
}
