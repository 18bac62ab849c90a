/*
 * Draws the left-hand scales of the premature chart and, when switched on, a guide line and
 * centred time text. The fhr scale has a tick every 3 rows, labelled from 240 down to 30. The toco
 * scale, shown only with toco, has a tick every 2 rows counting down from 100. Paints are built in
 * init, recoloured and resized from XML attributes in the constructor, and changed later by
 * setters that each invalidate. Subclasses call onDraw first and then draw on top, reusing
 * crudeLinePaint and drawScale.
 */
package com.daltalix.chart.premature;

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

import com.daltalix.chart.R;

/**
 * Draws the ruler scales, the optional guide line and the middle time text.
 */
public class PrematureFHRAndTocoRulerChartView extends PrematureBaseChartView {
    /**
     * When true, onMeasure takes its width from getMeasureWidht and onDraw adds the guide line.
     */
    private boolean needGuideLine;
    private boolean writeMidTime;
    /**
     * Text drawn by drawMidTime only while writeMidTime is true; a null or empty value draws
     * nothing.
     */
    private String midText;

    /**
     * The scale line's paint
     */
    protected Paint crudeLinePaint;

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#6d696a");
    private static final int DEFAULT_CRUDE_LINE_COLOR = Color.parseColor("#fe296a");

    /**
     * Paint for the scale labels; getTextPaint returns it.
     */
    protected Paint textPaint;
    protected Paint midTextPaint;

    public PrematureFHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public PrematureFHRAndTocoRulerChartView(Context context) {
        super(context);
    }

    public PrematureFHRAndTocoRulerChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after init has created the paints. Attribute values replace the defaults, and the
        // text size falls back to 10sp when none is set.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoRulerChartView, defStyle, 0);

        int textPaintColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_COLOR);
        int lineColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_CRUDE_LINE_COLOR);


        DisplayMetrics metrics = getDisplayMetrics();
        float textSize = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics));
        a.recycle();

        textPaint.setColor(textPaintColor);
        crudeLinePaint.setColor(lineColor);
        textPaint.setTextSize(textSize);
    }

    public void setIsNeedGuildLine(boolean bool) {
        needGuideLine = bool;
        invalidate();
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics dm = getDisplayMetrics();

        //initial draw scale in main view
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);
        textPaint.setColor(DEFAULT_TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));

        //initial the timeline
        midTextPaint = new Paint();
        midTextPaint.setAntiAlias(true);
        // This copy is the one kept, so crudeLinePaint carries textPaint's anti-aliasing, colour
        // and 10sp size before its stroke and colour are set below.
        crudeLinePaint = new Paint(textPaint);
        midTextPaint.setColor(DEFAULT_TEXT_COLOR);
        midTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        //initial the scale lines
        crudeLinePaint.setStrokeWidth(1);
        crudeLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);
    }

    /**
     * change the scale text's color
     *
     * @param color
     */
    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setIsWriteMid(boolean bool) {
        writeMidTime = bool;
        invalidate();
    }

    public void setMidText(String text) {
        midText = text;
        invalidate();
    }

    /**
     * change the scale line's color
     *
     * @param color
     */
    public void setCrudeLineColor(int color) {
        crudeLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needGuideLine) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // The incoming spec is compared with getMeasureWidht, and the stored width wins
            // whenever they differ; the height always follows from the chosen width.
            if (widthMeasureSpec != super.getMeasureWidht()) {
                size = super.getMeasureWidht();
            }
            setMeasuredDimension(size, getHeightForWidth(size));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("drawLine", "drawLine-----------------");
        drawScale(canvas);
        if (needGuideLine) {
            drawGuideLine(canvas);
        }
        if (writeMidTime) {
            drawMidTime(canvas);
        }
    }

    protected void drawScale(Canvas canvas) {
        // The scale line sits one block right of remainderWidth and spans the 21 fhr rows.
        canvas.drawLine(blockWidth + remainderWidth, paddingTop, blockWidth + remainderWidth, paddingTop + unitHeight * 21, crudeLinePaint);// draw left fhr scale line
        if (isHaveToco()) {
            // The toco scale line skips the gap rows and the minute text height, then runs down to
            // row VERTICALCOUNT.
            canvas.drawLine(blockWidth + remainderWidth, paddingTop + unitHeight * (21 + MID_TEXT_LENGTH) + minutesTextHeight, blockWidth + remainderWidth, paddingTop + unitHeight * VERTICALCOUNT + minutesTextHeight, crudeLinePaint);// draw left toco scale line
        }
        for (int i = 0; i <= 21; i++) {
            //draw fhr scale text
            if (i % 3 == 0) {
                float cx = remainderWidth + blockWidth;
                float cy = paddingTop + unitHeight * i;
                canvas.drawCircle(cx, cy, 5, crudeLinePaint);
                // Example: i = 0 gives 240, i = 9 gives (8 - 3) * 30 = 150, and i = 21 gives 30.
                String text = (8 - i / 3) * 30 + "";
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                // Labels end 8 px left of the tick and are centred vertically on it using their
                // measured bounds.
                float x = cx - rect.width() - 8;
                float y = cy + rect.height() / 2;
                canvas.drawText(text, x, y, textPaint);
            }
        }
        if (isHaveToco()) {
            //draw toco scale text
            for (int i = 21 + MID_TEXT_LENGTH; i <= VERTICALCOUNT; i += 2) {
                float cx = remainderWidth + blockWidth;
                float cy = paddingTop + unitHeight * i + minutesTextHeight;
                canvas.drawCircle(cx, cy, 5, crudeLinePaint);
                // The first toco row reads 100, and each later tick, two rows on, reads 20 less:
                // 100, 80, 60 and so on.
                String text = (100 - (i - MID_TEXT_LENGTH - 21) * 10) + "";
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                float x = cx - rect.width() - 8;
                float y = cy + rect.height() / 2;
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    protected void drawGuideLine(Canvas canvas) {
        // The guide line stands six blocks right of remainderWidth, with a marker circle near the
        // top edge.
        float cx = remainderWidth + blockWidth * 6;
        float toco_lineStopY = getHeight() - 5;
        canvas.drawCircle(cx, 2, 6, crudeLinePaint);
        // It runs one row past the bottom of the fhr grid, to row 22.
        canvas.drawLine(cx, paddingTop, cx, paddingTop + unitHeight * 22, crudeLinePaint);
        if (isHaveToco()) {
            // The toco part starts one row above the toco grid and ends 5 px above the view's
            // bottom with a closing circle.
            canvas.drawLine(cx, paddingTop + unitHeight * (21 + MID_TEXT_LENGTH - 1) + minutesTextHeight, cx, toco_lineStopY, crudeLinePaint);
            canvas.drawCircle(cx, toco_lineStopY, 5, crudeLinePaint);
        }
    }

    public void drawMidTime(Canvas canvas) {
        if (!TextUtils.isEmpty(midText)) {
            // The baseline sits just below the fhr grid, inside the gap before the toco block, and
            // the text is centred horizontally on blockWidth * 6.
            float y = paddingTop + unitHeight * 22.2f + minutesTextHeight;
            Rect rect = new Rect();
            midTextPaint.getTextBounds(midText, 0, midText.length(), rect);
            float x = blockWidth * 6 - rect.width() / 2;
            canvas.drawText(midText, x, y - 2, midTextPaint);
        }
    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }

    /**
     * Scrolls horizontally back to 0, keeping the vertical scroll, and redraws.
     */
    public void restView() {
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public Bitmap ToBitmap() {
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }
}
