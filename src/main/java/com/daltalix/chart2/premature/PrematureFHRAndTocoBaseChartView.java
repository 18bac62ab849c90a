/*
 * Measures and lays out a fetal heart rate chart with an optional Toco strip below it, and gives
 * subclasses the grid geometry, coordinate mappings and marker-drawing helpers. onMeasure derives
 * the height from the width and a ratio. onLayout then splits the width into mHorzontalCount
 * columns of minHorizontal pixels, with the remainder kept in padding_Left, and splits the height
 * into 31 or 21 rows of minVertical pixels. Every mapping and draw helper reads those cached
 * sizes, so results are only right after a layout pass. Setters that change geometry forward to a
 * bound bgView so a second chart stays aligned, then request a new layout and redraw.
 */
package com.daltalix.chart2.premature;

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

/**
 * 定义该View的比例
 * 
 */
public class PrematureFHRAndTocoBaseChartView extends View {

    public static final String TAG = "Alex.Base";
    public static final int ONE_MINUTE_THREE = 3; // 一分钟三个格子
    public static final int DEFAULT_ONE_SCREEN_MINUTE = 4;// 4分钟
    //每竖行的点数
    public static final int PER_MIN_POINT = 20;
    /** FHR部分的格子数 **/
    protected static final int FHR_DEFAULT_COUNT = 21;
    /** TOCO部分的格子数 **/
    protected static final int TOCO_DEFAULT_COUNT = 10;
    /** 字象上下都不接触底部的修补数字 **/
    protected static final int sTEXTHEIGHTFIX = 8;
    /** 修正时间文字的高度 **/
    protected int mTextFixHeight;
    /** 默认Toco:Fhr=?,可设置 **/
    protected float mTocoRatio = DEFAULT_TOCO_RATIO;
    /**
     * Height as a fraction of width when Toco is shown: a 1080-pixel-wide view is 820 pixels tall
     * (0.76 × 1080 = 820.8, truncated).
     */
    protected static final float DEFAULT_TOCO_RATIO = 0.76f;
    /** 当没有Toco时，Fhr的宽高 **/
    protected float mRatio = DEFAULT_RATIO;
    /**
     * Height fraction used when isHaveToco is false: a 1080-pixel-wide view becomes 712 pixels
     * tall.
     */
    protected static final float DEFAULT_RATIO = 0.66f;

    /** 和顶部的间距 **/
    public int paddingTop = 10;
    /** 和底部的间距 **/
    public int paddingBottom = 30;
    /**
     * 有无单位换行,有家长录入和手动录入的地方不同
     * */
    public int MID_TEXT_LENGTH = 0;
    /**
     * 总竖格个数：FHR部分加TOCO部分
     * */
    public int VERTICALCOUNT = FHR_DEFAULT_COUNT + TOCO_DEFAULT_COUNT;
    /** 一屏幕有几横竖线 **/
    public int mHorzontalCount = DEFAULT_ONE_SCREEN_MINUTE * ONE_MINUTE_THREE;
    /** 最小刻度 竖线间隔 **/
    protected int minVertical = 0;
    /** 最小刻度 横线间隔 **/
    protected int minHorizontal = 0;
    /** 起始距离 **/
    protected int padding_Left = 0;
    /** 是否显示Toco **/
    private boolean isHaveToco = true;

    /**
     * When an icon is null, the draw helpers fall back to small filled rectangles.
     */
    private Bitmap fetalMoveBitmap = null;
    private Bitmap wakeUpBitmap = null;
    //多行的情况下,设置背景的View
    private PrematureFHRAndTocoBaseChartView bgView;
    /**
     * Zero or less means getMeasureWidht falls back to the screen width.
     */
    private int mFixViewWidth = 0;
   
    /**
     * Toco changes both the height (getHeight) and the row count (getHorzontalCount), so a new
     * layout is requested and not just a redraw.
     */
    public void setHaveToco(boolean isHaveToco) {
        this.isHaveToco = isHaveToco;
        if (null != bgView) {
            bgView.setHaveToco(isHaveToco);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Number of extra gap rows between the bottom of the FHR grid and the Toco strip;
     * getTocoScreenY and the subclass grid both shift by MID_TEXT_LENGTH × minVertical.
     */
    public void setMidFlag(int flag) {
        this.MID_TEXT_LENGTH = flag;

        invalidate();
    }

    /**
     * Only later setHaveToco, setRatio, setOneScreenMinute and setFixViewWidth calls reach the
     * bound view; values set before binding are not passed on.
     */
    public void bindView(PrematureFHRAndTocoBaseChartView view) {
        this.bgView = view;
    }

    /**
     * No XML attributes are read here, so the Toco ratio and minutes per screen keep their
     * defaults.
     */
    public PrematureFHRAndTocoBaseChartView(Context context) {
        super(context);
        init_();
    }

    public PrematureFHRAndTocoBaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrematureFHRAndTocoBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init_ runs before the attributes are read, so an override sees the default mTocoRatio
        // and mHorzontalCount.
        init_();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoBaseChartView, defStyleAttr, 0);
        mTocoRatio = array.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, DEFAULT_TOCO_RATIO);
        int oneScreenMinute = array.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE);
        // Three columns per configured minute, so the default of 4 gives 12 columns.
        this.mHorzontalCount = ONE_MINUTE_THREE * oneScreenMinute;
        array.recycle();
    }

    /**
     * Hook called from the base constructors before any subclass field initializer or constructor
     * body runs.
     */
    protected void init_() {
    }

    /** 设置胎动数据和图标 **/
    public void setFetalMoveBitmap(Bitmap bitmap) {
        this.fetalMoveBitmap = bitmap;
    }

    public void setFetalMoveBitmap(int fetalMoveBitmapResDraw) {
        this.fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), fetalMoveBitmapResDraw);
    }

    public void setWakeUpBitmap(int wakeUpBitmapResId) {
        this.wakeUpBitmap = BitmapFactory.decodeResource(getResources(), wakeUpBitmapResId);
      
    }


    /**
     * 设置Toco和Fhr的比率.
     * 
     * @param fhrRatio
     *            Fhr的宽高比，值为：(width / height)
     * @param tocoRatio
     *            Toco的宽高比，值为：(1: tocoRatio)
     */
    public void setRatio(float fhrRatio, float tocoRatio) {
        // The arguments pair with the fields crosswise to their order: fhrRatio sets mRatio
        // (height without Toco) and tocoRatio sets mTocoRatio (height with Toco).
        this.mTocoRatio = tocoRatio;
        this.mRatio = fhrRatio;
        requestLayout();
        invalidate();
        if (null != bgView) {
            bgView.setRatio(fhrRatio, tocoRatio);
        }
    }

    /**
     * 设置一屏显示多少分钟
     * 
     * @param minutePerScreen
     */
    public void setOneScreenMinute(int minutePerScreen) {
        // Five minutes gives 15 columns; the next onLayout recomputes padding_Left and
        // minHorizontal from this count.
        mHorzontalCount = ONE_MINUTE_THREE * minutePerScreen;
        requestLayout();
        invalidate();
        if (null != bgView) {
            bgView.setOneScreenMinute(minutePerScreen);
        }
    }
    

    /**
     * 根据当前字体获取文本的width和height
     */
    protected Rect getTextBound(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the full width from the spec whatever its mode, and ignores the height spec in
        // favour of the ratio-based height.
        setMeasuredDimension(parentWidth, getHeight(parentWidth));
    }

    /**
     * 根据屏幕和模式动态计算出曲线的高度. 可在此方法内拟合出你需要的控件高度!
     * 
     * @param parentWidth
     * @return 曲线的高度
     */
    protected int getHeight(int parentWidth) {
        int tocoHeight = (int) (mTocoRatio * parentWidth);
         if (!isHaveToco()) {
                return (int) (parentWidth * mRatio);
            }
        return tocoHeight;
    }

    /**
     * Chart真正的节点数目
     * */
    public int getVerticalLineNumber() {
        // Number of columns, and so of vertical grid lines, across one screen: three per minute.
        return mHorzontalCount;
    }

    /**
     * 就是Chart上真正画线的个数
     */
    public int getHorzontalCount() {
        // Number of rows the height is split into: 31 with Toco (21 FHR + 10 Toco), 21 without.
        return isHaveToco() ? VERTICALCOUNT : 21;
    }

    public boolean isHaveToco() {
        return isHaveToco;
    }

    /**
     * 取视图宽度，未设置固定宽度时为屏幕宽度
     */
    public int getViewWidth() {
        return getMeasureWidht();
    }
    /**
     * onLayout uses the laid-out width; getPerX uses getMeasureWidht instead so it also works
     * before layout.
     */
    protected int getBaseViewWidth(){
       return getWidth();
    }
    public int getMeasureWidht() {
       return mFixViewWidth<=0?getDisplayMetrics().widthPixels:mFixViewWidth;
    }

    /**
     * 重设宽度
     * */
    public void setFixViewWidth(int fixViewWidth) {
        this.mFixViewWidth = fixViewWidth;
        if (null != bgView) {
            bgView.setFixViewWidth(fixViewWidth);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 文字画笔
     * */
    protected Paint getTextPaint() {
        // A new default Paint on every call; getMinutesTextHeight measures with it, so an override
        // changes the reserved label height.
        return new Paint();
    }

    /** 计算网格间距 **/
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getBaseViewWidth();
        // Pixels left over after whole columns become the left offset: 1000 pixels over 12 columns
        // leaves 4, so minHorizontal is 996 / 12 = 83.
        padding_Left = width % mHorzontalCount;
        mTextFixHeight = getMinutesTextHeight();
        // Height minus padding and the label strip, split into rows by integer division; any
        // leftover pixels stay at the bottom.
        minVertical = ((getHeight() - (paddingTop + paddingBottom + mTextFixHeight)) / getHorzontalCount());
        minHorizontal = (width - padding_Left) / mHorzontalCount;
    }

    /** 获取分钟单位的文字高度 **/
    private int getMinutesTextHeight() {
        Rect rect = getTextBound(getTextPaint(), "10s");
        // Reserves two text heights of "10s" plus a fixed margin for the minute labels drawn below
        // the FHR grid.
        return rect.height() * 2 + sTEXTHEIGHTFIX;
    }

    public DisplayMetrics getDisplayMetrics() {
        return this.getResources().getDisplayMetrics();
    }

    /**
     * 获取一个数据点在x轴上所占的像素个数，可以想象成Chart的单位
     */
    public float getPerX() {
        // Before the first layout minHorizontal is still zero, so it is computed from
        // getMeasureWidht; this writes padding_Left and minHorizontal, and onLayout later
        // overwrites both from the real width.
        if (minHorizontal == 0) {
            int width = getMeasureWidht();
            padding_Left = width % mHorzontalCount;
            minHorizontal = (width - padding_Left) / mHorzontalCount;
        }
       // Three columns hold PER_MIN_POINT samples, so one sample spans minHorizontal × 3 / 20
       // pixels: 13.5 with 90-pixel columns.
       return minHorizontal * ONE_MINUTE_THREE / (float) PER_MIN_POINT;
    }

    /**
     * 第几个点对应的X轴的像素码
     * 
     * @param index
     */
    protected float getScreenX(int index) {
        // Sample i sits i + 1 samples past the first column line: index 0 with 90-pixel columns
        // and no left offset lands at 90 + 13.5 = 103.5.
        return getPerX() * (index + 1) + padding_Left + minHorizontal;
    }

    /**
     * 左侧留空的格子数
     */
    protected int getLeftSpaceNumber() {
        // Empty columns before time zero in getFetalX and getFetalXs; an override shifts every
        // marker.
        return 1;
    }

    /**
     * 记录按相对于起始分钟的时间对应的X坐标
     * 
     * @param fetalRecords
     * @param startMinute
     */
    protected float getFetalX(FetalRecords2 fetalRecords, int startMinute) {
        // Example with 90-pixel columns and no left offset: startMinute 2 and a record at 3:30
        // give 90 seconds, so x = 90 + 27 × 90 = 2520.
        int min = fetalRecords.getMinutes2();
        int sec = fetalRecords.getSeconds2();
        // Each second past startMinute adds 2 × perX, so each minute adds eighteen columns.
        float ret = padding_Left + minHorizontal * getLeftSpaceNumber()
                + getPerX() * 2 * ((min - startMinute) * 60 + sec);
        return ret;
    }

    /**
     * Like getFetalX but counts total seconds from minute zero: 0:05 gives 90 + 27 × 5 = 225 with
     * 90-pixel columns.
     */
    protected float getFetalXs(FetalRecords2 fetalRecords, int startMinute) {
        int min = fetalRecords.getMinutes2();
        int sec = fetalRecords.getSeconds2();
        int second = sec + min * 60;
        float ret = padding_Left + minHorizontal * getLeftSpaceNumber() + getPerX() * 2 * second;
        return ret;
    }

    /**
     * 画胎动图标
     * 
     * @param canvas
     * @param paint
     * @param fetalMoves
     * @param firstLineMinute
     */
    protected void drawFetalMove(Canvas canvas, Paint paint, ArrayList<FetalRecords2> fetalMoves, int firstLineMinute) {
   // A null list draws nothing; without an icon, each mark is a 6-by-12 rectangle centred on its
   // x.
   if (fetalMoves != null) {
            int fix = 3;
            if (fetalMoveBitmap != null) {
                fix = fetalMoveBitmap.getWidth() / 2;
            }
            for (int i = 0; i < fetalMoves.size(); ++i) {
                // Uses absolute time (getFetalXs), unlike drawFetalMoveAuto, which uses time
                // relative to firstLineMinute.
                float ret = getFetalXs(fetalMoves.get(i), firstLineMinute);
                // Fixed row: 20 pixels above grid row 20, which getFhrScreenY assigns to FHR 40.
                float y = paddingTop + minVertical * 20 - 20;
                if (fetalMoveBitmap == null) {
                    canvas.drawRect(ret - fix, y, ret + fix, y + 12, paint);
                } else {
                    // The icon top is raised by half its width, so a square icon is centred on (x,
                    // y).
                    canvas.drawBitmap(fetalMoveBitmap, ret - fix, y - fix, paint);
                }
            }
        }
    }

    /**
     * 独立事件
     * 
     * @param canvas
     * @param paint
     * @param fetalMoves
     * @param firstLineMinute
     */
    protected void drawFetalMoveAuto(Canvas canvas, Paint paint, ArrayList<FetalRecords2> fetalMoves, int firstLineMinute) {
        if (fetalMoves != null) {
            int fix = 3;
            if (fetalMoveBitmap != null) {
                fix = fetalMoveBitmap.getWidth() / 2;
            }
            for (int i = 0; i < fetalMoves.size(); ++i) {
                float ret = getFetalX(fetalMoves.get(i), firstLineMinute);
                // Same row as drawFetalMove but without the 20-pixel lift.
                float y = paddingTop + minVertical * 20;
                if (fetalMoveBitmap == null) {
                    canvas.drawRect(ret - fix, y, ret + fix, y + 12, paint);
                } else {
                    canvas.drawBitmap(fetalMoveBitmap, ret - fix, y - fix, paint);
                }
            }
        }
    }

    /**
     * 画唤醒图标
     * 
     * @param canvas
     * @param paint
     * @param wakeUps
     * @param firstLineMinute
     */
    protected void drawWakeUp(Canvas canvas, Paint paint, ArrayList<FetalRecords2> wakeUps, int firstLineMinute) {
        if (wakeUps != null) {
            int fix = 3;
            if (wakeUpBitmap != null) {
                fix = wakeUpBitmap.getWidth() / 2;
            }
            for (int i = 0; i < wakeUps.size(); ++i) {
                float ret = getFetalX(wakeUps.get(i), firstLineMinute);
                // Wake-up marks sit two rows higher, at row 18 (FHR 60 in getFhrScreenY terms).
                float y = paddingTop + minVertical * 18;
                if (wakeUpBitmap == null) {
                    canvas.drawRect(ret - fix, y, ret + fix, y + 12, paint);
                } else {
                    canvas.drawBitmap(wakeUpBitmap, ret - fix, y - fix, paint);
                }
            }
        }
    }

    /**
     * Shared across draws and reset before each deceleration icon, so no Matrix is created per
     * point.
     */
    private Matrix matrix = new Matrix();

    /**
     * 加减速点
     * 
     * @param canvas
     * @param paint
     * @param bitmap
     * @param points
     * @param firstLineMinute
     */
    protected void drawAccelDecelPoint(Canvas canvas, Paint paint, Bitmap bitmap, List<ChartPoint> points, int firstLineMinute) {
        if (points == null) {
            return;
        }

        // Without an icon the mark is a rectangle 6 pixels wide and 12 tall; with one, w is half
        // the icon width and h is its full height.
        int w = 3;
        int h = 6;
        if (bitmap != null) {
            w = bitmap.getWidth() / 2;
            h = bitmap.getHeight();
        }

        ChartPoint record;
        for (int i = 0; i < points.size(); ++i) {
            record = points.get(i);
            float x = getFetalX(record, firstLineMinute);
            // The point's Y is an FHR value, so the mark lines up with the FHR curve.
            float y = getFhrScreenY(record.getY());
            if (bitmap == null) {
                canvas.drawRect(x - w, y, x + w, y + 12, paint);
            } else if (record.getStatus() == ChartPoint.UP_STATE) {
                // Acceleration: the icon's bottom edge rests on the point, centred on x.
                canvas.drawBitmap(bitmap, x - w, y - h, paint);
            } else {
                // 减速点：图标旋转180度朝下画
                matrix.reset();
                matrix.setTranslate(x - w, y);
                // The translate places the icon over x − w..x + w and y..y + h. Rotating 180°
                // about (x, y + h/2), that box's centre for an even width, flips it in place, so a
                // deceleration icon hangs below the point upside down.
                matrix.postRotate(180.0f, x, y + h / 2);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }

    /**
     * 画每行的分钟字符串
     * 
     * @param canvas
     * @param paint
     * @param firstLineMinute
     */
    protected void drawMinutes(Canvas canvas, Paint paint, int firstLineMinute) {
        Rect rect;
        String text;

        int baseX=0;
        // Labels go on columns 1, 4, 7 and so on, centred on the column line.
        for (int i = 0; i < getVerticalLineNumber(); ++i) {
            if (isDrawMinuteOnPosition(i)) {
                if (i == 1) {//和左侧士字型分割线重合，所以不画
                    //不打印
                    continue;
                }
                baseX=padding_Left + minHorizontal * i;
                text = getMinuteText(i, firstLineMinute);
                rect = new Rect();
                paint.getTextBounds(text, 0, text.length(), rect);

                // The baseline is one and a half text heights plus 4 pixels below row 21, inside
                // the strip reserved by mTextFixHeight.
                canvas.drawText(text, baseX - rect.width() / 2, paddingTop + minVertical * 21 + rect.height()
                        * 1.5f + 4, paint);//多加4个像素
            }
        }
    }
    
    /**
     * 在position的位置是否应该画分钟单位文字。
     *
     * @param position
     */
    protected boolean isDrawMinuteOnPosition(int position) {
        return position % 3 == 1;
    }
    /**
     * 在position开头画的文字串
     *
     * @param position
     */
    protected String getMinuteText(int position, int startMinute) {
        // Each three-column group adds 10 seconds: position 4 reads 0’10” and position 19 reads
        // 1’00”. Six groups (18 columns) make a minute, the same scale getFetalX uses.
        int s = (position / 3) * 10;

        int m = s / 60;
        int sec = s % 60;

        String ret = "" + m + "’" + sec + "”";
        if (sec < 10) {
            ret = "" + m + "’" + "0" + sec + "”";
        }
        return ret;
    }

    protected void drawLine(Canvas canvas, Paint paint, List<Integer> datas, boolean isDrawFhr) {
        if (datas == null) {
            return;
        }

        float lastX = 0;
        float lastY = 0;
        int lastData = 0;
        float y;

        // An empty or one-element list draws nothing, because the bound is size() − 1.
        for (int i = 0; i < datas.size() - 1; ++i) {
            int data = datas.get(i);
            float x = getScreenX(i);
            y = isDrawFhr ? getFhrScreenY(data) : getTocoScreenY(data);
            // For FHR, both values must be non-zero and within 30 of each other, so 140 followed
            // by 175 (a difference of 35) leaves a gap. For Toco, both values must be
            // non-negative.
            if (i >= 1 && (isDrawFhr ? (lastData != 0 && data != 0 && Math.abs(lastData - data) <= 30) : (lastData >= 0 && data >= 0))) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }

            // Updated even when no segment is drawn, so a rejected sample only breaks the segments
            // on either side of it.
            lastX = x;
            lastY = y;
            lastData = data;
        }
    }
    /**
     * FHR值对应的屏幕Y坐标
     *
     * @param fhr
     */
    protected int getFhrScreenY(int fhr) {
         // Row = 24 − fhr/10: FHR 240 is the top line, 140 is row 10 and 30 is row 21, the bottom
         // of the FHR grid. Values outside 30–240 are not clamped.
         float multiple = 24 - fhr * 1f / 10;
        return (int) (paddingTop + multiple * minVertical);
    }
    /**
     * Toco值(限制在0~100)对应的屏幕Y坐标
     *
     * @param toco
     */
    protected int getTocoScreenY(int toco) {
        // Clamped to 0–100 so the curve stays inside the 10 Toco rows.
        if (toco < 0) {
            toco = 0;
        }
        if (toco > 100) {
            toco = 100;
        }

        float multiple = 100 - toco;
        // Starts below the 21 FHR rows, the label strip and the MID_TEXT_LENGTH gap rows, then
        // goes down one row per 10 units: Toco 100 is the strip's top, 30 is 7 rows down and 0 is
        // 10 rows down.
        return (int) (paddingTop + mTextFixHeight + 21 * minVertical + MID_TEXT_LENGTH * minVertical + multiple
                * minVertical / 10);

    }


    /**
     * 转换为bitmap
     */
    public Bitmap ToBitmap(){
        this.invalidate();
        // The returned bitmap is the view's own drawing cache, built from its current state.
        this.buildDrawingCache(true);
    	return this.getDrawingCache(true);
    }
}
