/*
 * Holds live heart rate samples, optional toco samples and three lists of movement records, and
 * draws them over the parent's grid. Samples arrive one at a time through addData or in bulk
 * through refreshData. Every 120 samples count as one minute. When the data fills the current
 * minuteCount, the view widens by three columns per minute, requests layout and tells
 * fullScrollListener, so the host can scroll to the new end. sum and nonZeroCount back getAverage;
 * clean and restView reset them.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎心胎动视图,带胎心胎动数据的视图
 */

public class FHRAndTocoScrollLineView extends FHRAndTocoChartView {
    public static final String TAG = "Chart.SLV";

    /**
     * Told each time the chart widens, from addData and from refreshData.
     */
    FullScrollListener3 fullScrollListener;

    //胎心和宫缩数据
    private ArrayList<Integer> fhrValues;
    private ArrayList<Integer> tocoValues;

    /**
     * Marker lists drawn by onDraw: notifyRecords above the trace, autoRecords below it with the
     * wave paint, and wakeRecords with the data line paint.
     */
    private ArrayList<FetalRecords> notifyRecords;
    private ArrayList<FetalRecords> wakeRecords;
    private ArrayList<FetalRecords> autoRecords;

    /**
     * 正常数据线颜色,波形颜色,时间刻盘上文字颜色
     */
    private static final int DEFAULT_DATA_LINE_COLOR = Color.parseColor("#6d696a");
    private static final int DEFAULT_MINUTE_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_WAVE_COLOR = Color.parseColor("#83D279");

    private Paint dataLinePaint;
    private Paint waveLinePaint;
    private Paint minuteTextPaint;

    public FHRAndTocoScrollLineView(Context context) {
        super(context);
    }

    public FHRAndTocoScrollLineView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public FHRAndTocoScrollLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartLineView, defStyleAttr, 0);

        int colorDataLine = a.getColor(R.styleable.FHRAndTocoChartLineView_adDataLineColor, DEFAULT_DATA_LINE_COLOR);
        int colorMinuteText = a.getColor(R.styleable.FHRAndTocoChartLineView_adMinuteTextColor, DEFAULT_MINUTE_TEXT_COLOR);
        float widthDataLine = a.getDimension(R.styleable.FHRAndTocoChartLineView_adDataLineWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        a.recycle();

        // These paints are created in init, which must already have run. Unset attributes fall
        // back to the defaults and a 1dp line width.
        dataLinePaint.setColor(colorDataLine);
        dataLinePaint.setStrokeWidth(widthDataLine);
        minuteTextPaint.setColor(colorMinuteText);
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics dm = getDisplayMetrics();
        dataLinePaint = new Paint();
        waveLinePaint = new Paint();

        dataLinePaint.setAntiAlias(true);
        waveLinePaint.setAntiAlias(true);

        minuteTextPaint = new Paint(dataLinePaint);
        minuteTextPaint.setColor(DEFAULT_DATA_LINE_COLOR);
        minuteTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));

        dataLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        waveLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));

        dataLinePaint.setColor(DEFAULT_MINUTE_TEXT_COLOR);
        waveLinePaint.setColor(DEFAULT_WAVE_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int DEFAULT_WIDTH_LINE_VIEW = super.getViewWidth();
        final int width = DEFAULT_WIDTH_LINE_VIEW;
        // Height comes from getViewHeight3 of the base width, so added minutes only change the
        // width.
        int height = getViewHeight3(width);

        // Width is the base width plus the wave width, so the view grows as minuteCount rises and
        // the host scroll view can scroll across it.
        setMeasuredDimension((int) getWaveWidth() + width, height);
        Log.e("onMeasure1", "FHRAndTocoScrollLineView width" + DEFAULT_WIDTH_LINE_VIEW);
        Log.e("onMeasure1", "FHRAndTocoScrollLineView getWaveWidth" +  (int) getWaveWidth() );
        Log.e("onMeasure1", "FHRAndTocoScrollLineView width" + width + (int) getWaveWidth() + "  height" + height);
        Log.w(TAG, String.format("--onMeasure ---- width = %d,height = %d", width , height));
    }

    /**
     * Returns the parent's width without the wave part, while getViewWidth below includes it.
     */
    @Override
    protected int getBaseViewWidth() {
        return super.getViewWidth();
    }

    @Override
    public int getViewWidth() {
        return (int) (getWaveWidth() + super.getViewWidth());
    }

    public float getWaveWidth() {
        // Three columns per minute past startScrollTime. With the defaults 3 and 3 this is 0; at
        // minuteCount 5 with 30px columns it is (5 - 3) * 30 * 3 = 180px.
        return (minuteCount - startScrollTime) * columnWidth * 3;
    }

    @Override
    public int getVerticalLineNumber() {
        // The grid gains three lines per extra minute, matching the wave width.
        return mHorzontalCount + (minuteCount - startScrollTime) * 3;
    }

    public void setFullScrollListener(FullScrollListener3 fullScrollListener) {
        this.fullScrollListener = fullScrollListener;
    }

    /**
     * Running total and count of non-zero heart rate samples; only addData adds to them,
     * refreshData does not.
     */
    private int average = 0;
    private double sum = 0;
    private int nonZeroCount = 0;

    /**
     * Minutes the chart shows before it starts widening; this is subtracted from minuteCount in
     * the width math.
     */
    private int startScrollTime = 3;//启动绘图的时长

    private int intervalTime = 1;

    /**
     * Minutes of room the chart has, at 120 samples per minute. It starts at 3 and only grows
     * until clean or restView sets it back to 3.
     */
    private int minuteCount = 3;

    /**
     * 0 after notify, 1 after notifyAuto.
     */
    private int displayMode = 0;

    private boolean enabled = true;

    private int pendingCount = 0;

    public void setStartScrollTime(int startScrollTime) {
        this.startScrollTime = startScrollTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * 添加一个值,用于视图更新
     */
    public void addData(int fhr) {
        addData(fhr, 0);
    }

    /**
     * 添加一个值,用于视图更新
     */
    public void addData(int fhr, int toco) {
        // Lists are created on first use. addData(fhr) stores 0 as its toco value.
        if (fhrValues == null) {
            fhrValues = new ArrayList<>();
        }
        if (isHaveToco() && tocoValues == null) {
            tocoValues = new ArrayList<>();
        }

        fhrValues.add(fhr);
        if (tocoValues != null)
            tocoValues.add(toco);
        // Zero samples are left out of the average.
        if (fhr != 0) {
            sum += fhr;
            nonZeroCount++;
        }
        // An exact match suits one-at-a-time adds: with minuteCount 3, the 360th sample raises it
        // to 4 and widens the view by three columns.
        if (fhrValues.size() == minuteCount * 120) {
            minuteCount++;//自动拓展宽度
            requestLayout();
            if (fullScrollListener != null) {
                fullScrollListener.onFullScroll();
            }
        }
        invalidate();
    }

    /**
     * 更新胎心和宫缩数据
     */
    public void refreshData(final List<Integer> fhr, final List<Integer> toco, boolean clean) {
        if (fhrValues == null) {
            fhrValues = new ArrayList<>();
        }
        if (isHaveToco() && tocoValues == null) {
            tocoValues = new ArrayList<>();
        }
        if (clean) {
            fhrValues.clear();
            if (tocoValues != null) {
                tocoValues.clear();
            }
        }
        fhrValues.addAll(fhr);
        if (tocoValues != null) {
            tocoValues.addAll(toco);
        }
        if (clean) {
            // A clean load sizes minuteCount to the data: 250 samples give 250 / 120 + 1 = 3. The
            // count is only raised here, never lowered.
            int expectMinutes = fhrValues.size() / 120 + 1;
            if (expectMinutes >= minuteCount) {
                minuteCount = expectMinutes;
                requestLayout();
                // The full-scroll notice is posted 100ms later instead of being sent at once.
                postDelayed(new FullScrollNotifier(this), 100);
            }
        } else {
            // >= is used because addAll can jump past the boundary. minuteCount then covers every
            // whole minute plus the current one.
            if (fhrValues.size() >= minuteCount * 120) {
                // For example, 500 samples give 500 / 120 + 1 = 5.
                minuteCount = fhrValues.size() / 120 + 1;//自动拓展宽度
                requestLayout();
                if (fullScrollListener != null)
                    fullScrollListener.onFullScroll();
            }
        }
        invalidate();
    }

    public void notify(ArrayList<FetalRecords> notifyRecords) {
        this.notifyRecords = notifyRecords;
        displayMode = 0;
        invalidate();
    }

    public void notifyAuto(ArrayList<FetalRecords> autoRecords) {
        this.autoRecords = autoRecords;
        displayMode = 1;
        invalidate();
    }

    public void wakeUp(ArrayList<FetalRecords> wakeRecords) {
        this.wakeRecords = wakeRecords;
        invalidate();
    }

    public int getAverage() {
        // The division is done in double. With no non-zero samples, 0.0 / 0 is NaN, and the int
        // cast turns that into 0.
        average = (int) (sum / nonZeroCount);
        return average;
    }

    /**
     * 把胎心断联修复
     */
    @SuppressWarnings("ConstantConditions")
    public void fix(int rangeMin1, int rangeMax1) {
        int problem = 0;

        // Walks back from rangeMax1 - 1 and zeroes each sample equal to the one before it. It
        // stops at the first change and never zeroes index rangeMin1. The list must hold at least
        // rangeMax1 samples. For ..., 140, 150, 150, 150 ending at rangeMax1, the last two become
        // 0 and the first 150 stays.
        for (int i = rangeMax1 - 1; i > rangeMin1; i--) {
            if (fhrValues.get(i).intValue() == fhrValues.get(i - 1).intValue()) {
                fhrValues.set(i, 0);
                problem++;
            } else {
                break;
            }
        }

        if (problem > 0) {
            // Redraws only if at least one sample was zeroed.
            invalidate();
        }
    }

    /**
     * Resets data, the notify and auto markers, the average and the width, but keeps wakeRecords
     * and the scroll position.
     */
    public void clean() {
        if (fhrValues != null)
            fhrValues.clear();
        if (tocoValues != null)
            tocoValues.clear();
        if (notifyRecords != null)
            notifyRecords.clear();
        if (autoRecords != null)
            autoRecords.clear();
        minuteCount = 3;
        sum = 0;
        average = 0;
        nonZeroCount = 0;
        requestLayout();
        invalidate();
    }

    private int getCurrentTime() {
        // Whole minutes of samples recorded; for example, 250 samples give 2.
        return fhrValues.size() / 120;
    }

    public boolean isFirst() {
        if (fhrValues == null) {
            return true;
        } else {
            return fhrValues.size() == 0;
        }
    }

    public List<Integer> getFhrData() {
        return fhrValues;
    }

    public List<Integer> getTocoData() {
        return tocoValues;
    }

    //绘图按画图准备列表
    //1 胎心数组  fhrValues
    //2 宫缩数组  tocoValues
    //3 点状标识  notifyRecords
    //4 bar标识   autoRecords

    /**
     * 绘图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order sets the layering: grid, minute labels, traces, then movement markers on
        // top.
        super.onDraw(canvas);

        //绘制底部文字
        drawMinuteLabels(canvas, minuteTextPaint, 0);

        //绘制折线
        drawLineChar(canvas);

        //绘制点围和bar
        drawFetalMovesAbove(canvas, dataLinePaint, notifyRecords, 0);
        drawFetalMovesBelow(canvas, waveLinePaint, autoRecords, 0);
        drawWakeUpMoves(canvas, dataLinePaint, wakeRecords, 0);
    }

    /**
     * 是否已有超过60个胎心数据
     */
    public boolean getDataList() {
        if (fhrValues == null) {
            return false;
        }
        // True only from the 61st sample on.
        return fhrValues.size() > 60.0F;
    }

    /**
     * 是否已有一分钟的胎心数据
     */
    public boolean isOneMinuteData() {
        if (fhrValues == null) {
            return false;
        }
        return fhrValues.size() >= 120;
    }

    public boolean isLongerThanMinute(int minute) {
        if (fhrValues == null) {
            return false;
        }
        return fhrValues.size() >= minute * 120;
    }

    public boolean isOneMinuteDataAbnormal() {
        if (fhrValues == null) {
            return false;
        }
        // True only at exactly 120 samples, with nothing non-zero counted into sum by addData.
        return fhrValues.size() == 120 && sum == 0;
    }

    //绘制曲线
    //1 以曲线形式描述胎心数据暨宫缩数据
    public void drawLineChar(Canvas canvas) {
        //1 绘制胎心图形
        drawTrace(canvas, dataLinePaint, fhrValues, true);
        //2 绘制宫缩图形
        drawTrace(canvas, dataLinePaint, tocoValues, false);
    }

    @Override
    protected Paint getTextPaint() {
        return minuteTextPaint;
    }

    @Override
    public void restView() {
        // FHR and toco data, the average and minuteCount reset.
        if (fhrValues != null) {
            fhrValues.clear();
            average = 0;
            nonZeroCount = 0;
            sum = 0;
        }
        if (tocoValues != null) {
            tocoValues.clear();
        }
        minuteCount = 3;
        requestLayout();
        // Unlike clean, this keeps the movement records and also returns the scroll to x 0.
        scrollTo(0, getScrollY());
        invalidate();
    }

}
