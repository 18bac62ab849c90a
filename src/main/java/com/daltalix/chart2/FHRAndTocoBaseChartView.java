/*
 * Draws a fetal heart rate chart grid, with an optional contraction chart below it, and supplies
 * the coordinate mapping and drawing helpers that subclasses call from onDraw. onMeasure sets the
 * height from the width times a ratio. onLayout then derives padding_Left, minHorizontal,
 * minVertical and mTextFixHeight, and every mapping method reads these fields, so drawing is only
 * correct after a layout pass. Each horizontal cell is a third of a minute and each minute holds
 * 120 samples. The setters that change the geometry also forward the new value to a bound
 * companion view, so both views share the same grid.
 */
package com.daltalix.chart2;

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
import android.util.TypedValue;
import android.view.View;

import com.daltalix.chart2.detail.ChartPoint;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎心胎动图表基类，其他波形继承此图表
 */
public class FHRAndTocoBaseChartView extends View {
    /**
     * Height-to-width factor used when the contraction area is shown; the view is then this
     * fraction of its width, for example 1080 px wide gives 820 px tall.
     */
    protected static final float DEFAULT_TOCO_RATIO = 0.76f;
    protected static final float DEFAULT_RATIO = 0.66f;
    /**
     * Minutes on one screen; times ONE_MINUTE_THREE this gives 12 horizontal cells by default.
     */
    public static final int DEFAULT_ONE_SCREEN_MINUTE = 4;
    /**
     * 一分钟图表数
     */
    public static final int ONE_MINUTE_THREE = 3;
    /**
     * 一分钟接收数据个数
     */
    public static final int PER_MIN_POINT = 120;
    /**
     * 正常模式垂直格子数
     */
    protected static final int FHR_DEFAULT_COUNT = 21;

    public static final String TAG = "Terry.Base";

    /**
     * 胎心图和宫缩图高度比
     */
    protected float mTocoRatio = DEFAULT_TOCO_RATIO;
    /**
     * 胎心图和底部内容比
     */
    protected float mRatio = DEFAULT_RATIO;
    /**
     * 上边偏移量
     */
    public int paddingTop = 10;
    /**
     * 下边偏移量
     */
    public int paddingBottom = 30;
    /**
     * 胎动，宫缩中间线
     */
    public int MID_TEXT_LENGTH = 0;

    /**
     * Vertical slack in pixels added to the minute label band and used to place the label text.
     */
    protected static final int sTEXTHEIGHTFIX = 8;

    /**
     * 加入宫缩后，总纵轴个数
     */
    public int VERTICALCOUNT = 31;

    /**
     * 水平格子数
     */
    public int mHorzontalCount = 12;

    /**
     * 默认10
     */
    protected static final int TOCO_DEFAULT_COUNT = 10;

    /**
     * 单个竖格子高度
     */
    protected int minVertical = 0;
    /**
     * 单个横格子宽度
     */
    protected int minHorizontal = 0;
    /**
     * 左边偏移量
     */
    protected int padding_Left = 0;
    /**
     * 分钟文字高度
     */
    protected int mTextFixHeight;
    private boolean isHaveToco = true;
    /**
     * 动态加载胎动图片
     */
    private Bitmap fetalMoveBitmap = null, wakeUpBitmap = null;

    /**
     * 固定宽高，用于界面指定宽高，自动计算indexX方面使用
     */
    private int mFixViewWidth = 0;
    private Matrix matrix = new Matrix();
    /**
     * Companion view set through bindView; the ratio, contraction flag, minutes-per-screen and
     * fixed-width setters repeat their change on it.
     */
    private FHRAndTocoBaseChartView bgView;

    /**
     *  设置是否画宫缩图
     */
    public void setHaveToco(boolean haveToco) {
        // Changing this flag switches both the measured height ratio and the number of vertical
        // cells, so a new layout is requested as well as a redraw.
        isHaveToco = haveToco;
        if(bgView != null) {
            bgView.setHaveToco(isHaveToco);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置胎动最小高度(中线)
     * @param midFlag
     */
    public void setMidFlag(int midFlag) {
        MID_TEXT_LENGTH = midFlag;
        invalidate();
    }

    protected void init_() {
    }

    /**
     * Attributes are not read here, so the ratios and the 12-cell width stay at their defaults.
     */
    public FHRAndTocoBaseChartView(Context context) {
        super(context);
        init_();
    }
    public void bindView(FHRAndTocoBaseChartView view) {
        this.bgView = view;
    }
    public FHRAndTocoBaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FHRAndTocoBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
        // Runs after init_, so a subclass's init_ has already run before the XML attributes are
        // applied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoBaseChartView, defStyleAttr, 0);

        mTocoRatio = a.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, DEFAULT_TOCO_RATIO);

        // The attribute is given in minutes and stored as cells: 4 minutes gives 4 * 3 = 12 cells.
        mHorzontalCount = a.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE) * ONE_MINUTE_THREE;
        a.recycle();
    }

    /**
     * 设置胎动胎动Bitmap
     */
    public void setFetalMoveBitmap(Bitmap fetalMoveBitmap) {
        this.fetalMoveBitmap = fetalMoveBitmap;
    }

    /**
     * 设置胎动Bitmap(R.drawable.xx)
     *
     * @param res
     */
    public void setFetalMoveBitmap(int res) {
        // The resource is decoded on the calling thread, and no redraw is requested here.
        fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setWakeUpBitmap(int res) {
        wakeUpBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     *  * 动态调整胎心图与宫缩图的高度
     * @param ratio 胎心图的固定高度与宽度的比例
     * @param tocoRatio 宫缩图的固定高度与宽度的比例
     */
    public void setRatio(float ratio, float tocoRatio) {
        mTocoRatio = tocoRatio;
        mRatio = ratio;
        requestLayout();
        invalidate();
        if(bgView != null) {
            bgView.setRatio(ratio,tocoRatio);
        }
    }

    /**
     * 动态设置一屏的分钟数，默认值4，显示全12分钟传12
     * @param oneScreenMinute
     */
    public void setOneScreenMinute(int oneScreenMinute) {
        // Passing 12 shows 36 cells, so each cell narrows and getPerX shrinks with it.
        mHorzontalCount = oneScreenMinute * ONE_MINUTE_THREE;
        requestLayout();

        invalidate();

        if(bgView != null) {
            bgView.setOneScreenMinute(oneScreenMinute);
        }
    }

    /**
     * 获取文字的bound
     *
     * @param text
     * @return
     */
    protected Rect getTextBound(Paint paint, String text) {
        Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec's size is used, and the height always comes from the ratio, whatever
        // height the parent offers.
        int height = getHeight(width);
        setMeasuredDimension(width, height);
    }

    protected int getHeight(int width) {
        // Truncates toward zero: 1080 * 0.76 = 820.8 becomes 820, and without contractions 1080 *
        // 0.66 = 712.8 becomes 712.
        int height = (int) (width * mTocoRatio);
        if(!isHaveToco()) {
            height = (int) (width * mRatio);
        }
        return height;
    }

    /**
     * 生成界面后调用
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int mBaseViewWidth = getBaseViewWidth();
        // Leftover pixels that do not divide evenly into cells become a left margin: a width of
        // 1000 with 12 cells gives 1000 % 12 = 4.
        padding_Left = mBaseViewWidth % mHorzontalCount;
        mTextFixHeight = getMinutesTextHeight();
        // Height left after the top and bottom padding and the minute label band, shared among 31
        // rows with contractions or 21 without; integer division drops the remainder.
        minVertical = (getHeight() - (paddingTop + paddingBottom + mTextFixHeight)) / getHorzontalCount();
        // Whole pixels per cell: (1000 - 4) / 12 = 83.
        minHorizontal = (mBaseViewWidth - padding_Left) / mHorzontalCount;
    }

    /**
     * 获取图X轴长度
     *
     * @return
     */
    protected int getBaseViewWidth() {
        return getWidth();
    }

    /**
     * 获取分钟字体高度
     *
     * @return
     */
    private int getMinutesTextHeight() {
        Rect bounds = getTextBound(getTextPaint(), "1mins");
        // Room for two lines of label text plus the fixed slack.
        return bounds.height() * 2 + sTEXTHEIGHTFIX;
    }

    /**
     * 获得每块X轴格子长
     *
     * @return
     */
    public float getPerX() {

        // Before the first layout minHorizontal is still 0, so the cell width is computed from the
        // fixed width or the screen width instead.
        if (minHorizontal == 0) {
            int mBaseViewWidth = getMeasureWidht();
            padding_Left = mBaseViewWidth % mHorzontalCount;
            minHorizontal = (mBaseViewWidth - padding_Left) / mHorzontalCount;
        }
        // One minute spans 3 cells and holds 120 samples, so each sample advances minHorizontal /
        // 40 pixels; a 90 px cell gives 2.25 px.
        return minHorizontal * 3f / PER_MIN_POINT;
    }

    /**
     * 根据下标，获得相对于写死X轴的X(不是在屏幕上的X)
     *
     * @param index 数组下标
     * @return
     */
    protected float getScreenX(int index) {
        // Sample 0 sits one sample step past the first cell boundary: with a 90 px cell and no
        // margin it lands at 2.25 + 90 = 92.25.
        return getPerX() * (index + 1) + padding_Left + minHorizontal;
    }


    /**
     * 根据胎动记录计算X坐标，公式：每分钟占3格
     *
     * @param record    胎动点
     * @param startTime 图表开始分钟
     * @return
     */
    protected float getFetalX(FetalRecords2 record, int startTime) {
        int minute = record.getMinutes2() , second = record.getSeconds2();
        // Two samples per second, so each second moves two sample steps; minute 5, second 30 with
        // startTime 4 and a 90 px cell gives 90 + 270 + 2.25 * 60 = 495.
        return padding_Left + minHorizontal * getLeftSpaceNumber() + (minute - startTime) * minHorizontal * 3 + getPerX() * 2 * second;
    }

    /**
     * 展示指令胎心胎动数据
     *
     * @param canvas
     * @param paint
     * @param startTime 起始时间
     */
    protected void drawFetalMove(Canvas canvas, Paint paint, ArrayList<FetalRecords2> list, int startTime) {
        if(list != null) {
            // Half-width of the plain marker; when a bitmap is set, half the bitmap width is used
            // so the image centres on x.
            int width = 3;
            //变大胎动点
            if (fetalMoveBitmap != null) {
                width = fetalMoveBitmap.getWidth() / 2;
            }
            for (int i = 0; i < list.size(); i++) {
                float x = getFetalX(list.get(i), startTime);
                // 让它在基准线有一小段
                float y = paddingTop + minVertical * (FHR_DEFAULT_COUNT - 1) - 20;
                if (fetalMoveBitmap == null)
                    canvas.drawRect(x - width, y, x + width, (y + 12), paint);
                else
                    canvas.drawBitmap(fetalMoveBitmap, x - width, y - width, paint);
            }
        }
    }

    /**
     * 展示自动识别胎动数据
     */
    protected void drawFetalMoveAuto(Canvas canvas, Paint paint, ArrayList<FetalRecords2> list, int startTime) {
        if(list != null) {
            int width = 3;
            //变大胎动点
            if (fetalMoveBitmap != null) {
                width = fetalMoveBitmap.getWidth() / 2;
            }
            for (int i = 0; i < list.size(); i++) {
                float x = getFetalX(list.get(i), startTime);
                // 让它在基准线有一小段
                float y = paddingTop + minVertical * (FHR_DEFAULT_COUNT - 1);
                if (fetalMoveBitmap == null)
                    canvas.drawRect(x - width, y, x + width, (y + 12), paint);
                else
                    canvas.drawBitmap(fetalMoveBitmap, x - width, y - width, paint);
            }
        }
    }

    protected void drawWakeUp(Canvas canvas, Paint paint, ArrayList<FetalRecords2> list, int startTime) {
        if(list != null) {
            int width = 3;
            //变大胎动点
            if (wakeUpBitmap != null) {
                width = wakeUpBitmap.getWidth() / 2;
            }
            for (int i = 0; i < list.size(); i++) {
                float x = getFetalX(list.get(i), startTime);
                // 让它与基准线有一定间距
                float y = paddingTop + minVertical * (FHR_DEFAULT_COUNT - 3);
                if (wakeUpBitmap == null)
                    canvas.drawRect(x - width, y, x + width, (y + 12), paint);
                else
                canvas.drawBitmap(wakeUpBitmap, x - width, y - width, paint);
            }
        }
    }

    /**
     * 加减速点
     */
    protected void drawAccelDecelPoint(Canvas canvas, Paint paint, Bitmap bitmap, List<ChartPoint> list, int startTime) {
        if (list == null) return;
        // Fallback half-width and height when no bitmap is given.
        int width = 3, height = 6;
        //变大胎动点
        if (bitmap != null) {
            width = bitmap.getWidth() / 2;
            height = bitmap.getHeight();
        }
        for (int i = 0; i < list.size(); i++) {
            ChartPoint point = list.get(i);
            // ChartPoint is passed where a FetalRecords2 is expected, so its minute and second
            // place it on the same time axis as the movement marks.
            float x = getFetalX(point, startTime);
            float y = getFhrScreenY(point.getY());
            if (bitmap == null)
                canvas.drawRect(x - width, y, x + width, (y + 12), paint);
            else {
                // Status 1 draws the image with its bottom edge at the curve point, that is above
                // the curve.
                if (point.getStatus() == 1)
                    canvas.drawBitmap(bitmap, x - width, y - height, paint);
                else {
                    // Any other status moves the image to start at the point and rotates it 180
                    // degrees about its own centre, so it hangs upside down below the curve.
                    matrix.reset();
                    matrix.setTranslate(x - width, y);
                    matrix.postRotate(180, x, y + height / 2);
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
            }
        }
    }

    /**
     * 展示分钟
     *
     * @param canvas
     * @param paint
     * @param startTime 起始显示分钟
     */
    protected void drawMinutes(Canvas canvas, Paint paint, int startTime) {
        // getVerticalLineNumber returns the horizontal cell count, so i walks every vertical grid
        // line.
        for (int i = 0; i < getVerticalLineNumber(); i++) {
            if (isDrawMinuteOnPosition(i)) {
                if (i != 1) {
                    String str = getMinuteText(i, startTime);
                    Rect bound = new Rect();
                    paint.getTextBounds(str, 0, str.length(), bound);
                    // The text is centred on grid line i and placed one and a half text heights
                    // below row 21, inside the band reserved by mTextFixHeight.
                    canvas.drawText(str, padding_Left + minHorizontal * i - bound.width() / 2,
                            paddingTop + minVertical * FHR_DEFAULT_COUNT + bound.height() * 1.5f + sTEXTHEIGHTFIX / 2, paint);
                }
            }
        }
    }

    /**
     * 是否绘制分钟数
     *
     * @param i
     * @return
     */
    protected boolean isDrawMinuteOnPosition(int i) {
        // Subclasses can override this to label other positions.
        return i % ONE_MINUTE_THREE == 1;
    }

    /**
     * 获取显示的分钟文字
     *
     * @param minutePosition 分钟位置
     * @param startTime      起始时间
     * @return
     */
    protected String getMinuteText(int minutePosition, int startTime) {
        return minutePosition / ONE_MINUTE_THREE + startTime + "min";
    }


    /**
     * 设计FHR为数据点，纵轴为24
     */
    protected int getFhrScreenY(int data) {
        // Ten units per row from 240 at the top: 240 maps to paddingTop, 40 maps to row 20 (the
        // grid bottom), and 0 maps to row 24, below the grid.
        return (int) (minVertical * (24 - data * 1.0f / 10) + paddingTop);

    }

    /**
     * TOCO取值转为纵坐标
     */
    protected int getTocoScreenY(int data) {
        // Values are clamped to 0..100 before mapping.
        if(data < 0) data = 0;
        if(data > 100) data = 100;
        // The contraction area starts below the 21 heart rate rows, MID_TEXT_LENGTH extra rows and
        // the label band; 100 maps to its top and 0 maps ten rows lower.
        return (int) ((FHR_DEFAULT_COUNT + MID_TEXT_LENGTH) * minVertical + paddingTop + mTextFixHeight + (100 - data) * minVertical / 10.0f);

    }

    /**
     * 绘制线
     *
     * @param canvas
     * @param paint
     * @param fhrData true-胎心数据，false-宫缩
     */
    protected void drawLine(Canvas canvas, Paint paint, List<Integer> data, boolean fhrData) {
        if (data != null) {
            int before_fhr = 0;
            float x = 0, y = 0, lastX = 0, lastY = 0;
            int value = 0;
            // Stops one short of the end, so the newest sample is not drawn until another one
            // follows it.
            for (int i = 0; i < data.size() - 1; i++) {
                value = data.get(i);
                x = getScreenX(i);
                if (fhrData) {
                    y = getFhrScreenY(value);
                } else {
                    y = getTocoScreenY(value);
                }
                // A segment joins each point to the one before it; heart rate segments need both
                // values above 0 and a jump of at most 30 (140 to 175 is left out), while
                // contraction segments need both values to be non-negative.
                if (i >= 1) {
                    if (fhrData) {
                        // 出现首尾相连，因为胎高缺失补的值
                        if (before_fhr > 0 && value > 0 && Math.abs(before_fhr - value) <= 30)
                            canvas.drawLine(lastX, lastY, x, y, paint);
                    } else {
                        // 出现首尾相连，因为胎高缺失补的值
                        if (before_fhr >= 0 && value >= 0)
                            canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                }
                // Previous point and its raw value are kept for the gap test on the next sample.
                lastX = x;
                lastY = y;
                before_fhr = value;
            }
        }

    }

    /**
     * 加入宫缩值后坐标数
     *
     * @return
     */
    public int getVerticalLineNumber() {
        // Despite its name, this returns the horizontal cell count, which is also the number of
        // vertical grid lines walked by drawMinutes.
        return mHorzontalCount;
    }

    /**
     * 垂直格子数
     *
     * @return
     */
    public int getHorzontalCount() {
        // Despite its name, this is the vertical row count: 31 covers 21 heart rate rows plus 10
        // contraction rows.
        if(isHaveToco()) {
            return VERTICALCOUNT;
        } else {
            return FHR_DEFAULT_COUNT;
        }
    }

    public boolean isHaveToco() {
        return isHaveToco;
    }

    /**
     * 留白数
     *
     * @return
     */
    protected int getLeftSpaceNumber() {
        // Number of empty cells before time starts on the x axis; getFetalX adds this many cell
        // widths.
        return 1;
    }

    public int getViewWidth() {
        return getMeasureWidht();
    }

    /**
     * 获取图宽度
     * @return
     */
    public int getMeasureWidht() {
        // A fixed width of 0 or less falls back to the full screen width.
        return mFixViewWidth <= 0 ? getDisplayMetrics().widthPixels : mFixViewWidth;
    }

    protected Paint getTextPaint() {
        // Returns a fresh default Paint; subclasses override it so the label band is measured with
        // the paint they draw with.
        return new Paint();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * 设置固定宽度(权重问题，画宽度与坐标X取值是一样的)
     */
    public void setFixViewWidth(int width) {
        mFixViewWidth = width;
        if(bgView != null) {
            bgView.setFixViewWidth(width);
        }
        requestLayout();
        invalidate();
    }

    /**
     * view转bitmap
     * @return
     */
    public Bitmap ToBitmap() {
        invalidate();
        // With autoscale true the cache is scaled to the display, and the bitmap returned is the
        // view's drawing cache, not a separate copy.
        buildDrawingCache(true);
	    /*
           true        Bitmap的大小和角度就是可见区的大小和角度，view有一个偏移
           false         Bitmap的大小和角度和view的一模一样
         */
        Bitmap bitmap = getDrawingCache(true);
        return bitmap;
    }

    public float sp2px(float sp) {
        // Uses the display's scaled density, so the user's font size setting is applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public float dp2px(float dp) {
        // Multiplies by the display density without rounding.
        float density = getDisplayMetrics().density; // 屏幕像素密度比例
        return dp * density;
    }
}
