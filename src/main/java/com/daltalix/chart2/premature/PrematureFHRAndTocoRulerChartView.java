/*
 * Draws the fixed left-hand ruler of a fetal heart rate chart, with an optional contraction (toco)
 * panel below it. onDraw first lets the base chart draw, then adds a circled axis labelled 240
 * down to 30 and, when isHaveToco() holds, a second axis counting down from 100. After that it may
 * add a vertical guide line six columns from the left and a centred caption. The three paints are
 * built in init_ and then recoloured from styled attributes and from setters, and each setter
 * calls invalidate so the change shows on the next draw. ToBitmap returns a snapshot of the view
 * from its drawing cache.
 */
package com.daltalix.chart2.premature;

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

public class PrematureFHRAndTocoRulerChartView extends PrematureFHRAndTocoBaseChartView {

    private static final int DEFAULT_TEXT_PAINT_COLOR = Color.parseColor("#6d696a");
    private static final int DEFAULT_CRUDE_LINE_COLOR = Color.parseColor("#fe296a");
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_TEXT_TIME_SIZE = 12;

    private static final int circleRadioDefault = 5;

    protected Paint textPaint;
    protected Paint crudeLinePaint;
    protected Paint timePaint;
    private boolean isNeedGuildLine;
    private boolean isWriteMidText;
    private String midText;

    /**
     * Attribute values override the defaults set in init_. textPaint and crudeLinePaint are used
     * here without a null check, so they must already exist when this body runs. The text size
     * falls back to 10sp, converted with the view's display metrics.
     */
    public PrematureFHRAndTocoRulerChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FHRAndTocoRulerChartView, defStyle, 0);

        int textColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_PAINT_COLOR);
        int dataLineColor = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_CRUDE_LINE_COLOR);

        float textSize = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getDisplayMetrics()));


        a.recycle();

        textPaint.setColor(textColor);
        crudeLinePaint.setColor(dataLineColor);
        textPaint.setTextSize(textSize);
    }

    public PrematureFHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    /**
     * This constructor reads no XML attributes, so the paints keep the colours and sizes set in
     * init_.
     */
    public PrematureFHRAndTocoRulerChartView(Context context) {
        super(context);
    }

    /**
     * Only invalidate is called here, yet onMeasure also reads this flag, so the change in
     * measured size applies from the next layout pass.
     */
    public void setIsNeedGuildLine(boolean guildLine) {
        isNeedGuildLine = guildLine;
        invalidate();
    }

    @Override
    protected void init_() {
        super.init_();

        DisplayMetrics dm = getDisplayMetrics();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);

        textPaint.setColor(DEFAULT_TEXT_PAINT_COLOR);

        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, dm));

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);

        timePaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
        // The caption paint uses 12sp, slightly larger than the 10sp axis labels.
        timePaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_TIME_SIZE, dm));

        // The stroke width of 1 is in raw pixels, unlike the text sizes, which are converted from
        // sp.
        crudeLinePaint.setStrokeWidth(1);

        crudeLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);
    }

    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setIsWriteMid(boolean isMid) {
        this.isWriteMidText = isMid;
        invalidate();
    }

    public void setMidText(String midText) {
        this.midText = midText;
        invalidate();
    }

    public void setCrudeLineColor(int color) {
        crudeLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the guide line on, the width becomes getMeasureWidht() unless the raw measure spec
        // equals it, and the height is derived from that width through getHeight(int). Without the
        // guide line, measuring is left to the base class.
        if (isNeedGuildLine) {
            int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            if (widthMeasureSpec != super.getMeasureWidht()) {
                viewWidth = super.getMeasureWidht();
            }
            int viewHeight = getHeight(viewWidth);
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base chart is drawn first so that the ruler, guide and caption land on top of it.
        super.onDraw(canvas);
        Log.e("drawLine", "drawLine-----------------");
        drawLine(canvas);
        if (isNeedGuildLine) {
            drawGuildLines(canvas);
        }
        if (isWriteMidText)
            drawMidTime(canvas);

    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }


    /**
     * Each axis is a vertical line at one column right of the left padding. The FHR axis spans 21
     * rows from paddingTop, and the toco axis starts below a gap of MID_TEXT_LENGTH + 21 rows plus
     * the fixed text height.
     */
    protected void drawLine(Canvas canvas) {
        //先画竖线
        canvas.drawLine(padding_Left + minHorizontal, paddingTop, padding_Left + minHorizontal, paddingTop + minVertical * 21, crudeLinePaint);
        if (isHaveToco()) {
            canvas.drawLine(padding_Left + minHorizontal, paddingTop + (MID_TEXT_LENGTH + 20 + 1) * minVertical + mTextFixHeight, padding_Left + minHorizontal, paddingTop + VERTICALCOUNT * minVertical + mTextFixHeight, crudeLinePaint);
        }

        for (int i = 0; i <= 21; i++) {
            if (i % 3 == 0) {
                //圆圈
                float centerX = padding_Left + minHorizontal;
                float centerY = paddingTop + i * minVertical;
                canvas.drawCircle(centerX, centerY, circleRadioDefault, crudeLinePaint);
                //write text
                String charText = "" + ((8 - i / 3) * 30);
                Rect rect = new Rect();
                textPaint.getTextBounds(charText, 0, charText.length(), rect);
                canvas.drawText(charText, centerX - rect.width() - 8.0F, centerY + rect.height() / 2, textPaint);
            }
        }

        //toco
        if (isHaveToco()) {
            // Ticks are two rows apart and the label drops 10 per row. The first tick (i =
            // MID_TEXT_LENGTH + 21) reads 100, the next reads 80, then 60, and so on until
            // VERTICALCOUNT is passed.
            for (int i = MID_TEXT_LENGTH + 20 + 1; i <= VERTICALCOUNT; i += 2) {
                //圆圈
                float centerX = padding_Left + minHorizontal;
                float centerY = paddingTop + i * minVertical + mTextFixHeight;
                canvas.drawCircle(centerX, centerY, circleRadioDefault, crudeLinePaint);
                String charText = "" + (100 - (i - 21 - MID_TEXT_LENGTH) * 10);
                Rect rect = new Rect();
                textPaint.getTextBounds(charText, 0, charText.length(), rect);
                canvas.drawText(charText, centerX - rect.width() - 8.0F, centerY + rect.height() / 2, textPaint);
            }
        }
    }

    protected void drawGuildLines(Canvas canvas) {
        // The guide sits six columns right of the left padding, and its lower end is 5 px above
        // the view's bottom edge.
        float centerX = padding_Left + minHorizontal * 6;
        float centerY = getHeight() - 5;
        //绘制小圈子
        canvas.drawCircle(centerX, 2.0F, 6.0F, crudeLinePaint);
        //向下画线
        canvas.drawLine(centerX, paddingTop, centerX, paddingTop + minVertical * 22, crudeLinePaint);
        if (isHaveToco()) {
            // The toco part of the guide starts one row above the toco axis (row MID_TEXT_LENGTH +
            // 20 plus the text band height) and ends with a circle at the bottom.
            canvas.drawLine(centerX, paddingTop + (MID_TEXT_LENGTH + 20) * minVertical + mTextFixHeight, centerX, centerY, crudeLinePaint);
            canvas.drawCircle(centerX, centerY, circleRadioDefault, crudeLinePaint);
        }
    }


    public void drawMidTime(Canvas canvas) {
        // A null or empty caption draws nothing.
        if (TextUtils.isEmpty(midText)) {
            return;
        }
        // The baseline is 22.2 rows below paddingTop plus the fixed text height, lifted 2 px. The
        // x position centres the text on minHorizontal * 6 using its measured width.
        float currentY = paddingTop + minVertical * 22.2f + mTextFixHeight;
        Rect rect = new Rect();
        timePaint.getTextBounds(midText, 0, midText.length(), rect);
        float currentX = minHorizontal * 6 - rect.width() / 2;
        canvas.drawText(midText, currentX, currentY - 2, timePaint);
    }

    /**
     * Returns the horizontal scroll to the left edge and keeps the vertical offset.
     */
    public void restView() {
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public Bitmap ToBitmap() {
        invalidate();//必须先调用该方法
        buildDrawingCache(true);//设置该行后可以使getDrawingCache()有返回
        return getDrawingCache(true);//调用该方法便可获取到该布局的截图
    }
}
