/*
 * Draws a fetal heart rate (FHR) chart with an optional uterine contraction (TOCO) band below it,
 * as a custom view that subclasses extend with their own grids and curves. Measuring sets the view
 * height from the width times a ratio, which depends on whether the TOCO band is shown. Layout
 * then splits the width into mHorzontalCount columns, three per minute, and the height into 21 FHR
 * rows plus 10 TOCO rows. Every coordinate helper reads the padding_Left, minHorizontal,
 * minVertical and mTextFixHeight values cached there. Setters change ratio, width, minutes per
 * screen or TOCO visibility, pass the change on to a bound companion view, and then relayout and
 * redraw.
 */
package com.daltalix.chart2.premature.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.daltalix.chart2.R;
import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

public class FHRDetailAndTocoBaseChartView extends View {

    /**
     * Extra pixels added under the two lines of minute text.
     */
    protected static final int sTEXTHEIGHTFIX = 8;

    /**
     * 默认一屏几分钟
     */
    public static final int DEFAULT_ONE_SCREEN_MINUTE = 4;

    /**
     * 每分钟占3格
     */
    public static final int ONE_MINUTE_THREE = 3;

    /**
     * Rows in the TOCO band: 10 rows of 10 units each cover the clamped 0..100 range.
     */
    protected static final int TOCO_DEFAULT_COUNT = 10;
    /**
     * Rows in the FHR band; getFhrScreenY maps 10 bpm to each row.
     */
    protected static final int FHR_DEFAULT_COUNT = 21;
    /**
     * 一分钟的点数
     */
    public static final int PER_MIN_POINT = 20;

    /**
     * 缩放比例
     **/
    protected float mTocoRatio = 0.76f;
    /**
     * Height-to-width ratio used when the TOCO band is hidden; the constructor does not read it
     * from attributes.
     */
    protected float mRatio = 0.66f;
    public static final String TAG = "Terry.Base";

    protected static final float DEFAULT_RATIO = 0.66f;
    protected static final float DEFAULT_TOCO_RATIO = 0.76f;
    /******** 控件绘制常用参数 ************/
    public int paddingTop = 10;
    /**
     * Space below the grid, subtracted from the height before it is split into rows.
     */
    public int paddingBottom = 30;
    //toco相关
    public int MID_TEXT_LENGTH = 0;
    /**
     * Total row count with TOCO shown: 21 + 10 = 31.
     */
    public int VERTICALCOUNT = FHR_DEFAULT_COUNT + TOCO_DEFAULT_COUNT;// 解决添加宫缩后竖线不足的情况
    //一行几分钟
    public int mHorzontalCount = DEFAULT_ONE_SCREEN_MINUTE * ONE_MINUTE_THREE;

    /**
     * Row height in pixels, set in onLayout; stays 0 until layout has run.
     */
    protected int minVertical = 0;
    /**
     * Column width in pixels, set in onLayout or lazily by getPerX.
     */
    protected int minHorizontal = 0;
    /**
     * Width left over after dividing the view into whole columns, used as the left offset, e.g.
     * 1000 % 12 = 4.
     */
    protected int padding_Left = 0;
    protected int mTextFixHeight;

    // 是否有宫缩
    private boolean isHaveToco = true;

    private Bitmap fetalMoveBitmap = null;
    private Bitmap wakeUpBitmap = null;


    /**
     * Forced drawing width; a value of 0 or less falls back to the screen width in
     * getMeasureWidht.
     */
    private int mFixViewWidth = 0;


    /**
     * Reused for each flipped marker so drawAccelDecelPoint does not allocate a Matrix per point.
     */
    private Matrix matrix = new Matrix();

    public FHRDetailAndTocoBaseChartView(Context context) {
        super(context);
        // init_ runs in every constructor, so subclasses can prepare paints before any attributes
        // are applied.
        init_();
    }

    public FHRDetailAndTocoBaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FHRDetailAndTocoBaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoBaseChartView, defStyle, 0);
        mTocoRatio = a.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, DEFAULT_TOCO_RATIO);
        // The attribute gives minutes per screen and is stored as columns, e.g. 4 minutes gives
        // 12.
        mHorzontalCount = a.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE) * ONE_MINUTE_THREE;
        a.recycle();
    }

    public void setHaveToco(boolean isHaveToco) {
        this.isHaveToco = isHaveToco;
        // Copy to a local so the null check and the call use the same reference.
        FHRDetailAndTocoBaseChartView bgView = this.bgView;
        if (null != bgView) {
            bgView.setHaveToco(isHaveToco);
        }
        // Height depends on TOCO visibility, so remeasure as well as redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 中间文字所占高度
     *
     * @param flag
     */
    public void setMidFlag(int flag) {
        MID_TEXT_LENGTH = flag;
        invalidate();
    }

    private FHRDetailAndTocoBaseChartView bgView;

    public void bindView(FHRDetailAndTocoBaseChartView bgView) {
        // The bound view receives every later ratio, width, minute and TOCO change, so both views
        // keep the same geometry.
        this.bgView = bgView;
    }

    protected void init_() {

    }

    public void setFetalMoveBitmap(Bitmap fetalMoveBitmap) {
        this.fetalMoveBitmap = fetalMoveBitmap;
    }

    public void setFetalMoveBitmap(int res) {
        fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setWakeUpBitmap(int res) {
        wakeUpBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRatio(float fhr, float toco) {
        mTocoRatio = toco;
        mRatio = fhr;
        requestLayout();
        invalidate();
        FHRDetailAndTocoBaseChartView bgView = this.bgView;
        if (null != bgView) {
            bgView.setRatio(fhr, toco);
        }
    }

    protected Rect getTextBound(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes only from the width, so the view keeps its aspect ratio whatever height the
        // parent offers.
        int height = getHeight(width);
        setMeasuredDimension(width, height);

    }

    protected int getHeight(int width) {
        // Example: width 1080 gives 1080 * 0.76 = 820 px with TOCO, or 1080 * 0.66 = 712 px
        // without.
        float height = width * mTocoRatio;
        if (!isHaveToco()) {
            height = width * mRatio;
        }
        return (int) (height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int viewWidth = getBaseViewWidth();
        // Example: a width of 1080 with 12 columns leaves padding_Left 0 and minHorizontal 90.
        padding_Left = viewWidth % mHorzontalCount;

        mTextFixHeight = getMinutesTextHeight();

        // Example: height 820, padding 10 + 30, text band 40 and 31 rows gives (820 - 80) / 31 =
        // 23 px per row.
        minVertical = (getHeight() - (paddingTop + paddingBottom + mTextFixHeight)) / getHorzontalCount();
        minHorizontal = (viewWidth - padding_Left) / mHorzontalCount;
    }

    protected int getBaseViewWidth() {
        return getWidth();
    }

    private int getMinutesTextHeight() {
        // Room for two lines of text measured with a sample label, plus the fixed margin.
        return getTextBound(getTextPaint(), "1mins").height() * 2 + sTEXTHEIGHTFIX;
    }

    public float getPerX() {
        // Before layout, minHorizontal is still 0, so the column geometry is worked out here from
        // getMeasureWidht, which also updates padding_Left.
        if (minHorizontal == 0) {
            int viewWidth = getMeasureWidht();
            padding_Left = viewWidth % mHorzontalCount;
            minHorizontal = (viewWidth - padding_Left) / mHorzontalCount;
        }
        // One minute is 3 columns holding 20 samples, so 90 px columns give 3 * 90 / 20 = 13.5 px
        // per sample.
        return (ONE_MINUTE_THREE * minHorizontal * 1.0f) / PER_MIN_POINT;
    }

    protected float getScreenX(int num) {
        // Sample num lies one column and num + 1 sample steps from the left, e.g. sample 0 at 0 +
        // 90 + 13.5 = 103.5.
        return padding_Left + minHorizontal + getPerX() * (num + 1);
    }

    protected float getFetalX(FetalRecords2 item, int startMins) {
        int xMins = item.getMinutes2();
        int xHalfSecond = item.getSeconds2();
        // Each second past startMins spans two points, as the curve takes two samples a second.
        float left = padding_Left + minHorizontal * getLeftSpaceNumber() + getPerX() * 2 * ((xMins - startMins) * 60 + xHalfSecond);
        return left;
    }

    /**
     * Unlike getFetalX, x is measured from minute 0, not from startMins.
     */
    protected float getFetalXs(FetalRecords2 item, int startMins) {
        int xMins = item.getMinutes2();
        int xSencond = item.getSeconds2();
        int totalHalfSecond = xMins * 60 + xSencond;
        // Example: 2 min 10 s gives 130 * 2 * 13.5 = 3510 px past the left column.
        float left = padding_Left + minHorizontal * getLeftSpaceNumber() + getPerX() * 2 * totalHalfSecond;
        return left;
    }

    protected void drawFetalMove(Canvas canvas, Paint paint, ArrayList<FetalRecords2> item, int startMins) {
        if (item == null) {
            return;
        }
        // Without a bitmap, a 6 px wide, 12 px tall bar is drawn instead.
        int len = fetalMoveBitmap != null ? fetalMoveBitmap.getWidth() / 2 : 3;
        for (int i = 0; i < item.size(); i++) {
            final FetalRecords2 mf = item.get(i);
            float x = getFetalXs(mf, startMins);
            // Marks sit 20 px above the line of row 20, near the bottom of the FHR band.
            float y = paddingTop + minVertical * 20 - 20;
            if (fetalMoveBitmap == null) {
                canvas.drawRect(x - len, y, x + len, y + 12, paint);
            } else {
                // The bitmap is centred vertically on y, using its width as the offset.
                canvas.drawBitmap(fetalMoveBitmap, x - len, y - fetalMoveBitmap.getWidth() / 2, paint);
            }
        }
    }

    protected void drawFetalMoveAuto(Canvas canvas, Paint paint, ArrayList<FetalRecords2> item, int startMins) {
        if (item == null) {
            return;
        }
        int len = fetalMoveBitmap != null ? fetalMoveBitmap.getWidth() / 2 : 3;
        for (int i = 0; i < item.size(); i++) {
            final FetalRecords2 mf = item.get(i);
            float x = getFetalX(mf, startMins);
            float y = paddingTop + minVertical * 20;
            if (fetalMoveBitmap == null) {
                canvas.drawRect(x - len, y, x + len, y + 12, paint);
            } else {
                canvas.drawBitmap(fetalMoveBitmap, x - len, y - fetalMoveBitmap.getWidth() / 2, paint);
            }
        }
    }

    protected void drawWakeUp(Canvas canvas, Paint paint, ArrayList<FetalRecords2> item, int startMins) {
        if (item == null) {
            return;
        }
        int len = wakeUpBitmap != null ? wakeUpBitmap.getWidth() / 2 : 3;
        for (int i = 0; i < item.size(); i++) {
            final FetalRecords2 mf = item.get(i);
            float x = getFetalX(mf, startMins);
            float y = paddingTop + minVertical * 18;
            if (wakeUpBitmap == null) {
                canvas.drawRect(x - len, y, x + len, y + 12, paint);
            } else {
                canvas.drawBitmap(wakeUpBitmap, x - len, y - wakeUpBitmap.getWidth() / 2, paint);
            }
        }
    }

    /**
     * Draws acceleration and deceleration markers at each point's FHR position, with the bitmap
     * pointing up or down according to the point's status.
     */
    protected void drawAccelDecelPoint(Canvas canvas, Paint paint, Bitmap bitmap, List<ChartPoint> points, int start) {
        if (points == null) {
            return;
        }
        int len = bitmap != null ? bitmap.getWidth() / 2 : 3;
        // Bitmap height sets how far the marker is shifted off the point.
        int height = bitmap != null ? bitmap.getHeight() : 6;
        for (int i = 0; i < points.size(); i++) {
            final ChartPoint mf = points.get(i);
            float x = getFetalX(mf, start);
            float y = getFhrScreenY(mf.getY());
            if (bitmap == null) {
                canvas.drawRect(x - len, y, x + len, y + 12, paint);
            } else {
                if (mf.getStatus() == 1) {
                    // Status 1: the bitmap sits above the point, with its bottom edge at y.
                    canvas.drawBitmap(bitmap, x - len, y - height, paint);
                } else {
                    matrix.reset();
                    matrix.setTranslate(x - len, y);
                    // Rotating 180 degrees about the centre of the box below the point turns the
                    // bitmap over in the same place, so it hangs below the point upside down.
                    matrix.postRotate(180, x, y + height / 2);
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
            }
        }
    }

    protected void drawMinutes(Canvas canvas, Paint paint, int minutesStart) {
        // Labels go on the same columns (i % 3 == 1) as the thick vertical lines, once per minute.
        for (int i = 0; i < getVerticalLineNumber(); i++) {
            if (!isDrawMinuteOnPosition(i))
                continue;
            String minutes = getMinuteText(i, minutesStart);
            Rect rect = new Rect();
            paint.getTextBounds(minutes, 0, minutes.length(), rect);
            // Text is centred on the column line and placed just under the bottom FHR line (row
            // 21).
            canvas.drawText(minutes, padding_Left + minHorizontal * i - rect.width() / 2, paddingTop + minVertical * FHR_DEFAULT_COUNT + (float)rect.height()*1.5f + 4, paint);
        }

    }


    protected boolean isDrawMinuteOnPosition(int position) {
        return position % 3 == 1;
    }


    protected String getMinuteText(int position, int minutesStart) {
        // Example: position 4 with minutesStart 2 gives 4 / 3 + 2 = 3, so the label is "3min".
        return position / 3 + minutesStart + "min";
    }

    protected int getFhrScreenY(int fhr) {
        // Each row is 10 bpm and the top line is 240 bpm: 240 maps to paddingTop and 30 to row 21,
        // e.g. 160 bpm with 23 px rows gives 8 * 23 + 10 = 194.
        int y = (int) ((FHR_DEFAULT_COUNT + 3 - (fhr * 1.0f / TOCO_DEFAULT_COUNT)) * minVertical + paddingTop);
        return y;
    }

    protected int getTocoScreenY(int toco) {
        // Values are clamped to 0..100 so the curve stays inside the 10-row band.
        if (toco < 0) {
            toco = 0;
        }
        if (toco > 100) {
            toco = 100;
        }
        // Offset of the TOCO band top: the FHR rows, the middle rows and the minute text height.
        int space = mTextFixHeight + minVertical * (MID_TEXT_LENGTH + FHR_DEFAULT_COUNT);
        // Example: toco 50, 23 px rows, no middle rows, 40 px text: 10 + 523 + 23 * 5 = 648.
        int y = (int) (paddingTop + space + minVertical * (TOCO_DEFAULT_COUNT - toco * 1.0f / TOCO_DEFAULT_COUNT));
        return y;
    }

    protected void drawLine(Canvas canvas, Paint linePaint, List<Integer> data, boolean isFhr) {
        if (data == null)
            return;
        float startX = 0, startY = 0;
        int lastV = 0;
        for (int i = 0; i < data.size() - 1; i++) {
            int v = data.get(i);
            float x = getScreenX(i);
            float y = isFhr ? getFhrScreenY(v) : getTocoScreenY(v);
            if (i >= 1) {
                if (isFhr) {
                    // An FHR value of 0 on either end breaks the curve, as does a jump above 30
                    // bpm between neighbours.
                    if (!(lastV == 0 || v == 0)) {
                        if ((Math.abs(lastV - v) > 30)) {
                            // 跳变过大，不连线
                        } else {

                            canvas.drawLine(startX, startY, x, y, linePaint);

                        }
                    }
                } else {
                    // For TOCO only negative values break the curve; they are still plotted at 0
                    // by the clamp.
                    if (!(lastV < 0 || v < 0)) {
                        canvas.drawLine(startX, startY, x, y, linePaint);
                    }

                }
            }
            // The previous point moves on even when no segment was drawn, so a gap never joins
            // points across it.
            lastV = v;
            startX = x;
            startY = y;
        }

    }

    public int getVerticalLineNumber() {
        return mHorzontalCount;
    }

    /**
     * Returns rows, not columns: 31 with TOCO and 21 without, used to divide the height.
     */
    public int getHorzontalCount() {
        if (isHaveToco()) {
            return VERTICALCOUNT;
        }
        return FHR_DEFAULT_COUNT;
    }

    /**
     * @return the isHaveToco
     */
    public boolean isHaveToco() {
        return isHaveToco;
    }

    public int getViewWidth() {
        return getMeasureWidht();
    }

    public int getMeasureWidht() {
        // Falls back to the screen width while no fixed width is set.
        if (mFixViewWidth <= 0) {
            return getDisplayMetrics().widthPixels;
        }
        return mFixViewWidth;
    }

    /**
     * Paint used to measure the minute text; it has default settings unless a subclass overrides
     * this.
     */
    protected Paint getTextPaint() {
        return new Paint();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void setFixViewWidth(int width) {
        mFixViewWidth = width;
        FHRDetailAndTocoBaseChartView bgView = this.bgView;
        if (null != bgView) {
            bgView.setFixViewWidth(width);
        }
        requestLayout();
        invalidate();
    }

    public Bitmap ToBitmap() {
        // Redraws, then returns the drawing cache of the view as a bitmap.
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    public void setOneScreenMinute(int minute) {
        // Minutes become columns (three per minute); relayout recomputes the column width.
        mHorzontalCount = minute * ONE_MINUTE_THREE;
        requestLayout();
        invalidate();
        FHRDetailAndTocoBaseChartView bgView = this.bgView;
        if (null != bgView) {
            bgView.setOneScreenMinute(minute);
        }
    }

    protected int getLeftSpaceNumber() {
        // Number of columns left of the first sample; it is added to every fetal x position.
        return 1;
    }

}
