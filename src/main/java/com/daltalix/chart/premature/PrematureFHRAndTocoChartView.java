/*
 * Draws the premature chart's grid under its ruler scale. onDraw lets the ruler superclass draw
 * first, then paints the normal band and the vertical and horizontal grid lines, and redraws the
 * scale so it sits above the grid. The fhr grid spans 21 unit rows below paddingTop. When toco is
 * shown, a second block follows after a gap of MID_TEXT_LENGTH rows plus minutesTextHeight. The
 * paints are created in init and then recoloured from XML attributes in the constructor.
 */
package com.daltalix.chart.premature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daltalix.chart.R;

/**
 * Chart view that draws the normal area and the grid lines; every third vertical line is highlighted.
 */
public class PrematureFHRAndTocoChartView extends PrematureFHRAndTocoRulerChartView {

    /**
     * Paint for grid lines that are not highlighted; highlighted lines reuse crudeLinePaint from
     * the ruler superclass.
     */
    private Paint thinLinePaint;
    private static final int DEFAULT_THIN_LINE_COLOR = Color.parseColor("#7afe296a");
    private Paint normalAreaPaint;
    private static final int DEFAULT_NORMAL_AREA_COLOR = Color.parseColor("#7aa8fbae");

    public PrematureFHRAndTocoChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public PrematureFHRAndTocoChartView(Context context) {
        super(context);
    }

    public PrematureFHRAndTocoChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The paints are used here, so init must already have created them; attribute colours
        // override the defaults init set.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartView, defStyle, 0);

        int normalAreaColor = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, DEFAULT_NORMAL_AREA_COLOR);
        int thinLineColor = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, DEFAULT_THIN_LINE_COLOR);

        thinLinePaint.setColor(thinLineColor);
        normalAreaPaint.setColor(normalAreaColor);

        a.recycle();
    }

    @Override
    protected void init() {
        super.init();
        thinLinePaint = new Paint();
        // Copied from the fresh paint before any setting, so the normal band gets only its own
        // colour and not the stroke width set below.
        normalAreaPaint = new Paint(thinLinePaint);

        thinLinePaint.setStrokeWidth(1);
        thinLinePaint.setColor(DEFAULT_THIN_LINE_COLOR);
        normalAreaPaint.setColor(DEFAULT_NORMAL_AREA_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Redrawing the scale after the grid keeps the scale lines and labels from being covered
        // by the normal band and grid lines.
        drawGrid(canvas);
        drawScale(canvas);
    }

    private void drawGrid(Canvas canvas) {
        drawNormalArea(canvas);
        drawVerticalLines(canvas);
        drawHorizontalLines(canvas);
    }

    private void drawNormalArea(Canvas canvas) {
        // The band covers rows 8 to 13. The fhr labels step 30 per 3 rows from 240 at the top, so
        // this is 160 down to 110. Its width comes from getViewWidth, which subclasses may widen.
        Rect rect = new Rect(0, unitHeight * 8 + paddingTop, getViewWidth(), unitHeight * 13 + paddingTop);
        canvas.drawRect(rect, normalAreaPaint);
    }

    private void drawVerticalLines(Canvas canvas) {
        Paint paint = null;
        for (int i = 0; i < getVerticalLineNumber(); i++) {
            int startx = i * blockWidth + remainderWidth;
            int starty = paddingTop;
            int stopx = startx;
            int stopy = starty + unitHeight * 21;
            if (isHighlightedLine(i)) {
                paint = crudeLinePaint;
            } else {
                paint = thinLinePaint;
            }
            canvas.drawLine(startx, starty, stopx, stopy, paint);
            // The toco segment starts below the gap of MID_TEXT_LENGTH rows and the minute text,
            // and is 10 rows tall.
            if(isHaveToco()){
                canvas.drawLine(startx, stopy + unitHeight * MID_TEXT_LENGTH + minutesTextHeight, stopx, stopy + unitHeight * MID_TEXT_LENGTH + minutesTextHeight + unitHeight * 10, (isHighlightedLine(i) ? crudeLinePaint : thinLinePaint));
            }
        }
    }

    /**
     * set the thin grid line's color
     *
     * @param color
     */
    public void setThinLineColor(int color) {
        thinLinePaint.setColor(color);
        invalidate();
    }

    /**
     * set the normal area's color
     *
     * @param color
     */
    public void setNormalAreaColor(int color) {
        normalAreaPaint.setColor(color);
        invalidate();
    }

    protected boolean isHighlightedLine(int i) {
        return i % 3 == 1;
    }

    private void drawHorizontalLines(Canvas canvas) {
        Paint paint = null;
        // Without toco, only the fhr rows 0 to 21 are drawn; with toco, the loop runs on to
        // VERTICALCOUNT.
        int tempCount = !isHaveToco() ? 21 : VERTICALCOUNT;
        for (int i = 0; i <= tempCount; i++) {
            int startx = 0;
            int starty = paddingTop + unitHeight * i;
            int stopx = getViewWidth();
            int stopy = paddingTop + unitHeight * i;

            // Row 21 closes the fhr grid; 21 is a multiple of 3, so it gets the scale paint.
            if (i == 21) {
                canvas.drawLine(startx, starty, stopx, stopy, (i % 3 == 0 ? crudeLinePaint : thinLinePaint));
            }
            // Toco rows are shifted down by minutesTextHeight and alternate between scale and thin
            // paint, starting with the scale paint at the end of the gap. Rows inside the gap are
            // skipped.
            if (i >= 21 + MID_TEXT_LENGTH && isHaveToco()) {
                canvas.drawLine(startx, starty + minutesTextHeight, stopx, stopy + minutesTextHeight, ((i - 21 - MID_TEXT_LENGTH) % 2 == 0 ? crudeLinePaint : thinLinePaint));
            } else if (i < 21) {
                canvas.drawLine(startx, starty, stopx, stopy, (i % 3 == 0 ? crudeLinePaint : thinLinePaint));
            }
        }
    }

    /**
     * Scrolls back to the left edge while keeping the vertical scroll, then redraws.
     */
    @Override
    public void restView() {
        scrollTo(0, getScrollY());
        invalidate();
    }

    /**
     * Invalidates, then builds and returns the view's auto-scaled drawing cache as the bitmap.
     */
    @Override
    public Bitmap ToBitmap() {
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }
}
