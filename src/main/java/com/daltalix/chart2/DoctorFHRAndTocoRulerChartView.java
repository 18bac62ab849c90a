/*
 * Draws the left-hand vertical scale. The upper scale has dots labelled 240 down to 30. When
 * isHaveToco() is true, a lower scale labelled from 100 downward is added. There is also an
 * optional vertical guide line and a centred mid text. init_ creates the paints; the constructor
 * and the setters then recolor them, and each setter asks for a redraw. onDraw paints the parent
 * content first, then the scale, then the guide, then the text.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DoctorFHRAndTocoRulerChartView extends DoctorFHRAndTocoBaseChartView
{
    private static final int DEFAULT_TEXT_SIZE = 10;
    protected Paint textPaint;
    protected Paint crudeLinePaint;
    private static final int DEFAULT_TEXT_PAINT_COLOR = 0XFF6d696a;
    private static final int DEFAULT_CRUDE_LINE_COLOR = 0XFFfe296a;
    private static final int DEFAULT_TEXT_TIME_SIZE = 12;
    /**
     * Radius in pixels of the scale dots.
     */
    private static final int circleRadioDefault = 5;
    protected Paint timePaint;

    public DoctorFHRAndTocoRulerChartView(Context context, AttributeSet attrs,
                                          int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoRulerChartView, defStyleAttr, 0);
        int textPaintColorValue = a.getColor(R.styleable.FHRAndTocoRulerChartView_adTextPaintColor, DEFAULT_TEXT_PAINT_COLOR);
        int crudeLineColorValue = a.getColor(R.styleable.FHRAndTocoRulerChartView_adCrudeLineColor, DEFAULT_CRUDE_LINE_COLOR);
        float textSizeValue = a.getDimension(R.styleable.FHRAndTocoRulerChartView_adTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getDisplayMetrics()));
        a.recycle();
        textPaint.setColor(textPaintColorValue);
        crudeLinePaint.setColor(crudeLineColorValue);
        textPaint.setTextSize(textSizeValue);
    }

    public DoctorFHRAndTocoRulerChartView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public DoctorFHRAndTocoRulerChartView(Context context)
    {
        super(context);
    }

    /**
     * When true, onMeasure picks its own width and onDraw adds the guide line.
     */
    private boolean isNeedGuildLine;

    public void setIsNeedGuildLine(boolean isNeedGuildLine)
    {
        this.isNeedGuildLine = isNeedGuildLine;
        invalidate();
    }

    @Override
    protected void init_()
    {
        super.init_();
        DisplayMetrics dm = getDisplayMetrics();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);
        textPaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, dm));

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        crudeLinePaint = new Paint(textPaint);
        timePaint.setColor(DEFAULT_TEXT_PAINT_COLOR);
        timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_TIME_SIZE, dm));

        // crudeLinePaint keeps the text paint's antialiasing but gets a 1px stroke and its own
        // color.
        crudeLinePaint.setStrokeWidth(1);
        crudeLinePaint.setColor(DEFAULT_CRUDE_LINE_COLOR);
    }

    public void setTextPaintColor(int color)
    {
        textPaint.setColor(color);
        invalidate();
    }

    private boolean isWriteMidText;

    public void setIsWriteMid(boolean isWriteMid)
    {
        this.isWriteMidText = isWriteMid;
        invalidate();
    }

    private String midText;

    public void setMidText(String midText)
    {
        this.midText = midText;
        invalidate();
    }

    public void setCrudeLineColor(int color)
    {
        crudeLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isNeedGuildLine)
        {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (widthMeasureSpec != super.getMeasureWidht())
            {
                width = super.getMeasureWidht();
            }
            // The height follows from the chosen width through getHeight.
            setMeasuredDimension(width, getHeight(width));
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawLine(canvas);
        if (isNeedGuildLine)
        {
            drawGuildLines(canvas);
        }
        if (isWriteMidText)
        {
            drawMidTime(canvas);
        }
    }

    protected void drawLine(Canvas canvas)
    {

        canvas.drawLine(padding_Left + minHorizontal, paddingTop, padding_Left + minHorizontal, paddingTop + minVertical * 21, crudeLinePaint);
        if (isHaveToco())
        {
            canvas.drawLine(padding_Left + minHorizontal, paddingTop + (MID_TEXT_LENGTH + 21) * minVertical + mTextFixHeight, padding_Left + minHorizontal, paddingTop + (VERTICALCOUNT) * minVertical + mTextFixHeight, crudeLinePaint);
        }
        // Rows 0 to 21 in steps of three give eight dots, labelled 240 - (i/3)*30: row 0 gives 240
        // and row 21 gives 30.
        for (int i = 0; i <= 21; i++)
        {
            if (i % 3 == 0)
            {
                float startX = padding_Left + minHorizontal;
                float startY = paddingTop + minVertical * i;
                canvas.drawCircle(startX, startY, circleRadioDefault, crudeLinePaint);
                String showText = 240 - i / 3 * 30 + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(showText, 0, showText.length(), bounds);
                // The label ends 8px left of the dot and is moved down by half its bounds height,
                // so it sits centred on the dot.
                canvas.drawText(showText, startX - bounds.width() - 8, startY + bounds.height() / 2, textPaint);
            }

        }
        if (isHaveToco())
        {
            // The lower scale starts below the gap of MID_TEXT_LENGTH rows plus mTextFixHeight and
            // steps two rows at a time. The label is 100 - offset*10, so offsets 0 and 2 give 100
            // and 80.
            for (int i = MID_TEXT_LENGTH + 21; i <= VERTICALCOUNT; i += 2)
            {
                float startX = padding_Left + minHorizontal;
                float startY = paddingTop + minVertical * i + mTextFixHeight;
                canvas.drawCircle(startX, startY, circleRadioDefault, crudeLinePaint);
                String showText = 100 - (i - 21 - MID_TEXT_LENGTH) * 10 + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(showText, 0, showText.length(), bounds);
                canvas.drawText(showText, startX - bounds.width() - 8, startY + bounds.height() / 2, textPaint);
            }
        }
    }

    protected void drawGuildLines(Canvas canvas)
    {
        // The guide sits at padding_Left + 6*minHorizontal. Its upper segment spans 22 rows, and
        // its lower segment runs from row MID_TEXT_LENGTH+20 to 5px above the bottom edge.
        float lineStartX = padding_Left + minHorizontal * 6;
        float lineEndY = this.getHeight() - 5;
        canvas.drawCircle(lineStartX, 2, 6, crudeLinePaint);
        canvas.drawLine(lineStartX, paddingTop, lineStartX, paddingTop + minVertical * 22, crudeLinePaint);
        if (isHaveToco())
        {
            canvas.drawLine(lineStartX, paddingTop + (MID_TEXT_LENGTH + 20) * minVertical + mTextFixHeight, lineStartX, lineEndY, crudeLinePaint);
            canvas.drawCircle(lineStartX, lineEndY, circleRadioDefault, crudeLinePaint);
        }
    }

    public void drawMidTime(Canvas canvas)
    {
        if (!TextUtils.isEmpty(midText))
        {
            // The baseline sits 22.2 rows down plus mTextFixHeight, and the text is centred on x =
            // 6*minHorizontal.
            float endY = paddingTop + minVertical * 22.2f + mTextFixHeight;
            Rect bounds = new Rect();
            timePaint.getTextBounds(midText, 0, midText.length(), bounds);
            float startX = (minHorizontal * 6 - bounds.width() / 2);
            canvas.drawText(midText, startX, endY - 2, timePaint);
        }
    }


    /**
     * The parent gets the same paint, so its text matches the size and color set here.
     */
    @Override
    protected Paint getTextPaint()
    {
        return textPaint;
    }

    public void restView()
    {
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public Bitmap ToBitmap()
    {
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }
}
