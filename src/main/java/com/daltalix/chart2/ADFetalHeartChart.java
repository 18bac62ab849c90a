/*
 * A composite view that inflates a layout with a scroll view, a line chart and a ruler chart, and
 * links the two charts so that settings on the line chart also reach the ruler. Scroll positions
 * become a 0..1 progress value for a ScrollListener. Progress is reported while a finger is down,
 * and a per-frame check after the finger lifts reports when scrolling stops. The line chart's
 * full-scroll event scrolls to the right end and is then passed to an outside listener.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart2.ruler.Callbacks;
import com.daltalix.chart2.ruler.ObserveHorizontalScrollView;

public class ADFetalHeartChart extends FrameLayout {

    private FHRAndTocoScrollLineView mFHRAndTocoChartLineView;
    private ObserveHorizontalScrollView horizontalScrollView;
    /**
     * Written by the touch listener and read by the scroll callback, so scrolls are reported only
     * during a drag.
     */
    private boolean isFingerOn;
    /**
     * Keeps the inflate-and-bind step from running more than once.
     */
    private boolean alreadyInflated_ = false;
    private ScrollListener mScrollListener;
    private FullScrollListener mFullScrollListener;

    public ADFetalHeartChart(Context context) {
        super(context);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ADFetalHeartChart build(Context context) {
        ADFetalHeartChart chart = new ADFetalHeartChart(context);
        // Created in code, so inflation is started here by hand.
        chart.onFinishInflate();
        return chart;
    }

    /**
     * 初始化View
     */
    @Override
    protected void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), getLayout(), this);
            horizontalScrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);

            mFHRAndTocoChartLineView = (FHRAndTocoScrollLineView) findViewById(R.id.angelDoctor_chartView);
            FHRAndTocoRulerChartView mFHRAndTocoRulerChartView = (FHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

            // After this call, ratio and band settings made on the line chart also reach the
            // ruler.
            mFHRAndTocoChartLineView.bindView(mFHRAndTocoRulerChartView);

            // 测量屏幕宽度
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Both charts get the screen width minus this view's horizontal padding.
            int ideWidth = width - getPaddingLeft() - getPaddingRight();
            mFHRAndTocoChartLineView.setFixViewWidth(ideWidth);
            mFHRAndTocoRulerChartView.setFixViewWidth(ideWidth);

            mFHRAndTocoChartLineView.setFullScrollListener(new FullScrollListener() {
                @Override
                public void onFullScroll() {
                    // Posted so that the scroll runs on a later pass of the message queue, not in
                    // the middle of the listener call.
                    horizontalScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    });
                    if (mFullScrollListener != null) {
                        mFullScrollListener.onFullScroll();
                    }
                }
            });
        }
        // Runs on every call, replacing the scroll and touch listeners each time.
        afterView();
        super.onFinishInflate();
    }

    public void setFullScrollListener(FullScrollListener listener) {
        this.mFullScrollListener = listener;
    }

    protected int getLayout() {
        return R.layout.layout_ad_fetal_heat2;
    }

    /**
     * 设置控件的高度比例
     */
    public void setRatio(float fhr, float minifhr) {
        mFHRAndTocoChartLineView.setRatio(fhr, minifhr);
    }

    /**
     * 设置当前曲线是否有宫缩
     *
     * @param haveToco 是否有宫缩
     */
    public void setHaveToco(boolean haveToco) {
        mFHRAndTocoChartLineView.setHaveToco(haveToco);
    }

    /**
     * 获取曲线控件
     */
    public FHRAndTocoScrollLineView getLineView() {
        return mFHRAndTocoChartLineView;
    }

    public View getScrollView() {
        return horizontalScrollView;
    }

    public void setScrollListener(ScrollListener listener) {
        this.mScrollListener = listener;
    }

    private void afterView() {
        horizontalScrollView.setCallbacks(new Callbacks() {
            @Override
            public void onScrollChanged(int scrollX) {

                // Movement after the finger lifts, such as a fling, is reported only through
                // onScrollStop.
                if (mScrollListener != null && isFingerOn) {
                    mScrollListener.onScroll(getProgress(scrollX));
                }
            }
        });
        horizontalScrollView.setOnTouchListener(new OnTouchListener() {
            private int lastX = 0;
            // After the finger lifts, this checks once a frame until scrollX stops changing, then
            // reports the stop once.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // The same x on two checks in a row counts as stopped; for example, 300, 340,
                    // 360, 360 reports a stop at 360.
                    if (lastX == horizontalScrollView.getScrollX()) {
                        handleStop(horizontalScrollView);
                    } else {
                        // The next check is posted before lastX is updated, so it compares against
                        // this frame's value.
                        postOnAnimation(runnable);
                        lastX = horizontalScrollView.getScrollX();
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is not masked, so secondary-pointer events match neither branch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isFingerOn = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    postOnAnimation(runnable);
                    isFingerOn = false;
                }
                // Returning false lets the scroll view handle the touch itself.
                return false;
            }

            private void handleStop(Object v) {
                int scrollX = ((HorizontalScrollView) v).getScrollX();
                if (mScrollListener != null) {
                    mScrollListener.onScrollStop(getProgress(scrollX));
                }
            }
        });
    }

    private float getProgress(int scrollX) {
        // A zero width would make the division meaningless, so progress is 0.
        if (mFHRAndTocoChartLineView.getWaveWidth() == 0) {
            return 0f;
        }
        float p = scrollX / mFHRAndTocoChartLineView.getWaveWidth();
        // The result is clamped to 0..1.
        return p < 0 ? 0 : (p > 1 ? 1 : p);
    }
}
