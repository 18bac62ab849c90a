/*
 * Frame layout that inflates the premature chart layout once and wires the scroll line view to its
 * ruler view. It fixes both views to the screen width minus this layout's horizontal padding.
 * Minute growth in the line view reaches this layout through PrematureChartEventForwarder. Scroll
 * callbacks and touches on the horizontal scroll view go to the helpers created in bindCallbacks.
 * getWaveFraction converts a scroll position into a 0 to 1 share of the line view's wave width.
 */
package com.daltalix.chart.premature;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.daltalix.chart.R;
import com.daltalix.chart.FullScrollListener3;
import com.daltalix.chart.ScrollListener;
import com.daltalix.chart.ruler.ObserveHorizontalScrollView;

/**
 * Layout holding the scrollable premature chart and its ruler.
 */
public class PrematureFetalHeartChart extends FrameLayout {

    ObserveHorizontalScrollView scrollView;
    private PrematureFHRAndTocoScrollLineView lineView;
    ScrollListener scrollListener;
    FullScrollListener3 fullScrollListener;
    boolean scrolling;
    private boolean inflated = false;

    public PrematureFetalHeartChart(final Context context) {
        super(context);
    }

    public PrematureFetalHeartChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PrematureFetalHeartChart(final Context context, final AttributeSet attrs,
                                    final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A view created in code gets no onFinishInflate from XML inflation, so it is called here to
     * build the children.
     */
    public static PrematureFetalHeartChart build(Context context) {
        PrematureFetalHeartChart t3FetalHeartChart = new PrematureFetalHeartChart(context);
        t3FetalHeartChart.onFinishInflate();
        return t3FetalHeartChart;
    }

    @Override
    protected void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the children again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), getLayout(), this);

            scrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
            lineView = (PrematureFHRAndTocoScrollLineView) findViewById(R.id.angelDoctor_chartView);
            PrematureFHRAndTocoRulerChartView rulerView = (PrematureFHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);
            lineView.bindView(rulerView);

            final Resources resources = getResources();
            final DisplayMetrics display = resources.getDisplayMetrics();

            // Uses the padding at this moment, so padding changed later does not update the fixed
            // width.
            int technicalWidth = display.widthPixels - getPaddingLeft() - getPaddingRight();

            lineView.setFixViewWidth(technicalWidth);
            rulerView.setFixViewWidth(technicalWidth);

            lineView.setFullScrollListener(new PrematureChartEventForwarder(this));

        }

        // Runs on every call, installing fresh scroll and touch listeners each time.
        bindCallbacks();

        super.onFinishInflate();
    }

    /**
     * set full scroll listener,
     *
     * @param fullScrollListener
     * @see FullScrollListener3
     */
    public void setFullScrollListener(FullScrollListener3 fullScrollListener) {
        this.fullScrollListener = fullScrollListener;
    }

    protected int getLayout() {
        return R.layout.layout_premature_fetal_heat;
    }

    public void setRatio(float fhrRatio, float tocoRatio) {
        lineView.setRatio(fhrRatio, tocoRatio);
    }

    public void setHaveToco(boolean haveToco) {
        lineView.setHaveToco(haveToco);
    }

    public PrematureFHRAndTocoScrollLineView getLineView() {
        return lineView;
    }

    public View getScrollView() {
        return scrollView;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void bindCallbacks() {
        scrollView.setCallbacks(new PrematureRulerScrollListener(this));
        scrollView.setOnTouchListener(new PrematureChartTouchListener(this));
    }

    /**
     * Example: with a wave width of 300, position 150 gives 0.5, position 450 is clamped to 1, and
     * negative positions to 0. A zero wave width returns 0 rather than dividing by it.
     */
    final float getWaveFraction(int rulerPosition) {
        if (lineView.getWaveWidth() == 0)
            return 0.0f;

        float waveWidth = rulerPosition / lineView.getWaveWidth();

        if (waveWidth < 0) {
            waveWidth = 0;
        }
        if (waveWidth > 1) {
            waveWidth = 1;
        }
        return waveWidth;
    }

}
