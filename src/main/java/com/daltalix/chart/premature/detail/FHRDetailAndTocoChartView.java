/*
 * Draws the chart grid on top of the ruler's axis drawing. The grid has a shaded normal band,
 * vertical column lines and horizontal row lines for a 21-row upper section. When toco is present,
 * it adds a second section below a gap for the time text. Highlighted columns, picked by
 * isHighlightedLine, and every third upper row use the heavier crude paint. Subclasses change the
 * highlight rule and the column count through isHighlightedLine and getVerticalLineNumber.
 */
package com.daltalix.chart.premature.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daltalix.chart.R;

public class FHRDetailAndTocoChartView extends FHRDetailAndTocoRulerChartView {
    private static final int thinLineColor = Color.parseColor("#7afe296a");
    private static final int normalAreaColor = Color.parseColor("#7aa8fbae");

    private Paint thinLinePaint;
    private Paint normalAreaPaint;

    public FHRDetailAndTocoChartView(Context context, AttributeSet attrs,
                                               int defStyle) {
        // The paints are created in init(), which must already have run when this body executes;
        // the styled attributes then replace the default line and band colors.
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FHRAndTocoChartView, defStyle, 0);
        int normalAreaC = a.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor,
                normalAreaColor);
        int thinLineC = a.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor,
                thinLineColor);
        thinLinePaint.setColor(thinLineC);
        normalAreaPaint.setColor(normalAreaC);
        a.recycle();
    }

    public FHRDetailAndTocoChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public FHRDetailAndTocoChartView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        thinLinePaint = new Paint();
        // Copied before any stroke or color is set, so the band paint starts from default
        // settings, not the line paint's.
        normalAreaPaint = new Paint(thinLinePaint);
        thinLinePaint.setStrokeWidth(1);
        thinLinePaint.setColor(thinLineColor);
        normalAreaPaint.setColor(normalAreaColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGridLines(canvas);
        drawAxes(canvas);
    }

    private void drawGridLines(Canvas canvas) {
        drawNormalArea(canvas);
        drawVerticalLines(canvas);
        drawHorizontalLines(canvas);
    }

    private void drawNormalArea(Canvas canvas) {
        // Fills rows 8 to 13 of the upper section across the full width. On the ruler's scale of
        // 10 per row starting at 240, that is the band from 160 down to 110.
        canvas.drawRect(
                new Rect(0, paddingTop + rowHeight * 8, getViewWidth(), paddingTop + rowHeight * 13),
                normalAreaPaint);
    }

    private void drawVerticalLines(Canvas canvas) {
        for (int i = 0; i < getVerticalLineNumber(); i++) {
            int startX = leftOffset + columnWidth * i;
            int stopX = leftOffset + columnWidth * i;
            int startY = paddingTop;
            int stopY = paddingTop + rowHeight * 21;
            Paint paint =isHighlightedLine(i)? crudeLinePaint:thinLinePaint;
            canvas.drawLine(startX, startY, stopX, stopY,paint);
            if(isHaveToco()){
                // The lower segment starts after the upper section's 21 rows plus the gap of
                // MID_TEXT_LENGTH rows and the time-text height, and spans 10 rows.
                startY = stopY + rowHeight * MID_TEXT_LENGTH + minutesTextHeight;
                stopY = startY + rowHeight * 10;
                canvas.drawLine(startX, startY, stopX, stopY, isHighlightedLine(i)?crudeLinePaint:thinLinePaint);
            }
        }
    }

    public void setThinLineColor(int thinLineColor) {
        thinLinePaint.setColor(thinLineColor);
        invalidate();
    }

    public void setNormalAreaColor(int normalAreaColor) {
        normalAreaPaint.setColor(normalAreaColor);
        invalidate();
    }

    protected boolean isHighlightedLine(int index) {
        return index%3 == 1;
    }

    private void drawHorizontalLines(Canvas canvas) {
        // Row lines up to 20 use the crude paint every third row, and row 21 closes the upper
        // section. Rows between 21 and 21 + MID_TEXT_LENGTH are skipped as the time-text gap.
        // Later rows shift down by minutesTextHeight and alternate crude and thin, starting with
        // crude. Without toco only rows 0 to 21 are drawn.
        int totalLine = VERTICALCOUNT;
        if(!isHaveToco()){
            totalLine = 21;
        }
        for (int i = 0; i <=totalLine; i++) {
            int startX = 0;
            int startY =  paddingTop + rowHeight * i;
            int stopX = getViewWidth();
            int stopY =  paddingTop + rowHeight * i;
            if(i == 21){
                canvas.drawLine(startX, startY, stopX, stopY, i%3 == 0? crudeLinePaint:thinLinePaint);
            }
            if(i>=(21 + MID_TEXT_LENGTH) && isHaveToco()){
                startY += minutesTextHeight;
                stopY += minutesTextHeight;
                int j = i - 21 - MID_TEXT_LENGTH;
                canvas.drawLine(startX, startY, stopX, stopY, j%2 == 0?crudeLinePaint:thinLinePaint);
            }else {
                if(i<21) canvas.drawLine(startX, startY, stopX, stopY, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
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
        return getDrawingCache(true);
    }
}
