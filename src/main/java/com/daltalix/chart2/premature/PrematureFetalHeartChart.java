/*
 * Wraps an inflated layout of a horizontal scroll view, a scrolling heart-rate and toco line view
 * and a ruler view, and reports scroll position to an outside ScrollListener as a fraction of the
 * wave width. The line view is bound to the ruler, and both get the same fixed width. When the
 * line view signals a full scroll, the container jumps to its right edge and the signal is passed
 * on to the outside FullScrollListener. Touch state decides when onScroll fires, and a per-frame
 * poll after lift-off decides when onScrollStop fires. When built in code, build() must run first,
 * since the setters and getters use views found during inflation.
 */
package com.daltalix.chart2.premature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart2.FullScrollListener;
import com.daltalix.chart2.R;
import com.daltalix.chart2.ScrollListener;
import com.daltalix.chart2.ruler.Callbacks;
import com.daltalix.chart2.ruler.ObserveHorizontalScrollView;

public class PrematureFetalHeartChart extends FrameLayout{

    private boolean alreadyInflated_ = false;

    private ObserveHorizontalScrollView horizontalScrollView;
    private PrematureFHRAndTocoScrollLineView mFHRAndTocoChartLineView;
    private boolean isFingerOn;
    private FullScrollListener mFullScrollListener;


    public PrematureFetalHeartChart(Context context,AttributeSet attributeSet,int defStyle){
        super(context,attributeSet,defStyle);
    }

    public PrematureFetalHeartChart(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public PrematureFetalHeartChart(Context context){
        super(context);
    }

    /**
     * Building in code skips XML inflation, so onFinishInflate is called by hand to inflate the
     * layout and wire the child views before the chart is returned.
     */
    public static PrematureFetalHeartChart build(Context context){
        PrematureFetalHeartChart view = new PrematureFetalHeartChart(context);
        view.onFinishInflate();
        return view;
    }


    protected void onFinishInflate(){
        // The flag keeps the layout from being inflated twice when build() has already called
        // onFinishInflate and the framework calls it again.
        if(!alreadyInflated_){
            alreadyInflated_ = true;
            inflate(getContext(),getLayout(),this);

            horizontalScrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
            mFHRAndTocoChartLineView = (PrematureFHRAndTocoScrollLineView) findViewById(R.id.angelDoctor_chartView);
            PrematureFHRAndTocoRulerChartView mFHRAndTocoChartView = (PrematureFHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

            // Binding happens before any data arrives, so the line view can drive the ruler from
            // its first draw.
            mFHRAndTocoChartLineView.bindView(mFHRAndTocoChartView);


            // The width is the screen width minus this view's horizontal padding, for example 1080
            // - 16 - 16 = 1048 pixels, and it is given to both child views so they match.
            int width = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
            mFHRAndTocoChartLineView.setFixViewWidth(width);
            mFHRAndTocoChartView.setFixViewWidth(width);

            mFHRAndTocoChartLineView.setFullScrollListener(new FullScrollListener() {
                @Override
                public void onFullScroll() {
                    // Posting the scroll runs it on a later turn of the UI thread rather than
                    // inside the line view's callback.
                    horizontalScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            horizontalScrollView.fullScroll(FOCUS_RIGHT);
                        }
                    });

                    if(mFullScrollListener!=null){
                        mFullScrollListener.onFullScroll();
                    }


                }
            });
        }


        afterView();
        super.onFinishInflate();
    }

    public void setFullScrollListener(FullScrollListener listener){
        mFullScrollListener = listener;
    }


    protected int getLayout(){
        return R.layout.layout_premature_fetal_heat2;
    }


    public void setRatio(float hRatio,float tocoRatio){
        mFHRAndTocoChartLineView.setRatio(hRatio,tocoRatio);
    }

    public void setHaveToco(boolean haveToco){
        mFHRAndTocoChartLineView.setHaveToco(haveToco);
    }


    public PrematureFHRAndTocoScrollLineView getLineView() {
        return mFHRAndTocoChartLineView;
    }

    public View getScrollView(){
        return horizontalScrollView;
    }


    private ScrollListener mScrollListener;

    public void setScrollListener(ScrollListener listener){
        mScrollListener = listener;
    }


    private void afterView(){
        horizontalScrollView.setCallbacks(new Callbacks(){

            @Override
            public void onScrollChanged(int scrollX) {
                // Requiring a finger on the screen keeps programmatic scrolls, such as the jump to
                // the right edge, from being reported as user scrolling.
                if(mScrollListener!=null && isFingerOn){
                    mScrollListener.onScroll(getProgress(scrollX));
                }
            }
        });

        horizontalScrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    isFingerOn = true;
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // After lift-off, the scroll position is polled once a frame until two reads
                    // match, then the stop is reported.
                    postOnAnimation(runnable);
                    isFingerOn = false;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still handles
                // the drag and fling itself.
                return false;
            }

            // This field belongs to the touch listener and is shared with the polling runnable
            // across gestures.
            private int lastX = 0;

            // polls until the scroll position settles, then reports the stop
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // For a fling that ends at 300 with lastX at 0, the first poll sees a change
                    // and stores 300, and the next frame reads 300 again and reports the stop.
                    if(lastX == horizontalScrollView.getScrollX()){
                        handleStop(horizontalScrollView);
                    }else{
                        postOnAnimation(runnable);
                        lastX = horizontalScrollView.getScrollX();
                    }
                }
            };

            private void handleStop(Object nowView) {
                HorizontalScrollView scrollView = (HorizontalScrollView) nowView;
                int scrollX = scrollView.getScrollX();
                if(mScrollListener!=null){
                    mScrollListener.onScrollStop(getProgress(scrollX));
                }
            }
        });
    }

    /**
     * The result is scrollX divided by the wave width, clamped to 0..1; for example, 500 / 2000
     * gives 0.25. A zero wave width returns 0 instead of dividing.
     */
    private float getProgress(int scrollX){
        if(mFHRAndTocoChartLineView.getWaveWidth()==0f) return 0f;
        float value =   scrollX*1f/mFHRAndTocoChartLineView.getWaveWidth();
        if(value < 0) value = 0;
        if(value > 1) value = 1;

        return value;
    }

}
