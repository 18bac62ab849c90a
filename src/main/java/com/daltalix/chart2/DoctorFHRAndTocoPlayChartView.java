/*
 * Draws a horizontally scrolling playback chart on top of the parent grid: lines for fhrList, an
 * optional second series fhrList2, tocoList and a baseline, plus fetal-move markers and
 * accel/decel marks. Its measured width grows with the fhrList sample count. addData or
 * addTwinsData stores the lists, asks for a new layout and redraw, and installs a touch listener.
 * That listener turns a tap's x position into a minute value and passes it to DoctorTouchListener.
 * The three-argument constructor restyles dataLineColor after super returns, so it relies on init_
 * having already created that Paint.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorFHRAndTocoPlayChartView extends DoctorFHRAndTocoChartView
{
    protected static final float DEFAULT_RATIO = 0.66F;
    public static final String TAG = "Terry.PCV";
    private static final int MINUTE_TEXT_COLOR_AUTO = Color.parseColor("#83D279");
    private static final int DEFAULT_DATA_LINE_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_DATA_LINE_COLOR2 = Color.parseColor("#A020F0");
    private static final int DEFAULT_BASE_LINE_COLOR = Color.parseColor("#0da5e8");
    /**
     * Shared paint for the fhrList and tocoList lines, fetal-move markers and accel/decel marks;
     * drawLineChar recolors it for fhrList2 and then restores it.
     */
    private Paint dataLineColor;
    /**
     * Paint for the automatic fetal-move markers, in the green MINUTE_TEXT_COLOR_AUTO, 1dp wide.
     */
    private Paint dataLinePaintAuto;
    private Paint baseLinePaint;
    private ArrayList<FetalRecords2> fetalMoveList;
    private ArrayList<FetalRecords2> fetalMoveListAuto;
    /**
     * The data lists are stored by reference and not copied, so later edits by the caller appear
     * on the next redraw.
     */
    private ArrayList<Integer> fhrList;
    private ArrayList<Integer> fhrList2;
    private ArrayList<Integer> tocoList;
    protected float mRatio = DEFAULT_RATIO;

    public DoctorFHRAndTocoPlayChartView(Context context) {super(context);}

    public DoctorFHRAndTocoPlayChartView(Context context, AttributeSet attrs,
                                         int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoPlayChartView, defStyleAttr, 0);
        int dataLineColorValue = a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor, DEFAULT_DATA_LINE_COLOR);
        // If the attribute is absent, the default stroke width is 1dp converted to pixels for this
        // display.
        float dataLineWidthValue = a.getDimension(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor, DEFAULT_BASE_LINE_COLOR);
        a.recycle();
        dataLineColor.setColor(dataLineColorValue);
        dataLineColor.setStrokeWidth(dataLineWidthValue);
    }

    /**
     * May be null; a tap is then still consumed but no minute is reported.
     */
    DoctorTouchListener doctorTouchListener;
    /**
     * Set to true by doAfterAddData; in this class it is only read through isDraw().
     */
    private boolean isDraw;

    public void setDoctorTouchListener(DoctorTouchListener doctorTouchListener)
    {
        this.doctorTouchListener = doctorTouchListener;
    }

    public DoctorFHRAndTocoPlayChartView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    @Override
    protected void init_()
    {
        super.init_();
        DisplayMetrics dm=getDisplayMetrics();
        dataLineColor = new Paint();
        dataLinePaintAuto = new Paint();
        dataLineColor.setAntiAlias(true);
        dataLinePaintAuto.setAntiAlias(true);
        dataLineColor.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        dataLineColor.setColor(DEFAULT_DATA_LINE_COLOR);
        dataLinePaintAuto.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));

        // The copy takes dataLineColor's antialiasing and 1dp stroke as they are now, so later
        // calls to setDataLineColor do not change the baseline.
        baseLinePaint = new Paint(dataLineColor);
        baseLinePaint.setColor(DEFAULT_BASE_LINE_COLOR);
        dataLinePaintAuto.setColor(MINUTE_TEXT_COLOR_AUTO);
    }

    public void setDraw(boolean draw)
    {
        isDraw = draw;
    }

    public boolean isDraw()
    {
        return isDraw;
    }

    /**
     * fhrList2 is left as it is, so a second series from an earlier addTwinsData is still drawn.
     */
    public void addData(ArrayList<Integer> fhrList, ArrayList<Integer> tocoList)
    {
        this.fhrList = fhrList;
        this.tocoList = tocoList;
        doAfterAddData();
    }

    /**
     * 添加双胎的数据
     * @param fhrList
     * @param fhrList2
     * @param tocoList
     */
    public void addTwinsData(ArrayList<Integer> fhrList, ArrayList<Integer> fhrList2, ArrayList<Integer> tocoList)
    {
        this.fhrList = fhrList;
        this.tocoList = tocoList;
        this.fhrList2 = fhrList2;
        doAfterAddData();
    }

    private void doAfterAddData()
    {
        // A new layout is needed because the measured width depends on fhrList.size() through
        // getWaveWidth.
        requestLayout();
        invalidate();
        isDraw = true;
        // The view must be clickable so that it still gets MOVE and UP events after onTouch
        // returns false for DOWN and the default touch handling takes over.
        setLongClickable(true);
        setClickable(true);

        // Each call replaces the previous listener, which also resets the gesture state below.
        setOnTouchListener(new OnTouchListener()
        {
            // Holds the last event position, the movement accumulated since DOWN and the time of
            // the press.
            float DownX = 0f;
            float DownY = 0f;
            float moveX = 0f;
            float moveY = 0f;
            long currentMS = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        DownX = event.getX();
                        DownY = event.getY();
                        moveX = 0f;
                        moveY = 0f;
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Adds up the absolute distance of each step, so back-and-forth motion
                        // still counts: +15 then -15 gives 30.
                        moveX += Math.abs(event.getX() - DownX);
                        moveY += Math.abs(event.getY() - DownY);
                        DownX = event.getX();
                        DownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // a long press that moved more than 20px is a drag, not a tap
                        if (System.currentTimeMillis() - currentMS > 200)
                        {
                            if (moveX > 20 || moveY > 20)
                            {
                                return false;
                            }
                        }
                        // Converts x to minutes from the grid origin at padding_Left +
                        // 2*minHorizontal, with two minHorizontal per minute. With padding_Left
                        // 40, minHorizontal 10 and x 100: startX 40, value 2.0. A tap left of the
                        // origin gives a negative value.
                        float startX = event.getX() - padding_Left - minHorizontal * 2;
                        float value = startX / (minHorizontal * 2);
                        if (doctorTouchListener != null)
                        {
                            doctorTouchListener.scrollMinute(value);
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public void addFetalMoveData(ArrayList<FetalRecords2> fetalMoveList)
    {
        this.fetalMoveList = fetalMoveList;
        invalidate();
    }

    public void addFetalMoveDataAuto(ArrayList<FetalRecords2> fetalMoveList)
    {
        this.fetalMoveListAuto = fetalMoveList;
        invalidate();
    }


    /**
     * Gives the span from the first to the last sample: 121 samples with getPerX() of 2 give
     * 240px. One sample gives 0, and an empty list gives minus one step.
     */
    public float getWaveWidth()
    {
        if (fhrList == null)
        {
            return 0;
        }
        return getPerX() * (fhrList.size() - 1);
    }

    public void setDataLineColor(int color)
    {
        dataLineColor.setColor(color);
        invalidate();
    }

    private List<Integer> baseLineList;

    public void setBaseLineList(ArrayList<Integer> baseLineList)
    {
        this.baseLineList = baseLineList;
        requestLayout();
        invalidate();
    }
    public void setBaseLineList(Integer[] integers)
    {
        // Arrays.asList returns a fixed-size list backed by the array, so later writes to the
        // array show on redraw.
        baseLineList = Arrays.asList(integers);
        requestLayout();
        invalidate();
    }
    private List<ChartPoint> accelDecelPoints;

    public void setAccelDecelPoints(List<ChartPoint> accelDecelPoints)
    {
        this.accelDecelPoints = accelDecelPoints;
        invalidate();
    }

    private Bitmap accelDecelBitmap;

    public void setAccelDecelBitmap(Bitmap accelDecelBitmap)
    {
        this.accelDecelBitmap = accelDecelBitmap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The measure specs are ignored. The width is the base width plus the wave width so the
        // content can scroll, and the height is derived from the base width alone.
        int width = super.getViewWidth();
        int measWidth = (int) (width + getWaveWidth());
        int height = getHeight(width);
        setMeasuredDimension(measWidth, height);
    }

    @Override
    protected int getBaseViewWidth()
    {
        return super.getViewWidth();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The order sets the stacking: grid first, then minute labels, lines, fetal-move markers,
        // and accel/decel marks on top.
        super.onDraw(canvas);
        drawMinutes(canvas, textPaint, 0);
        drawLineChar(canvas);
        drawFetalMove(canvas, dataLineColor, fetalMoveList, 0);
        drawFetalMoveAuto(canvas, dataLinePaintAuto, fetalMoveListAuto, 0);
        drawAccelDecelPoint(canvas, dataLineColor, accelDecelBitmap, accelDecelPoints, 0);
    }

    @Override
    protected boolean getDrawCrudeLine(int n)
    {
        return n >= 6 && n % 3 == 0;
    }

    @Override
    protected boolean isDrawMinuteOnPosition(int axis)
    {
        return axis % 2 == 0;
    }

    @Override
    protected String getMinuteText(int axis, int position)
    {
        // Lines are labelled from axis 2. Example: axis 6, position 0, screenIndex 1 gives 4/2 + 0
        // + 10 = 12. Only the first label (axis 2) gets the "min" suffix. The integer sum is
        // worked out before the string is joined.
        axis = (axis - 2);
        if (axis == 0)
        {
            return axis / 2 + position + screenIndex * 10 + "min";
        }
        return axis / 2 + position + screenIndex * 10 + "";
    }

    @Override
    public int getVerticalLineNumber()
    {
        // -1 means there is no data; fhrList takes priority, and fhrList2 is used only when
        // fhrList is null.
        int pointSize = -1;
        if (fhrList != null)
        {
            pointSize = fhrList.size();
        }
        else if (fhrList2 != null)
        {
            pointSize = fhrList2.size();
        }

        if (pointSize >= 0)
        {
            // 13 lines plus one for every 20 samples, but never fewer than mHorzontalCount: 400
            // samples give 33.
            int count = 13 + pointSize / 20;
            return count <= mHorzontalCount ? mHorzontalCount : count;
        }
        return mHorzontalCount;
    }

    @Override
    protected int getLeftSpaceNumber()
    {
        return 1;
    }

    @Override
    protected float getScreenX(int n)
    {
        // Uses the same origin as the tap-to-minute conversion, so sample n and its reported
        // minute line up.
        return getPerX() * n + padding_Left + minHorizontal * 2;
    }

    /**
     * The empty body means the one-argument drawLine hook draws nothing here; the data lines come
     * from drawLineChar in onDraw.
     */
    @Override
    protected void drawLine(Canvas canvas)
    {

    }

    public void drawLineChar(Canvas canvas)
    {
        drawLine(canvas, dataLineColor, fhrList, true);
        drawLine(canvas, dataLineColor, tocoList, false);
        if (fhrList2 != null && !fhrList2.isEmpty())
        {
            // The color is saved and restored because dataLineColor is also used for the markers
            // drawn after this.
            int color = dataLineColor.getColor();
            dataLineColor.setColor(DEFAULT_DATA_LINE_COLOR2);
            drawLine(canvas, dataLineColor, fhrList2, true);
            dataLineColor.setColor(color);
        }
        drawLine(canvas, baseLinePaint, baseLineList, true);
    }

    @Override
    public void restView()
    {
        // Returns horizontal scroll to the start and keeps the vertical scroll.
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public int getViewWidth()
    {
        int width = (int) (getWaveWidth() + super.getViewWidth());
        return width;
    }

    public int getCaptureWidth()
    {
        // The wave width plus 90 minHorizontal, capped at the full view width. Wave 240 with
        // minHorizontal 10 gives 1140; with a view width of 1000 the result is 1000.
        int width = (int) getWaveWidth() + minHorizontal * 90;
        return getViewWidth() < width ? getViewWidth() : width;
    }

    public int getViewHeight()
    {
        // Uses the base width, matching the height that onMeasure sets.
        return getHeight(super.getViewWidth());
    }

    @Override
    public Bitmap ToBitmap()
    {
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Recycles the bitmap passed to setAccelDecelBitmap, so the caller must not use it
        // afterwards; the view draws plain marks until a new one is set.
        if (accelDecelBitmap != null)
        {
            accelDecelBitmap.recycle();
            accelDecelBitmap = null;
        }
    }

    /**
     * 获取运动点对应分钟数
     *
     * @param pointX
     * @return
     */
    public float getMinuteByPointX(float pointX)
    {
        // Uses the same formula as the tap handler, so callers can map any x to the minute a tap
        // there would report.
        float startX = pointX - padding_Left - minHorizontal * 2;
        return startX / (minHorizontal * 2);
    }
}
