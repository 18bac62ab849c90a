/*
 * A scrolling chart that stores fetal heart rate samples at 20 per minute, plus contraction (toco)
 * samples when isHaveToco() holds, and widens itself as the recording grows. addData and
 * refreshData append samples. When the stored count reaches the minutes held in startTime,
 * startTime moves forward and requestLayout makes onMeasure add three columns for each minute
 * beyond mStartScrollTime. The FullScrollListener is then notified. onDraw paints minute labels,
 * the sample lines and the fetal-movement and wake-up marker lists over the base chart. clean and
 * restView empty the samples and shrink the view back to its starting width.
 */
package com.daltalix.chart2.premature;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.daltalix.chart2.FullScrollListener;
import com.daltalix.chart2.R;
import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

public class PrematureFHRAndTocoScrollLineView extends PrematureFHRAndTocoChartView {

    public static final String TAG = "Dev.SLV";

    private static final int ONE_MINUTE_DATA_COUNT = 20;
    private static final int INTERVAL_TIME = 1;
    private static final float OVERTIME = 0.5F;
    private static final int START_SCROLL_TIME = 3;
    private static final int DATA_LINE_COLOR = Color.parseColor("#6d696a");
    private static final int MINUTE_TEXT_COLOR = Color.parseColor("#333333");
    private static final int MINUTE_TEXT_COLOR_AUTO = Color.parseColor("#83D279");
    /**
     * sum and RMSCount collect only the non-zero FHR values passed to addData, and getAverage
     * divides one by the other.
     */
    private int average = 0;
    private double sum = 0.00;
    private int RMSCount = 0;
    private int mStartScrollTime = START_SCROLL_TIME;
    private int mIntervalTime = INTERVAL_TIME;

    private Paint dataLinePaint;
    private Paint dataLinePaintAuto;
    private Paint textPaint;
    private ArrayList<Integer> list; //记录数据
    private ArrayList<Integer> tocoList;
    private ArrayList<FetalRecords2> fetalList;
    private ArrayList<FetalRecords2> fetalListAuto;
    private ArrayList<FetalRecords2> wakeUpList;
    private FullScrollListener mFullScrollListener;
    /**
     * The number of minutes the current width covers. It starts at START_SCROLL_TIME and grows as
     * samples fill it.
     */
    private int startTime = START_SCROLL_TIME;

    private int isAuto = 0; //0 普通，1自动
    private boolean isAutoResetOneMinute = true;
    private int mAutoResetCount = 0;

    public PrematureFHRAndTocoScrollLineView(Context context) {
        super(context);
    }


    public PrematureFHRAndTocoScrollLineView(Context context, AttributeSet attrs) {

        this(context, attrs, R.attr.adChartViewStyle);
    }

    /**
     * Styled attributes replace the line colour, line width and minute text colour set in init_.
     * The width falls back to 1dp.
     */
    public PrematureFHRAndTocoScrollLineView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartLineView, defStyle, 0);

        int dataLineColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adDataLineColor, DATA_LINE_COLOR);
        float dataLineWidth = a.getDimension(R.styleable.FHRAndTocoChartLineView_adDataLineWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        int textColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adMinuteTextColor, MINUTE_TEXT_COLOR);


        a.recycle();

        dataLinePaint.setColor(dataLineColor);
        dataLinePaint.setStrokeWidth(dataLineWidth);
        textPaint.setColor(textColor);
    }

    @Override
    protected void init_() {
        super.init_();

        DisplayMetrics dm = getDisplayMetrics();

        dataLinePaint = new Paint();
        dataLinePaintAuto = new Paint();

        dataLinePaint.setAntiAlias(true);
        dataLinePaintAuto.setAntiAlias(true);

        // textPaint is copied right after anti-aliasing is turned on, so it shares that flag but
        // not the stroke width or colour set below.
        textPaint = new Paint(dataLinePaint);

        textPaint.setColor(DATA_LINE_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, dm));

        dataLinePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));

        dataLinePaintAuto.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));


        dataLinePaint.setColor(MINUTE_TEXT_COLOR);
        dataLinePaintAuto.setColor(MINUTE_TEXT_COLOR_AUTO);
    }

    /**
     * 重写,使其宽度增大,可以使其水平滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's measure specs are ignored, and the width is the base width plus
        // getWaveWidth(). For example, a 1000 px base with startTime 5, mStartScrollTime 3 and
        // minHorizontal 20 px gives 1000 + 2 * 3 * 20 = 1120 px.
        int viewWidth = super.getViewWidth();

        int viewHeight = getHeight(viewWidth);

        setMeasuredDimension((int) (getWaveWidth()) + viewWidth, viewHeight);
        Log.w(TAG, String.format("--onMeasure ---- width = %d,height = %d", viewWidth, viewHeight));
    }

    /**
     * Returns the width without the added wave area, whereas the overridden getViewWidth below
     * includes it.
     */
    @Override
    protected int getBaseViewWidth() {
        return super.getViewWidth();
    }

    @Override
    public int getViewWidth() {
        return (int) (getWaveWidth() + super.getViewWidth());
    }

    /**
     * Adds three minHorizontal columns per minute of startTime beyond mStartScrollTime. The result
     * is 0 while the two are equal, and negative if mStartScrollTime is set above startTime.
     */
    public float getWaveWidth() {
        return (startTime - mStartScrollTime) * minHorizontal * 3;
    }

    @Override
    public int getVerticalLineNumber() {
        // Grows by three lines per extra minute, in step with getWaveWidth.
        return mHorzontalCount + (startTime - mStartScrollTime) * 3;
    }

    public void setFullScrollListener(FullScrollListener l) {
        this.mFullScrollListener = l;
    }

    /**
     * The value is only stored; it affects the width at the next layout, when onMeasure calls
     * getWaveWidth.
     */
    public void setStartScrollTime(int startScrollTime) {
        this.mStartScrollTime = startScrollTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.mIntervalTime = intervalTime;
    }

    public void addData(int fhr) {
        addData(fhr, 0);
    }

    /**
     * 增加记录
     *
     * @param fhr
     * @param toco
     */
    public void addData(int fhr, int toco) {
        if (list == null) {
            list = new ArrayList<Integer>();
        }
        // tocoList is created the first time data arrives while isHaveToco() is true. Before that,
        // toco values are dropped, so the two lists can differ in length.
        if (isHaveToco() && tocoList == null) {
            tocoList = new ArrayList<Integer>();
        }
        list.add(fhr);
        if (tocoList != null) {
            tocoList.add(toco);
        }
        // Zero FHR values are stored and drawn but are left out of the average.
        if (fhr != 0) {
            sum += fhr;
            RMSCount++;
        }

        // For example, with startTime 3 the 60th sample makes startTime 4, the layout widens by
        // three columns and the listener fires; the next trigger comes at 80 samples. The == test
        // fires once per minute boundary.
        if (list.size() == startTime * ONE_MINUTE_DATA_COUNT) {
            startTime += 1;
            this.requestLayout();
            if (mFullScrollListener != null) {
                mFullScrollListener.onFullScroll();
            }
        }
        invalidate();
    }

    /**
     * sum and RMSCount are not touched here, so getAverage covers only samples that arrived
     * through addData.
     */
    public void refreshData(List<Integer> fhr, List<Integer> toco, boolean isReplace) { // 历史记录进入，刷新数据，并往前滚屏
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isHaveToco() && tocoList == null) {
            tocoList = new ArrayList<Integer>();
        }
        if (isReplace) {
            list.clear();
            if (tocoList != null) {
                tocoList.clear();
            }
        }

        list.addAll(fhr);
        if (tocoList != null) {
            tocoList.addAll(toco);
        }

        if (isReplace) {
            // For example, 130 stored samples give 130 / 20 + 1 = 7 minutes. Because of the >=
            // test, a replace never shrinks startTime: 20 samples give 2 and leave a larger
            // startTime unchanged.
            int time = list.size() / ONE_MINUTE_DATA_COUNT + 1;
            if (time >= startTime) {
                startTime = time;
                this.requestLayout();
                // The listener is called 100 ms later through the view's message queue, not within
                // this call.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFullScrollListener != null) {
                            mFullScrollListener.onFullScroll();
                        }
                    }
                }, 100);
            }
        } else {
            // Appending moves startTime forward past every full minute that is now stored, so
            // addData's check keeps working afterwards.
            int time = list.size() / ONE_MINUTE_DATA_COUNT + 1;
            if (time > startTime) {
                startTime = time;
                this.requestLayout();
                if (mFullScrollListener != null) {
                    mFullScrollListener.onFullScroll();
                }
            }
        }

        invalidate();
    }

    private void scrollAnimation() {

        final int len = mIntervalTime * 20;
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(400);
        animator.setObjectValues(len, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setEvaluator(new IntEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            int tem = len - 1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (Integer) animation.getAnimatedValue();
                if (num == 120) {
                    return;
                }
                tem = num - 1;

                invalidate();
            }
        });

        animator.start();
    }

    /**
     * 后期考虑是否使用
     */
    private void clearFront() {

        final int len = mIntervalTime * 20;
        for (int i = 0; (len - i) > 0; i++) {
        }
    }

    public void notify(ArrayList<FetalRecords2> list) {
        // The caller's list is kept by reference, so clean() clearing fetalList also empties the
        // caller's list.
        this.fetalList = list;
        isAuto = 0;
        invalidate();
    }

    public void notifyAuto(ArrayList<FetalRecords2> list) {
        this.fetalListAuto = list;
        isAuto = 1;
        invalidate();
    }

    public void wakeUp(ArrayList<FetalRecords2> list) {
        // clean and restView never clear this list, so wake-up markers stay until a new list is
        // set.
        this.wakeUpList = list;
        invalidate();
    }

    public int getAverage() {
        // Uses double division, so samples 140, 0 and 150 give 290 / 2 = 145. With no non-zero
        // samples it computes 0 / 0.0 = NaN, which the int cast turns into 0.
        average = (int) (sum / RMSCount);
        return average;
    }

    /**
     * Walks back from index e - 1 and zeroes each sample equal to its predecessor, stopping at the
     * first difference or at index s + 1. For example, with list[5..8] = 130, 140, 140, 140,
     * fix(5, 9) zeroes indices 8 and 7 and keeps 6. The comparisons read list[i - 1] before it is
     * changed. sum still includes the zeroed values.
     */
    public void fix(int s, int e) {
        int len = 0;
        for (int i = e - 1; i > s; i--) {
            int cnt = list.get(i);
            int pre = list.get(i - 1);
            if (cnt == pre) {
                list.set(i, 0);
                len++;
            } else {
                break;
            }
        }
        if (len > 0) {
            invalidate();
        }
    }

    /**
     * Unlike restView, this also clears both fetal-movement lists and does not scroll.
     */
    public void clean() {
        if (list != null) {
            list.clear();
        }
        if (tocoList != null) {
            tocoList.clear();
        }
        if (fetalList != null) {
            fetalList.clear();
        }
        if (fetalListAuto != null) {
            fetalListAuto.clear();
        }
        startTime = START_SCROLL_TIME;
        sum = 0;
        average = 0;
        RMSCount = 0;
        this.requestLayout();
        invalidate();
    }

    private int getCurrentTime() {
        return list.size() / 120;
    }

    public boolean isFirst() {
        if (list == null) return true;
        return list.size() == 0;
    }

    public List<Integer> getFhrData() {
        // Returns the live list, so any change a caller makes affects drawing and the size checks.
        return list;
    }

    public List<Integer> getTocoData() {
        return tocoList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Minute labels and sample lines are drawn before the three marker lists, so the markers
        // appear on top.
        drawMinutes(canvas, textPaint, 0);
        drawLineChar(canvas);

        drawFetalMove(canvas, dataLinePaint, fetalList, 0);
        drawFetalMoveAuto(canvas, dataLinePaintAuto, fetalListAuto, 0);
        drawWakeUp(canvas, dataLinePaint, wakeUpList, 0);

    }

    public boolean getDataList() {
        if (list == null) {
            return false;
        }
        // True once more than 10 samples are stored.
        return list.size() > 10.f;
    }

    /**
     * 展示一分钟数据
     */
    public boolean isOneMinuteData() {
        if (list == null) {
            return false;
        }
        return list.size() >= ONE_MINUTE_DATA_COUNT;
    }

    /**
     * @return the canScrollCount
     */
    private int canScrollCount() {
        return mStartScrollTime * ONE_MINUTE_DATA_COUNT;
    }

    /**
     * 判断记录是否超过了指定的分钟
     *
     * @param minute
     */
    public boolean isLongerThanMinute(int minute) {
        if (list == null) {
            return false;
        }
        // For example, minute 10 needs at least 200 samples.
        return list.size() >= minute * ONE_MINUTE_DATA_COUNT;
    }

    /**
     * 第一分钟数据都是零时说明数据为零
     */
    public boolean isOneMinuteDataAbnormal() {
        if (list == null) {
            return false;
        }
        // True only at exactly 20 samples with sum at zero. Since sum counts only non-zero addData
        // values, this holds when the first minute was all zeros or arrived through refreshData.
        return list.size() == ONE_MINUTE_DATA_COUNT && sum == 0;
    }

    public void drawLineChar(Canvas canvas) {
        // Both series share dataLinePaint, so the FHR and toco lines have the same colour and
        // width.
        drawLine(canvas, dataLinePaint, list, true);

        drawLine(canvas, dataLinePaint, tocoList, false);
    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public void restView() {
        // The FHR and toco samples, the average state and startTime are reset. The marker lists
        // keep their values.
        if (list != null){
            list.clear();
            average = 0;
            RMSCount = 0;
            sum = 0;
        }
        if (tocoList != null) {
            tocoList.clear();
        }
        startTime = START_SCROLL_TIME;
        // requestLayout shrinks the width back to the starting size, and scrollTo returns to the
        // left edge while keeping the vertical offset.
        this.requestLayout();
        scrollTo(0, getScrollY());
        invalidate();
    }
}
