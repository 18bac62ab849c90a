/*
 * Builds a scrolling live chart from heart rate and contraction samples that are added one at a
 * time. addData keeps every sample in a history list and a separate visible copy; once the visible
 * copy passes mStartScrollTime minutes, an animator trims mIntervalTime minutes from its front
 * over 400 ms and startTime moves forward so the minute labels and movement marks shift with it.
 * onDraw draws the labels, both curves and the movement and wake-up marks through the base class
 * helpers. The running sum and count of non-zero samples feed getAverage and the abnormal-data
 * check, and clean or restView reset all of this state.
 */
package com.daltalix.chart2;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;

import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

/**
 * 带滚动动画的胎心宫缩图表view
 */
public class FHRAndTocoChartLineView extends FHRAndTocoBaseChartView {
    /** 一分钟接收的点数 **/
    private static final int ONE_MINUTE_DATA_COUNT = PER_MIN_POINT;
    private static final float OVERTIME = 0.5f;
    /** 生成多长时间再滚动，默认3分钟 **/
    private static final int START_SCROLL_TIME = 3;
    /** 间隔时间，默认1分钟（动画移动间隔），建议值：一个格子的时间 **/
    private static final int INTERVAL_TIME = 1;

    /**
     * 数据线   #6d696a
     */
    private final static int DATA_LINE_COlOR = Color.parseColor("#6d696a");
    /**
     * 分钟    #333333
     */
    private final static int MINUTE_TEXT_COLOR = Color.parseColor("#333333");
    /**胎心*/
    private ArrayList<Integer> list, chartViewData;
    /**宫缩数据**/
    private ArrayList<Integer> tocoList, tocoViewList;
    /** 胎动 **/
    private ArrayList<FetalRecords2> fetalList, fetalListAuto, wakeUpList;

    /**
     * These fields have no initializer because init_ assigns them while the base constructor is
     * still running; an initializer here would run afterwards and set them back to null.
     */
    private Paint dataLinePaint, textPaint;
    private HorizontalScrollView scrollView;

    /**
     * Running total and count of non-zero heart rate samples; zeros are left out so gaps do not
     * pull the average down.
     */
    private int average = 0;
    private double sum = 0;

    private int RMSCount = 0;

    /** 生成多长时间再滚动，默认3分钟 **/
    private int mStartScrollTime = START_SCROLL_TIME;
    /** 间隔时间，默认1分钟（动画移动间隔），建议值：一个格子的时间 **/
    private int mIntervalTime = INTERVAL_TIME;

    /**
     * First minute shown on screen, passed to the label and mark helpers; it starts moving only
     * once scrolling begins.
     */
    private int startTime = 0;

    /**
     * Most recent scroll animator, kept so clean and restView can cancel it.
     */
    private ValueAnimator scrollAnimator;

    public FHRAndTocoChartLineView(Context context) {
        super(context);
    }

    public FHRAndTocoChartLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FHRAndTocoChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paints already exist here because the base constructor called init_.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartLineView, defStyleAttr, 0);

        int dataLineColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adDataLineColor, DATA_LINE_COlOR);
        float dataLineWidth = a.getDimension(R.styleable.FHRAndTocoChartLineView_adDataLineWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        int minuteTextColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adMinuteTextColor, MINUTE_TEXT_COLOR);
        a.recycle();

        /** 数据线Paint **/
        dataLinePaint.setColor(dataLineColor);
        // XML values replace the colours and width that init_ set, so only the one-argument
        // constructor keeps the init_ defaults.
        dataLinePaint.setStrokeWidth(dataLineWidth);
        /** 分钟字体颜色 **/
        textPaint.setColor(minuteTextColor);
   }
    @Override
    protected void init_() {
        // Called from the base constructor, before this class's constructor body runs.
        super.init_();
        /** 数据线Paint **/
        dataLinePaint = new Paint();
        dataLinePaint.setAntiAlias(true);

        // Copied after anti-aliasing is turned on, so the text paint inherits it; the stroke width
        // and colour set below apply only to the line paint.
        textPaint = new Paint(dataLinePaint);
        textPaint.setColor(DATA_LINE_COlOR);
        textPaint.setTextSize(sp2px(10));
        //设置线宽
        dataLinePaint.setStrokeWidth(dp2px(1));
        dataLinePaint.setColor(MINUTE_TEXT_COLOR);
    }

    /**
     * 设置起始滚动时间
     * @param startScrollTime
     */
    public void setStartScrollTime(int startScrollTime) {
        // Read on each addData, so the change takes effect with the next sample.
        mStartScrollTime = startScrollTime;
    }

    /**
     * 设置间隔时间
     * @param intervalTime
     */
    public void setIntervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
    }

    public void addData(int data) {
        // Records a contraction value of 0 alongside the heart rate sample.
        addData(data, 0);
    }

    /**
     *   加入胎心、宫缩数据，刷新图表
     * @param data 胎心数据
     * @param tocodata 宫缩数据
     */
    public void addData(int data, int tocodata) {
        // Both heart rate lists are created lazily on the first sample.
        if (list == null) {
            list = new ArrayList<>();
            chartViewData = new ArrayList<>();
        }
        // Contraction lists exist only if contractions were enabled when the first sample arrived.
        if(isHaveToco() && tocoList == null) {
            tocoList = new ArrayList<>();
            tocoViewList = new ArrayList<>();
        }
        list.add(data);
        if(tocoList != null) {
            tocoList.add(tocodata);
        }
        // Checked before the new sample is appended to the visible list; with the defaults, the
        // first scroll starts when 361 samples are visible.
        if (chartViewData.size() > canScrollCount()) {
            // Converts the total sample count to whole minutes and steps back so the remaining
            // visible minutes stay labelled: 361 samples give 3 - (3 - 1) = 1.
            startTime = getCurrentTime() - (mStartScrollTime - mIntervalTime);
            scrollAnimation();
        }
        // Appended after the trigger check, so the animator's later removals come from the front
        // of a list that already includes this sample.
        chartViewData.add(data);
        if(tocoViewList != null) {
            tocoViewList.add(tocodata);
        }
        if (data != 0) {
            // 数据为0时不再累加
            sum += data;
            RMSCount++;
        }
        invalidate();

    }

    /**
     * 滑动动画，完成上一帧运动到下一帧的过程
     */
    private void scrollAnimation() {
        final ValueAnimator animator = new ValueAnimator();
        // Number of samples to drop, one interval in minutes times 120 samples.
        final int len = mIntervalTime * PER_MIN_POINT;
        animator.setDuration(400);

        // Counts down from len to 0, so the total of all removals equals len.
        animator.setObjectValues(len, 0);

        animator.setInterpolator(new LinearInterpolator());
        animator.setEvaluator(new IntEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Value seen at the previous frame; each frame removes lastValue - value samples from
            // the front.
            int lastValue = len;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // A frame whose value is exactly 120 removes nothing and leaves lastValue
                // unchanged, so the next frame removes the skipped amount as well.
                if(value == 120) {
                    return;
                }
                for(; lastValue > value; lastValue--) {
                    chartViewData.remove(0);
                    if(tocoViewList != null) {
                        tocoViewList.remove(0);
                    }
                }
                lastValue = value;
                invalidate();

            }
        });
        scrollAnimator = animator;
        animator.start();

    }

    /**
     * 清理前几个数据
     */
    private void clearFront() {
        // Removes the same number of samples as the animation, but all at once.
        int need = (int) (mIntervalTime * PER_MIN_POINT);
        for(int i = 0; need - i > 0; i++) {
            chartViewData.remove(0);
            if(tocoViewList != null)
                tocoViewList.remove(0);
        }
    }

    /**
     * 刷新
     * @param records
     */
    public void notify(final ArrayList<FetalRecords2> records) {
        fetalList = records;
        invalidate();
    }

    public void notifyAuto(final ArrayList<FetalRecords2> records) {
        fetalListAuto = records;
        invalidate();
    }

    public void weakUp(final ArrayList<FetalRecords2> records) {
        wakeUpList = records;
        invalidate();
    }

    public int getAverage() {
        // Mean of the non-zero samples, truncated; with no such samples, 0.0 / 0 gives NaN, which
        // casts to 0.
        average = (int) (sum / RMSCount);
        return average;
    }

    public void clean() {
        if(scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if(list != null) {
            list.clear();
        }
        if(tocoList != null) {
            tocoList.clear();
        }
        if(chartViewData != null) {
            chartViewData.clear();
        }
        if(tocoViewList != null) {
            tocoViewList.clear();
        }
        if(fetalList != null) {
            fetalList.clear();
        }
        if(fetalListAuto != null) {
            fetalListAuto.clear();
        }
        startTime = 0;
        sum = 0;
        average = 0;
        RMSCount = 0;

        requestLayout();
        invalidate();
    }

    private int getCurrentTime() {
        // Whole minutes received, counted from the full history rather than the trimmed visible
        // list.
        return list.size() / PER_MIN_POINT ;
    }

    public boolean isFirst() {
        if(list == null) return true;
        return list.size() == 0;
    }

    public List<Integer> getFhrData() {
        return list;
    }

    public List<Integer> getTocoData() {
        return tocoList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets the layering: the labels go first, then the curves, then the marks on
        // top.
        super.onDraw(canvas);
        //画分钟
        drawMinutes(canvas, textPaint, startTime);
        //画胎心
        drawLineChar(canvas);
        //画胎动
        drawFetalMoveAuto(canvas, dataLinePaint, fetalListAuto, startTime);
        drawFetalMove(canvas, dataLinePaint, fetalList, startTime);
        //画唤醒
        drawWakeUp(canvas, dataLinePaint, wakeUpList, startTime);
    }

    public boolean getDataList() {
        if(list == null) return false;
        // True once more than 60 samples have arrived, half a minute of data.
        return list.size() > 60f;
    }

    /**
     * 是否是一分钟数据
     */
    public boolean isOneMinuteData() {
        if(list == null) return false;
        return list.size() >= PER_MIN_POINT;
    }

    /**
     * 可以滚动的数量
     * @return
     */
    private int canScrollCount() {
        // Visible samples allowed before scrolling starts; with the default of 3 minutes this is
        // 360.
        return mStartScrollTime * PER_MIN_POINT;
    }

    /**
     * 从接收到数据开始计时超过time的倍数分钟
     * @param time 倍数分钟
     */
    public boolean isLongerThanMinute(int time) {
        if(list == null) return false;
        // For example, time 2 needs at least 240 samples.
        return list.size() >= (PER_MIN_POINT* time);
    }

    /**
     * 一分钟数据加载无脉搏数据
     * @return
     */
    public boolean isOneMinuteDataAbnormal() {
        if(list == null) return false;
        // True only at exactly 120 samples when no non-zero value has been added to sum.
        return (list.size() == PER_MIN_POINT && sum == 0);
    }

    public void drawLineChar(Canvas canvas) {
        //画胎心
        drawLine(canvas , dataLinePaint, chartViewData, true);
        // Contraction points share the x mapping of the heart rate curve, so both curves stay
        // lined up sample by sample.
        drawLine(canvas, dataLinePaint, tocoViewList, false);
    }

    @Override
    protected Paint getTextPaint() {
        // Makes the base class measure the minute label band with the same paint used to draw the
        // labels.
        return textPaint;
    }

    public void restView() {
        if(scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (null != list) {
            list.clear();
            average = 0;
            RMSCount = 0;
            sum = 0;
        }
        if(chartViewData != null) {
            chartViewData.clear();
        }
        if(tocoList != null) {
            tocoList.clear();
        }
        if(tocoViewList != null) {
            tocoViewList.clear();
        }
        startTime = 0;
        // Only the horizontal scroll offset is reset; the vertical offset is kept.
        scrollTo(0, getScrollY());
        invalidate();
    }
}
