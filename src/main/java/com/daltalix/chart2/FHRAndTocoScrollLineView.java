/*
 * A chart view that records fetal heart rate samples at 120 per minute, with optional contraction
 * (toco) samples, and widens itself as minutes fill up. addData and refreshData append to the
 * lists and raise startTime once the data reaches the current width. requestLayout then lets
 * onMeasure add getWaveWidth to the inherited base width, and a FullScrollListener is told so it
 * can scroll. onDraw paints minute labels, both curves and the movement, auto-detection and
 * wake-up markers from the same shared lists. clean and restView return the view to the starting
 * three minutes.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.daltalix.chart2.detail.FetalRecords2;

import java.util.ArrayList;
import java.util.List;

public class FHRAndTocoScrollLineView extends FHRAndTocoChartView {
    public static final String TAG = "Terry.SLV";
    private static final int DATA_LINE_COLOR = Color.parseColor("#6d696a");   // 曲线颜色
    private static final int MINUTE_TEXT_COLOR = Color.parseColor("#333333");   // 文字颜色
    private static final int MINUTE_TEXT_COLOR_AUTO = Color.parseColor("#83D279");   // 自动监测线颜色
    private static final float OVERTIME = 0.5f;
    private Paint dataLinePaint;
    private Paint dataLinePaintAuto;
    private Paint textPaint;
    /**
     * average only caches the last getAverage result; sum and RMSCount count only nonzero heart
     * rates passed to addData.
     */
    private int average = 0; //平均值
    private double sum = 0;
    private int RMSCount = 0; //加权次数
    /**
     * Minutes shown before widening starts; getWaveWidth and getVerticalLineNumber measure growth
     * as startTime minus this value.
     */
    private int mStartScrollTime = 3; //开始滚动的时间
    private int mIntervalTime = 1; //间隔多少分钟
    // 开始滚动的时间,每次滚动1分钟上下
    private int startTime = 3;
    /**
     * Heart rate samples, 120 per minute; null until the first addData or refreshData, and fix and
     * getCurrentTime assume it is non-null.
     */
    private ArrayList<Integer> list;
    /**
     * Created only when isHaveToco() is true; otherwise toco values passed in are dropped.
     */
    private ArrayList<Integer> tocoList;
    private ArrayList<FetalRecords2> fetalList; // 胎动
    private ArrayList<FetalRecords2> fetalListAuto; // 胎动
    private ArrayList<FetalRecords2> wakeUpList; //唤醒信息
    private FullScrollListener mFullScrollListener; //满屏滚动监听
    private int isAuto = 0;
    private static final int START_SCROLL_TIME = 3;     // 开始滚动的时间
    private static final int INTERVAL_TIME = 1;         // 间隔多少分钟
    private static final int ONE_MINUTE_DATA_COUNT = 120; // 每分钟数据个数

    private boolean isAutoResetOneMinute = true; //不正常的一分钟，自己复位
    private int mAutoResetCount = 0; //累加不正常次数
    public FHRAndTocoScrollLineView(Context context) {
        super(context);
    }
    /**
     * Passes the adChartViewStyle theme attribute as the default style, so a theme can restyle the
     * chart.
     */
    public FHRAndTocoScrollLineView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.adChartViewStyle);
    }
    public FHRAndTocoScrollLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 读取配置文件
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartLineView, defStyle, 0);
        int dataLineColor = ta.getColor(R.styleable.FHRAndTocoChartLineView_adDataLineColor, DATA_LINE_COLOR);
        float dataLineWidth = ta.getDimension(R.styleable.FHRAndTocoChartLineView_adDataLineWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        int textPaintColor = ta.getColor(R.styleable.FHRAndTocoChartLineView_adMinuteTextColor, MINUTE_TEXT_COLOR);
        // TypedArray must be recycled once its values are read.
        ta.recycle();
        dataLinePaint.setColor(dataLineColor);
        dataLinePaint.setStrokeWidth(dataLineWidth);
        textPaint.setColor(textPaintColor);
    }
    @Override
    protected void init_() {
        super.init_();
        DisplayMetrics dm = getDisplayMetrics();
        dataLinePaint = new Paint();//曲线画笔
        dataLinePaintAuto = new Paint();//自动检测画笔
        dataLinePaint.setAntiAlias(true);// 抗锯齿
        dataLinePaintAuto.setAntiAlias(true);// 抗锯齿
        // The copy takes dataLinePaint as it is now, with anti-aliasing but before its stroke
        // width and color are set below.
        textPaint = new Paint(dataLinePaint);//文字画笔 ,保留dataLinePaint属性
        textPaint.setColor(DATA_LINE_COLOR);//文字画笔颜色
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));

        dataLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));//曲线画笔粗细
        dataLinePaintAuto.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));//自动检测画笔粗细
        dataLinePaint.setColor(MINUTE_TEXT_COLOR); // 曲线画笔颜色
        dataLinePaintAuto.setColor(MINUTE_TEXT_COLOR_AUTO);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are not consulted; with startTime 5 and mStartScrollTime 3, two extra
        // minutes add 6 times minHorizontal to the base width.
        int width = super.getViewWidth();
        int height = getHeight(width);
        setMeasuredDimension((int) getWaveWidth() + width, height);
        Log.w(TAG, String.format("--onMeasure ---- width = %d,height = %d", width, height));
    }

    @Override
    protected int getBaseViewWidth() {
        return super.getViewWidth();
    }
    @Override
    public int getViewWidth() {
        // Reports the full scrollable width, while getBaseViewWidth returns the width without the
        // extra minutes.
        return (int) (getWaveWidth() + super.getViewWidth());
    }
    /**
     * 计算实际宽度
     *
     * @return
     */
    public float getWaveWidth() {
        // Zero while startTime equals mStartScrollTime, and negative if mStartScrollTime is set
        // above startTime.
        return minHorizontal * 3 * (startTime - mStartScrollTime);
    }
    //根據比例获取横竖线条数
    @Override
    public int getVerticalLineNumber() {
        int i = 3 * (startTime - mStartScrollTime);//每分钟3条线 * 滚动数
        return mHorzontalCount + i;
    }
    public void setFullScrollListener(FullScrollListener fullScrollListener) {
        mFullScrollListener = fullScrollListener;
    }
    /**
     * 设置开始呈现滚动效果的时间
     *
     * @param startScrollTime (分钟)
     */
    public void setStartScrollTime(int startScrollTime) {
        // Setting this does not request a layout, so the new value only shows on the next measure.
        mStartScrollTime = startScrollTime;
    }
    /**
     * 设置间隔多少分钟
     *
     * @param intervalTime (分钟)
     */
    public void setIntervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
    }
    /**
     * 更新数据
     *
     * @param data 参考addData 接口。
     */
    public void addData(int data) {
        addData(data, 0);
    }

    /**
     * 更新数据
     *
     * @param fhr  胎心值, 0:未佩戴或各种原因未测到胎心
     * @param toco
     */
    public void addData(int fhr, int toco) {
        if (list == null) { //数据为空的情况
            list = new ArrayList<Integer>();
        }
        if (isHaveToco() && tocoList == null) {
            tocoList = new ArrayList<>();
        }

        list.add(Integer.valueOf(fhr));
        if (tocoList != null) {
            tocoList.add(Integer.valueOf(toco));
        }
        // A zero means no reading, so it stays in the curve but is left out of the average.
        if (fhr != 0) {
            sum += fhr;
            RMSCount++;
        }
        // 数据满屏, 需要滚动
        if (list.size() == startTime * 120) {
            ++startTime;
            requestLayout();
            if (mFullScrollListener != null) {
                mFullScrollListener.onFullScroll();
            }
        }
        invalidate();
    }

    /**
     * 刷新数据，重画。
     *
     * @param datas
     * @param back  true 清空后重新加载数据, false 往后追加数据
     */
    public void refreshData(List<Integer> datas, List<Integer> tocoData, boolean back) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isHaveToco() && tocoList == null) {
            tocoList = new ArrayList<>();
        }
        if (back) {
            list.clear();
            if (tocoList != null) {
                tocoList.clear();
            }
        }
        list.addAll(datas);
        if (tocoList != null) {
            tocoList.addAll(tocoData);
        }
        if (back) { //重新加载 需要重新计算宽度
            // Counts whole minutes plus the one in progress, so 250 samples give 3; startTime only
            // grows here, and a shorter reload keeps the wider layout.
            int h = list.size() / 120 + 1;
            if (h >= startTime) {
                startTime = h;
                requestLayout();
                //延迟通知满屏滚动
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFullScrollListener != null) {
                            mFullScrollListener.onFullScroll();
                        }
                    }
                }, 100);
            }
        } else { //往后加
            // Raises startTime to cover every whole minute now held plus the one in progress.
            if (list.size() >= startTime * 120) {
                // For example, 400 samples with startTime 3 give 400 / 120 + 1 = 4.
                startTime = list.size() / 120 + 1;
                requestLayout();
                if (mFullScrollListener != null) {
                    mFullScrollListener.onFullScroll();
                }
            }
        }
        invalidate(); //重画
    }

    /**
     * 滚动动画
     */
    private void scrollAnimation() {
        // Animates an int linearly from mIntervalTime * 120 down to 1 over 400 ms, redrawing on
        // each frame except when the value is 120.
        final int len = mIntervalTime * 120;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(400);
        valueAnimator.setObjectValues(len, 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new IntEvaluator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int tem = len - 1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vl = (int) animation.getAnimatedValue();
                if (vl == 120) {
                    return;
                }
                --vl;
                tem = vl;
                FHRAndTocoScrollLineView.this.invalidate();
            }
        });
        valueAnimator.start();
    }

    private void clearFront() {
        for (int k = 0, len = mIntervalTime * 120; len - k > 0; k++) {
        }
    }
    /**
     * 设置胎动数据
     */
    public void notify(ArrayList<FetalRecords2> map) {
        // Keeps the caller's list object itself, so a later clean() empties that same list.
        this.fetalList = map;
        isAuto = 0;
        invalidate(); //重画
    }

    /**
     * 设置自动监测数据
     *
     * @param map
     */
    public void notifyAuto(ArrayList<FetalRecords2> map) {
        this.fetalListAuto = map;
        isAuto = 1;
        invalidate(); //重画
    }

    /**
     * 唤醒信息
     *
     * @param list
     */
    public void wakeUp(ArrayList<FetalRecords2> list) {
        wakeUpList = list;
        invalidate(); //重画
    }
    public int getAverage() { //获取平均值
        // For example, a sum of 420 over 3 readings gives 140; with no nonzero readings this is
        // 0.0 / 0, which is NaN, and the cast returns 0.
        average = (int) (sum / RMSCount);
        return average;
    }
    /**
     * 纠正
     *
     * @param start
     * @param end
     */
    public void fix(int start, int end) {
        int count = 0;
        // Walks back from end - 1 to start + 1, zeroing each sample that equals its left neighbour
        // and stopping at the first difference. For [140,150,150,150] with start 0 and end 4 the
        // result is [140,150,0,0]. end must not exceed the list size, and sum is left unchanged.
        for (int i = end - 1; i > start; i--) {
            if (list.get(i).intValue() == list.get(i - 1).intValue()) { //有数据一样表示有毛刺情况
                list.set(i, 0);
                count++;
            } else {
                break;
            }
        }
        if (count > 0) {
            invalidate();
        }
    }
    /**
     * 清除所有数据
     */
    public void clean() {
        if (list != null) {
            list.clear();
        }
        if (tocoList != null) {
            tocoList.clear();
        }
        // Marker lists are emptied in place, which also empties the lists the caller passed in;
        // wakeUpList is left as it is.
        if (fetalList != null) {
            fetalList.clear();
        }
        if (fetalListAuto != null) {
            fetalListAuto.clear();
        }
        // Back to three minutes, so with the default mStartScrollTime of 3 the extra width is zero
        // again.
        startTime = 3;
        sum = 0;
        average = 0;
        RMSCount = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 获取当前分钟数
     *
     * @return
     */
    private int getCurrentTime() {
        // Whole completed minutes only; 250 samples give 2.
        return list.size() / 120;
    }

    public boolean isFirst() {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }

    /**
     * 获取胎心数据
     *
     * @return
     */
    public List<Integer> getFhrData() {
        return list;
    }

    public List<Integer> getTocoData() {
        return tocoList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid from super is drawn first, so labels, curves and markers lie on top of it.
        super.onDraw(canvas);
        drawMinutes(canvas, textPaint, 0); //画时间
        drawLineChar(canvas);//画胎心\宫缩线
        drawFetalMove(canvas, dataLinePaint, fetalList, 0);
        drawFetalMoveAuto(canvas, dataLinePaintAuto, fetalListAuto, 0);
        drawWakeUp(canvas, dataLinePaint, wakeUpList, 0); //唤醒线
    }
    
    public boolean getDataList() {
        if (list == null) return false;
        
        // Only more than 60 samples, half a minute, count.
        return list.size() > (float) 60;
    }
    
    public boolean isOneMinuteData() {
        if (list == null) return false;
        
        return list.size() >= 120;
    }

    /**
     * 计算最大滚动距离
     *
     * @return
     */
    private int canScrollCount() {
        // Samples covered by the first mStartScrollTime minutes: 360 with the default of 3.
        return mStartScrollTime * 120;
    }

    public boolean isLongerThanMinute(int minute10) {
        // With minute10 = 10, at least 1200 samples are needed.
        return list == null ? false : list.size() >= (minute10 * 120);
    }
    
    public boolean isOneMinuteDataAbnormal() {
        //胎心都是0，
        if (list == null) {
            return false;
        }
        
        // True only at exactly 120 samples whose heart rates were all zero, because sum adds only
        // nonzero values from addData.
        return list.size() == 120 && sum == 0;
        
    }
    //绘制数值图线
    public void drawLineChar(Canvas canvas) {
        // Both curves share dataLinePaint; the flag is true for the heart rate list and false for
        // toco.
        drawLine(canvas, dataLinePaint, list, true);
        //宫缩
        drawLine(canvas, dataLinePaint, tocoList, false);
    }

    @Override
    protected Paint getTextPaint() {
        return textPaint;
    }

    /**
     * 重置视图，恢复到默认状态
     */
    @Override
    public void restView() {
        // The FHR and toco lists, the statistics and startTime are reset, so the width returns to
        // the starting three minutes. Markers keep their values.
        if (list != null) {
            list.clear();
            average = 0;
            RMSCount = 0;
            sum = 0;
        }
        if (tocoList != null) {
            tocoList.clear();
        }
        startTime = 3;
        requestLayout();
        // Returns to the left edge and keeps the vertical offset.
        scrollTo(0, getScrollY());
        invalidate();
    }
}
