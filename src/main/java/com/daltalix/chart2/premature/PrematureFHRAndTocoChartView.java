/*
 * Draws the chart background: a shaded normal band, then column and row grid lines over the FHR
 * area and the optional Toco strip, followed by the data drawn by drawLine(canvas). Colours come
 * from the FHRAndTocoChartView style attributes, with built-in defaults, and setters can change
 * them later. The grid uses the base view's cached minVertical, minHorizontal, padding_Left,
 * mTextFixHeight and MID_TEXT_LENGTH, so it lines up with getFhrScreenY and getTocoScreenY.
 */
package com.daltalix.chart2.premature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daltalix.chart2.R;

public class PrematureFHRAndTocoChartView extends PrematureFHRAndTocoRulerChartView {

    private static final int THIN_LINE_COLOR = Color.parseColor("#7afe296a");
    private static final int GREEN_AREA_COLOR = Color.parseColor("#7aa8fbae");
    private Paint greenAreaPaint;
    /**
     * 横向竖向普通色
     * */
    private Paint thinLinePaint;

    public PrematureFHRAndTocoChartView(Context context) {
        super(context);
    }

    public PrematureFHRAndTocoChartView(Context context, AttributeSet attrs) {
        // Uses the adChartViewStyle theme attribute as the default style, where the base class
        // passes 0.
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public PrematureFHRAndTocoChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartView, defStyleAttr, 0);
        int greenColor = array.getColor(R.styleable.FHRAndTocoChartView_adNormalAreaColor, GREEN_AREA_COLOR);
        int thinLineColor = array.getColor(R.styleable.FHRAndTocoChartView_adThinLineColor, THIN_LINE_COLOR);
        // The paints already exist because the base constructor called init_; these colours
        // replace the defaults set there.
        thinLinePaint.setColor(thinLineColor);
        greenAreaPaint.setColor(greenColor);
        array.recycle();
    }

    /**
     * Runs from the base constructor before this class's field initializers, so the two Paint
     * fields must keep no initializers or they would replace the paints made here.
     */
    @Override
    protected void init_() {
        super.init_();
        thinLinePaint = new Paint();
        // Copied before the stroke width and colour are set, so the band paint keeps default
        // settings apart from its own colour.
        greenAreaPaint = new Paint(thinLinePaint);
        thinLinePaint.setStrokeWidth(1);
        thinLinePaint.setColor(THIN_LINE_COLOR);
        greenAreaPaint.setColor(GREEN_AREA_COLOR);


    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn after super.onDraw and before drawLine, so the data lies on top of it.
        super.onDraw(canvas);
        drawBg(canvas);
        drawLine(canvas);
    }

    /** 画背景: 网格 **/
    private void drawBg(Canvas canvas) {
        drawGreenArea(canvas);
        drawVerticalLine(canvas);
        drawHrozentalLine(canvas);
    }

    /** 中间的绿色区域 **/
    private void drawGreenArea(Canvas canvas) {
        // Rows 8 to 13, which getFhrScreenY maps to FHR 160 and 110, across the full view width.
        canvas.drawRect(new Rect(0, (paddingTop + 8 * minVertical), getViewWidth(), paddingTop + 13 * minVertical), greenAreaPaint);
    }

    /** 竖线 **/
    private void drawVerticalLine(Canvas canvas) {
        for (int i = 0; i < getVerticalLineNumber(); i++) {
              int normalLineLenth=padding_Left + minHorizontal * i;
              int paddingBaseTop=paddingTop+minVertical * 21;
              // The FHR segment runs from the top to row 21, with the crude paint on columns 1, 4,
              // 7 and so on.
              canvas.drawLine(normalLineLenth, paddingTop, normalLineLenth, paddingBaseTop, getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint);
                if (isHaveToco()) {
                    // The Toco segment starts after the gap rows and the label strip, where
                    // getTocoScreenY puts 100, and runs 10 rows down to where it puts 0.
                    canvas.drawLine(normalLineLenth, paddingBaseTop + MID_TEXT_LENGTH * minVertical + mTextFixHeight, 
                            normalLineLenth, paddingBaseTop + MID_TEXT_LENGTH * minVertical + mTextFixHeight + 10 * minVertical,
                            getDrawCrudeLine(i) ? crudeLinePaint : thinLinePaint);
                }
        }
    }

    public void setThinLineColor(int color) {
        this.thinLinePaint.setColor(color);
        invalidate();
    }

    public void setNormalAreaColor(int color) {
        this.greenAreaPaint.setColor(color);
        invalidate();
    }

    /**
     * 第i条竖线是否用粗线画
     * @param i
     */
    protected boolean getDrawCrudeLine(int i) {
       // Same columns as isDrawMinuteOnPosition, so each minute label sits on a thick line.
       return i%3==1;
    }

    /** 横线 **/
    private void drawHrozentalLine(Canvas canvas) {
        int count = VERTICALCOUNT;
        if (!isHaveToco()) {
            count = 21;
        }

        // Inclusive bound: count rows need count + 1 lines.
        for (int i = 0; i <= count; i++) {
            int top = paddingTop + minVertical * i;
            int right = getViewWidth();
            
            int bottom =  paddingTop + minVertical * i;
            //胎心率之下的横线
            if (i==21) {
                // Bottom line of the FHR grid; 21 % 3 is 0, so it always uses the crude paint.
                canvas.drawLine(0, top, right, bottom, i%3==0?crudeLinePaint:thinLinePaint);
            }
            // Toco lines are shifted down by the label strip and use the crude paint on every
            // second row. With MID_TEXT_LENGTH 0, i = 21 is drawn again here as the Toco top line.
            if (i >= (21 + MID_TEXT_LENGTH) && isHaveToco()) {
                canvas.drawLine(0, top + mTextFixHeight, right, bottom + mTextFixHeight, (i - 21 - MID_TEXT_LENGTH) % 2 == 0 ? crudeLinePaint : thinLinePaint);
            } else if (i < 21) {
                canvas.drawLine(0, top, right, bottom, i % 3 == 0 ? crudeLinePaint : thinLinePaint);
            }
        }
    }
    
    @Override
    public void restView() {
        // Returns to the first horizontal position but keeps the vertical scroll.
        int scrollY = getScrollY();
        scrollTo(0, scrollY);
        invalidate();
    }
    @Override
    public Bitmap ToBitmap(){
        this.invalidate();
        this.buildDrawingCache(true);
        return this.getDrawingCache(true);
    }
}
