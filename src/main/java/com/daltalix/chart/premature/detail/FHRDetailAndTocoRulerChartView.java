/*
 * Draws the value axis for the upper section, with labels from 240 down to 30. When toco is
 * present, it also draws an axis for that section labelled from 100 down in steps of 20. Optional
 * extras are a thick guide line six columns in and a centred time text under the upper section.
 * The grid view extends this class and draws over it, and the play chart above that overrides
 * drawAxes to leave this axis out.
 */
package com.daltalix.chart.premature.detail;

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

import com.daltalix.chart.R;

public class FHRDetailAndTocoRulerChartView extends BaseChartView {
    private static final int textColor = Color.parseColor("#6d696a");
    private static final int crudeLineColor = Color.parseColor("#fe296a");

    protected Paint textPaint;
    protected Paint midTextPaint;//正中央时间
    protected Paint crudeLinePaint;
    protected Paint guideLinePaint;

    private boolean needGuideLine;
    private boolean midTextEnabled;
    private String midText;


    public FHRDetailAndTocoRulerChartView(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
        // The paints already exist from init(); attributes override text color, text size and the
        // crude line color, which the guide line also takes.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FHRAndTocoRulerChartView, defStyle, 0);
        int textPaintC = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor,
                textColor);
        int crudeLineC = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor,
                crudeLineColor);
        float textSize = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                        getDisplayMetrics()));
        a.recycle();
        textPaint.setColor(textPaintC);
        crudeLinePaint.setColor(crudeLineC);
        guideLinePaint.setColor(crudeLineC);
        textPaint.setTextSize(textSize);
    }

    public FHRDetailAndTocoRulerChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public FHRDetailAndTocoRulerChartView(Context context) {
        super(context);
    }

    public void setIsNeedGuildLine(boolean isNeedGuildLine) {
        this.needGuideLine = isNeedGuildLine;
        invalidate();
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics metrics = getDisplayMetrics();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);
        guideLinePaint = new Paint(textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, metrics));

        midTextPaint = new Paint();
        midTextPaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);
        guideLinePaint = new Paint(textPaint);
        midTextPaint.setColor(textColor);
        midTextPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, metrics));
        // Both line paints are copies of the antialiased text paint; only their stroke widths of 1
        // and 4 pixels and the crude color set them apart.
        crudeLinePaint.setStrokeWidth(1);
        guideLinePaint.setStrokeWidth(4);
        crudeLinePaint.setColor(crudeLineColor);
        guideLinePaint.setColor(crudeLineColor);
    }

    public void setTextPaintColor(int textPaintColor) {
        textPaint.setColor(textPaintColor);
        invalidate();
    }

    public void setIsWriteMid(boolean isWriteMid) {
        this.midTextEnabled = isWriteMid;
        invalidate();
    }

    public void setMidText(String midText) {
        this.midText = midText;
        invalidate();
    }

    public void setCrudeLineColor(int crudeLineColor) {
        crudeLinePaint.setColor(crudeLineColor);
        invalidate();
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With the guide line on, the width comes from getMeasureWidht() when the spec differs
        // from it, and the height follows from the width through getHeightForWidth.
        if (needGuideLine) {
            int widthSize = MeasureSpec.getSize(widthSpec);
            if (widthSpec != super.getMeasureWidht()) {
                widthSize = super.getMeasureWidht();
            }
            setMeasuredDimension(widthSize,
                    getHeightForWidth(widthSize));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base drawing comes first, then the axis, then the guide line and middle text on top.
        super.onDraw(canvas);
        Log.e("drawLine","drawLine-----------------");
        drawAxes(canvas);
        if (needGuideLine) drawSecondaryAxis(canvas);
        if (midTextEnabled) drawMidTime(canvas);
    }

    protected void drawAxes(Canvas canvas) {
        // The axis line sits one column in from leftOffset across the 21 upper rows; the lower
        // segment starts after the gap of MID_TEXT_LENGTH rows plus the time-text height.
        canvas.drawLine(leftOffset + columnWidth,paddingTop,leftOffset + columnWidth, paddingTop + rowHeight * 21,crudeLinePaint);
        float x = 0, y = 0;
        if(isHaveToco()){
            canvas.drawLine(leftOffset + columnWidth,paddingTop+(21+MID_TEXT_LENGTH)*rowHeight+minutesTextHeight,leftOffset + columnWidth,
                    paddingTop+VERTICALCOUNT*rowHeight+minutesTextHeight,crudeLinePaint);
        }
        for (int y16 = 0; y16 <=21; y16++) {
            if(y16 % 3 == 0) {
                x = leftOffset + columnWidth;
                y = paddingTop + rowHeight * y16;
                canvas.drawCircle(x, y, 5, crudeLinePaint);
                // Each third row gets a dot and the value 30 × (8 − row / 3): row 0 gives 240, row
                // 9 gives 150 and row 21 gives 30, so each row is worth 10.
                String text = 30 * (8 - y16 / 3) + "";
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                float distance = 8;
                // The label ends 8 pixels left of the axis, and its baseline sits half the text
                // height below the row, centring it on the dot.
                canvas.drawText(text, x - rect.width() - distance, y + rect.height() / 2, textPaint);
            }
        }
        if(isHaveToco()){
            for (int y10=21+MID_TEXT_LENGTH;y10<=VERTICALCOUNT;y10+=2){
                x = leftOffset + columnWidth;
                y = paddingTop + rowHeight * y10+minutesTextHeight;
                canvas.drawCircle(x, y, 5, crudeLinePaint);
                // Every second toco row is labelled 100 minus 10 per row from the section top:
                // 100, 80, 60 and so on.
                String text = 100 - 10 * (y10 - 21-MID_TEXT_LENGTH ) + "";
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                float distance = 8;
                canvas.drawText(text, x - rect.width() - distance, y + rect.height() / 2, textPaint);
            }
        }
    }

    protected void drawSecondaryAxis(Canvas canvas) {
        float x = 0, y = 0;
        int distance = 5;
        // x is six columns from leftOffset, the same offset at which the play chart starts its
        // data; y is 5 pixels above the bottom of the view.
        x = leftOffset + columnWidth * 6;
        y = getHeight() - distance;
        int dot_r = 5;
        canvas.drawCircle(x, 0f + 2, 6, crudeLinePaint);
        // The upper guide segment runs one row past the upper section. The lower one begins a row
        // before the toco section's first line, reaches down to y and ends in a dot.
        canvas.drawLine(x, paddingTop, x, paddingTop + rowHeight * 22, guideLinePaint);
        if(isHaveToco()){
            canvas.drawLine(x,paddingTop+rowHeight*(20+MID_TEXT_LENGTH)+minutesTextHeight,x, y,guideLinePaint);
            canvas.drawCircle(x, y, dot_r, crudeLinePaint);
        }
    }

    public void drawMidTime(Canvas canvas) {
        if (!TextUtils.isEmpty(midText)) {
            float startX = 0, y = 0;
            // The baseline sits 1.2 rows below the upper section plus the time-text height. The
            // text is centred on x = 6 column widths and drawn 2 pixels higher.
            y = paddingTop + rowHeight * 22.2f + minutesTextHeight;
            Rect rect = new Rect();
            midTextPaint.getTextBounds(midText, 0, midText.length(), rect);
            startX = columnWidth * 6 - rect.width() / 2;
            canvas.drawText(midText, startX, y - 2, midTextPaint);
        }
    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }


    public void restView() {
        // Returns the view to its left edge and keeps the vertical scroll.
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
