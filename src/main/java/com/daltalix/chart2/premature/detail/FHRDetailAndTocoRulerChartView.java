/*
 * Draws the fixed left ruler for the FHR and toco chart. It shows a vertical axis with round ticks
 * and rate labels for the FHR band, plus a second axis with descending labels below the mid-text
 * band when toco is present. It can also draw a thick guide line six columns in and centred time
 * text under the FHR band. Paints are made in init_ and then recoloured from styled attributes by
 * the three-argument constructor. Setters change a paint, flag or text and then invalidate.
 */
package com.daltalix.chart2.premature.detail;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.daltalix.chart2.R;

public class FHRDetailAndTocoRulerChartView extends
		FHRDetailAndTocoBaseChartView {

	private static final int DEFAULT_TEXT_SIZE = 10;// 数字文本尺寸
	private static final int DEFAULT_TEXT_TIME_SIZE = 12;// 时间文本尺寸
	private static final int circleRadioDefault = 5;// 数据点圆角半径
	
	private static final int DEFAULT_TEXT_PAINT_COLOR = Color.parseColor("#6d696a");;//字体颜色
	private static final int DEFAULT_CRUDE_LINE_COLOR = Color.parseColor("#fe296a");//辅助线颜色
	

	/**
	 * A thick 4px paint for the guide line. It takes the crude line color from attributes, but
	 * setCrudeLineColor does not change it.
	 */
	protected Paint guildLinePaint;
	protected Paint textPaint;
	protected Paint crudeLinePaint;
	protected Paint timePaint;
	private boolean isNeedGuildLine;
	private boolean isWriteMidText;
	private String midText;

	/**
	 * Only this constructor, also reached from the two-argument one, reads attributes; the
	 * context-only constructor keeps init_'s defaults. Text color, crude line color and text size
	 * here replace what init_ set.
	 */
	public FHRDetailAndTocoRulerChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoRulerChartView, defStyle, 0);
		//脉搏数字颜色
		int txtPaintColor = array.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_PAINT_COLOR);
		//辅助线颜色
		 int crudeLineColor = array.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_CRUDE_LINE_COLOR);
		 //脉搏数字尺寸
		 float textSize=array.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize, (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getDisplayMetrics()));
		
		array.recycle();
		textPaint.setColor(txtPaintColor);
		crudeLinePaint.setColor(crudeLineColor);
		guildLinePaint.setColor(crudeLineColor);
		textPaint.setTextSize(textSize);
	}
	
	public FHRDetailAndTocoRulerChartView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.adChartViewStyle);
	}

	public FHRDetailAndTocoRulerChartView(Context context) {
		super(context);
	}

	public void setIsNeedGuildLine(boolean isNeedGuildLine) {
		this.isNeedGuildLine = isNeedGuildLine;
		invalidate();
	}

	@Override
	protected void init_() {
		super.init_();
		DisplayMetrics displayMetrics = getDisplayMetrics();
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.crudeLinePaint = new Paint(this.textPaint);
		this.guildLinePaint = new Paint(this.textPaint);

		this.textPaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
		this.textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, displayMetrics));
		this.timePaint = new Paint();
		this.timePaint.setAntiAlias(true);
		this.crudeLinePaint = new Paint(this.textPaint);
		this.guildLinePaint = new Paint(this.textPaint);
		this.timePaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
		this.timePaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_TIME_SIZE,
				displayMetrics));
		this.crudeLinePaint.setStrokeWidth(1);
		this.guildLinePaint.setStrokeWidth(4);
		this.crudeLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);
		this.guildLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);
	}

	public void setTextPaintColor(int color) {
		this.textPaint.setColor(color);
		invalidate();
	}



	public void setIsWriteMid(boolean isWrite) {
		this.isWriteMidText = isWrite;
		invalidate();
	}

	public void setMidText(String text) {
		this.midText = text;
		invalidate();
	}

	public void setCrudeLineColor(int color) {
		this.crudeLinePaint.setColor(color);
		invalidate();
	}

	/**
	 * With the guide line on, width comes from the parent's measure width and height follows from
	 * it through getHeight. Otherwise measuring is left to the parent.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isNeedGuildLine) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			if (widthMeasureSpec != super.getMeasureWidht()) {
				width = super.getMeasureWidht();
			}
			int height = getHeight(width);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
	
	/**
	 * The ruler axis is drawn on every frame. The guide line and mid text come after it, so they
	 * lie on top, and each is drawn only when its flag is set.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.e("drawLine", "drawLine-----------------");
		drawLine(canvas);
		if (isNeedGuildLine) {
			drawGuildLines(canvas);
		}

		if (isWriteMidText) {
			drawMidTime(canvas);
		}
	}

	@Override
	protected Paint getTextPaint() {
		return textPaint;
	}

	/**
	 * The FHR axis spans 21 rows. The toco axis, when present, starts one row below
	 * MID_TEXT_LENGTH + 20 rows and is pushed down by mTextFixHeight.
	 */
	protected void drawLine(Canvas canvas) {
		// 画竖的辅助线

		canvas.drawLine(padding_Left + minHorizontal, paddingTop, padding_Left
				+ minHorizontal, paddingTop + minVertical * 21, crudeLinePaint);

		if (isHaveToco()) {
			canvas.drawLine(padding_Left + minHorizontal, paddingTop
					+ (MID_TEXT_LENGTH + 20 + 1) * minVertical
					+ mTextFixHeight, padding_Left + minHorizontal,
					paddingTop + VERTICALCOUNT * minVertical + mTextFixHeight,
					crudeLinePaint);
		}
		
		// Every third row from 0 to 21 gets a tick and the label (8 - i/3)*30. Row 0 gives 240,
		// row 3 gives 210, and row 21 gives 30.
		for (int i = 0; i <= 21; i++) {
			if (i % 3 == 0) {
				// 画画圆
				float cX = padding_Left + minHorizontal;
				float cY = paddingTop + minVertical * i;
				canvas.drawCircle(cX, cY, circleRadioDefault, crudeLinePaint);

				String text = "" + ((8 - i / 3) * 30);
				Rect bound = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), bound);
				// The label's right edge sits 8px left of the tick centre, and half the text bound
				// height is added to centre it vertically on the tick.
				canvas.drawText(text, cX - bound.width() - 8, cY
						+ bound.height() / 2, textPaint);
				

			}
		}
		
		if (isHaveToco()) {
			// Toco ticks fall on every second row. The label drops by 10 per row from the first
			// tick, so the ticks read 100, 80, 60 and so on down to VERTICALCOUNT.
			for (int i = MID_TEXT_LENGTH + 20 + 1; i <= VERTICALCOUNT; i += 2) {
				float cX = padding_Left + minHorizontal;
				float cY = paddingTop + minVertical * i + mTextFixHeight;
				canvas.drawCircle(cX, cY, circleRadioDefault, crudeLinePaint);

				String text = "" + ((100 - (i - (MID_TEXT_LENGTH + 20 + 1))*10));

				Rect bound = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), bound);

				canvas.drawText(text, cX - bound.width() - 8, cY
						+ bound.height() / 2, textPaint);
			}
		}
		
	}

	/**
	 * The guide line sits six columns right of the left padding, with a small circle near the top
	 * edge. In toco mode a second segment runs from the toco band to 5px above the bottom and ends
	 * in a circle.
	 */
	protected void drawGuildLines(Canvas canvas) {
		float cX = padding_Left + minHorizontal * 6;
		canvas.drawCircle(cX, 2, 6, crudeLinePaint);
		canvas.drawLine(cX, paddingTop, cX, paddingTop + minVertical
				* 22, guildLinePaint);

		if (isHaveToco()) {
			canvas.drawLine(cX, paddingTop + (MID_TEXT_LENGTH + 20)
					* minVertical + mTextFixHeight, cX, getHeight() - 5,
					guildLinePaint);
			canvas.drawCircle(cX, getHeight() - 5, circleRadioDefault,
					crudeLinePaint);
		}
		

	}

	/**
	 * Draws nothing when midText is null or empty. The baseline sits 2px above row 22.2 plus
	 * mTextFixHeight, and the text is centred horizontally on minHorizontal*6.
	 */
	public void drawMidTime(Canvas canvas) {
		if (!TextUtils.isEmpty(midText)) {
			float midY = paddingTop + minVertical * 22.2f + mTextFixHeight;
			Rect textBound = new Rect();
			timePaint.getTextBounds(midText, 0, midText.length(), textBound);
			float textX = (minHorizontal * 6)
					- textBound.width() / 2;
			canvas.drawText(midText, textX, midY - 2, timePaint);
			
		}
	}



	/**
	 * Scrolls back to the horizontal start while keeping the current vertical scroll.
	 */
	public void restView() {
		scrollTo(0, getScrollY());
		invalidate();
	}

	/**
	 * Builds the view's drawing cache at auto scale and returns it, so the bitmap belongs to that
	 * cache.
	 */
	public Bitmap ToBitmap() {
		invalidate();
		buildDrawingCache(true);
		return getDrawingCache(true);
	}

}
