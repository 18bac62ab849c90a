/*
 * Draws the fixed left ruler of the heart rate and toco chart. The upper axis carries dots and
 * labels every three rows, from 240 down to 30. When isHaveToco() holds, a second axis sits below
 * the time strip, labelled from 100 down. init builds the paints with defaults, and the
 * constructor then overrides their colors and text size from styled attributes. Setters change a
 * flag or paint and call invalidate. onDraw draws the scale first, then the optional guide line
 * and mid text.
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
import android.util.Log;
import android.util.TypedValue;

/**
 * 胎心胎动图左侧的刻度尺视图
 */

public class FHRAndTocoRulerChartView extends ThreePerMinuteChartView {

    /**
     * When true, onDraw also draws midText in the gap under the heart rate grid.
     */
    private boolean writeMidTime;

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#6d696a");
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#fe296a");

    protected Paint textPaint;
    protected Paint linePaint;
    protected Paint midTextPaint;
    private String midText;

    public FHRAndTocoRulerChartView(Context context) {
        super(context);
    }

    public FHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    /**
     * Turns on the guide line six columns in and the custom sizing in onMeasure; set through
     * setIsNeedGuildLine.
     */
    private boolean needGuideLine;

    public FHRAndTocoRulerChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the layout or style fall back to the same defaults init uses,
        // including a 10sp text size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoRulerChartView, defStyleAttr, 0);
        int textColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_COLOR);
        int lineColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_LINE_COLOR);
        float textSize = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getDisplayMetrics()));

        a.recycle();

        // textPaint and linePaint must already exist here, so init has to have run before this
        // constructor body.
        textPaint.setColor(textColor);
        linePaint.setColor(lineColor);
        textPaint.setTextSize(textSize);
    }

    public void setIsNeedGuildLine(boolean needGuideLine) {
        this.needGuideLine = needGuideLine;
        invalidate();
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics dm = getDisplayMetrics();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        linePaint = new Paint(textPaint);
        textPaint.setColor(DEFAULT_TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));
        midTextPaint = new Paint();
        midTextPaint.setAntiAlias(true);
        // This copy replaces the one made above. linePaint thus inherits anti-aliasing, the
        // default text color and the 10sp size before it gets its own stroke and color.
        linePaint = new Paint(textPaint);
        midTextPaint.setColor(DEFAULT_TEXT_COLOR);
        midTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        linePaint.setStrokeWidth(1);
        linePaint.setColor(DEFAULT_LINE_COLOR);
    }

    /**
     * 设置刻度尺文字的颜色
     *
     * @param color 颜色
     */
    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setIsWriteMid(boolean isWriteMid) {
        this.writeMidTime = isWriteMid;
        invalidate();
    }

    /**
     * 设置中间显示的文字
     *
     * @param str 文字
     */
    public void setMidText(String str) {
        this.midText = str;
        invalidate();
    }

    public void setCrudeLineColor(int lineColor) {
        linePaint.setColor(lineColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the guide line, width is the spec's size, unless the raw spec differs from the
        // parent's getMeasureWidht() value, in which case that value is used. Height is
        // getViewHeight3 of the chosen width.
        if (needGuideLine) {
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int DEFAULT_WIDTH_LINE_VIEW = widthSize;
            if (widthMeasureSpec != super.getMeasureWidht()) {
                DEFAULT_WIDTH_LINE_VIEW = super.getMeasureWidht();
            }
            Log.e("onMeasure2", "FHRAndTocoRulerChartView width" + DEFAULT_WIDTH_LINE_VIEW + "  height" + getViewHeight3(DEFAULT_WIDTH_LINE_VIEW));
            setMeasuredDimension(DEFAULT_WIDTH_LINE_VIEW, getViewHeight3(DEFAULT_WIDTH_LINE_VIEW));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent's grid is drawn first, so the scale, guide line and mid text sit on top of
        // it.
        super.onDraw(canvas);
        Log.e("drawLine", "drawLine-----------------");
        drawScale(canvas);
        if (needGuideLine) {
            drawBaseMarks(canvas);
        }
        if (writeMidTime) {
            drawMidTime(canvas);
        }
    }

    /**
     * 绘制标尺
     */
    protected void drawScale(Canvas canvas) {
        // Heart rate axis: a vertical line one column in from remainderWidth, spanning the 21 rows
        // of that grid.
        canvas.drawLine(remainderWidth + columnWidth, paddingTop, remainderWidth + columnWidth, paddingTop + rowHeight * 21, linePaint);
        if (isHaveToco()) {
            // The toco axis starts after the 21 heart rate rows plus MID_TEXT_LENGTH rows and the
            // minutesTextHeight gap, and ends at row VERTICALCOUNT.
            canvas.drawLine(remainderWidth + columnWidth, paddingTop + (MID_TEXT_LENGTH + 21) * rowHeight + minutesTextHeight, remainderWidth + columnWidth,
                    paddingTop + VERTICALCOUNT * rowHeight + minutesTextHeight, linePaint);
        }

        for (int i = 0; i <= 21; i++) {
            // Only every third row gets a mark, so rows 0, 3, ..., 21 give eight marks.
            if (i % 3 == 0) {
                float leftX = remainderWidth + columnWidth;
                float leftY = paddingTop + rowHeight * i;
                canvas.drawCircle(leftX, leftY, 5, linePaint);

                // Each mark's label is 30 lower than the last: i = 0 gives 8 * 30 = 240, i = 3
                // gives 210, and i = 21 gives (8 - 7) * 30 = 30.
                String text = ((8 - i / 3) * 30) + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                // The text ends 8px left of the axis and is shifted down by half its bound height,
                // so it centres on the dot.
                canvas.drawText(text, leftX - bounds.width() - 8, leftY + bounds.height() / 2, textPaint);
            }
        }
        if (isHaveToco()) {
            // Toco marks fall on every second row, starting where the toco axis begins.
            for (int i = MID_TEXT_LENGTH + 21; i <= VERTICALCOUNT; i += 2) {
                float leftX = remainderWidth + columnWidth;
                float leftY = paddingTop + rowHeight * i + minutesTextHeight;
                canvas.drawCircle(leftX, leftY, 5, linePaint);
                // Labels fall by 10 per row, so by 20 per mark: the first mark gives 100, the next
                // 80, then 60.
                String text = (100 - (i - 21 - MID_TEXT_LENGTH) * 10) + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                canvas.drawText(text, leftX - bounds.width() - 8, leftY + bounds.height() / 2, textPaint);
            }
        }
    }

    /**
     * 绘制引导竖线
     */
    protected void drawBaseMarks(Canvas canvas) {
        // Despite its name, this is an x coordinate: the guide line sits six columns in from
        // remainderWidth.
        float floatTop = remainderWidth + columnWidth * 6;
        float floatBottom = getHeight() - 5;

        // A dot near the very top marks the head of the guide line, which then spans 22 rows of
        // the heart rate grid.
        canvas.drawCircle(floatTop, 2, 6, linePaint);
        canvas.drawLine(floatTop, paddingTop, floatTop, paddingTop + rowHeight * 22, linePaint);

        if (isHaveToco()) {
            // With toco shown, a second segment runs from one row above the toco axis start, past
            // the time strip gap, down to 5px above the view bottom, and ends in a dot.
            canvas.drawLine(floatTop, paddingTop + (MID_TEXT_LENGTH + 20) * rowHeight + minutesTextHeight, floatTop, floatBottom, linePaint);
            canvas.drawCircle(floatTop, floatBottom, 5, linePaint);
        }
    }

    /**
     * 绘制中间时间
     */
    public void drawMidTime(Canvas canvas) {
        if (TextUtils.isEmpty(midText)) return;
        // The baseline sits 22.2 rows plus the time strip height below paddingTop, in the gap
        // between the two grids.
        float v = paddingTop + rowHeight * 22.2F + minutesTextHeight;
        float x = 0;

        Rect bounds = new Rect();
        midTextPaint.getTextBounds(midText, 0, midText.length(), bounds);
        // Centres the text on x = columnWidth * 6, without adding remainderWidth. For example, a
        // 40px wide text with 30px columns gives x = 180 - 20 = 160.
        x = columnWidth * 6 - bounds.width() / 2;
        canvas.drawText(midText, x, v - 2, midTextPaint);
    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }


    public void restView() {
        // Returns the horizontal scroll to 0 while keeping the vertical offset.
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public Bitmap ToBitmap() {
        invalidate();
        // Builds the view's drawing cache with auto-scaling and returns that cache's bitmap.
        buildDrawingCache(true);
        Bitmap screenshotBitmap = getDrawingCache(true);
        return screenshotBitmap;
    }
}
