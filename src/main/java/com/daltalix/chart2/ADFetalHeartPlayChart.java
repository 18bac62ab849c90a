/*
 * Builds a fetal heart and TOCO playback chart from an inflated layout holding a custom horizontal
 * scroll view, a play chart view and a ruler view, then wires scrolling to a listener. Data, ratio
 * and guide-line calls pass straight to the child views. While a finger is down, each scroll
 * change is reported as a progress from 0 to 1. After release, a once-per-frame poll reports the
 * resting position when scrolling stops. getBitmap renders the scroll view and the ruler into a
 * PNG file.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart2.ruler.Callbacks;
import com.daltalix.chart2.ruler.ObserveHorizontalScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 天使医生胎心播放
 */

public class ADFetalHeartPlayChart extends FrameLayout{

    /**
     * Set on the first onFinishInflate call, so a later call does not inflate the layout or look
     * up the children again.
     */
    private boolean alreadyInflated_ = false;

    private ObserveHorizontalScrollView horizontalScrollView;
    private FHRAndTocoRulerChartView rulerChartView;
    private FHRAndTocoPlayChartView playChartView;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; scroll changes reach the listener
     * only while it is true.
     */
    private boolean isFingerOn;
    /**
     * May stay null; each call on it is null-checked first.
     */
    private ScrollListener mScrollListener;

    public ADFetalHeartPlayChart(Context context) { super(context); }
    public ADFetalHeartPlayChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public ADFetalHeartPlayChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * The constructor alone inflates nothing, so code-created instances call onFinishInflate here
     * by hand before any child field can be used.
     */
    public static ADFetalHeartPlayChart build(Context context){
        ADFetalHeartPlayChart result = new ADFetalHeartPlayChart(context);
        result.onFinishInflate();
        return result;
    }

    @Override
    protected void onFinishInflate() {
        if(!alreadyInflated_){
            alreadyInflated_ = true;
            inflate(getContext(), getLayout(), this);
            horizontalScrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
            playChartView = (FHRAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
            rulerChartView = (FHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);
            // Sizes the ruler to the play chart's height by editing its existing layout params
            // object in place.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rulerChartView.getLayoutParams();
            params.height = playChartView.getViewHeight();
            rulerChartView.setIsNeedGuildLine(true);
            playChartView.bindView(rulerChartView);
            // Scroll and touch hooks are attached only after all three child fields are assigned,
            // because their callbacks read those fields.
            afterView();
        }
        super.onFinishInflate();
    }

    protected int getLayout() {
        return R.layout.layout_ad_fetal_heart_paly2;
    }

    public void setScrollListener(ScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }

    /**
     * This setter and the ones below use the child fields directly, so build or XML inflation must
     * have run first; before that the fields are null.
     */
    public void setRatio(float xRatio, float yRatio) {
        playChartView.setRatio(xRatio, yRatio);
    }

    public void setNeedGuildLine(boolean isNeedGuildLine) {
        rulerChartView.setIsNeedGuildLine(isNeedGuildLine);
    }

    public void addData(ArrayList<Integer> recodHeart_list, ArrayList<Integer> tocoList) {
        playChartView.addData(recodHeart_list, tocoList);
    }

    public void addData(ArrayList<Integer> recodHeart_list, ArrayList<Integer> tocoList, ArrayList<Integer> fHeart_list) {
        // The three-list overload passes its lists to addTwinsData in the order they arrive.
        playChartView.addTwinsData(recodHeart_list,tocoList, fHeart_list);
    }

    public FHRAndTocoPlayChartView getPlayChartView(){
        return playChartView;
    }

    public FHRAndTocoRulerChartView getRulerView(){
        return rulerChartView;
    }
    public HorizontalScrollView getHorizontalView(){
        return horizontalScrollView;
    }
    private void afterView() {
        horizontalScrollView.setCallbacks(new Callbacks() {
            @Override
            public void onScrollChanged(int scrollX) {
                // Only finger-driven scrolling reaches onScroll; movement after release is
                // reported once through onScrollStop instead.
                if(mScrollListener != null && isFingerOn) mScrollListener.onScroll(getProgress(scrollX));
            }
        });
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastX = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    isFingerOn = true;
                }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // Polls once a frame. It stops once two polls in a row see the same scrollX.
                    // lastX carries over between gestures.
                    postOnAnimation(runnable);
                    isFingerOn = false;
                }
                // Returning false leaves the event unconsumed, so the scroll view still does its
                // own scrolling.
                return false;
            }

            // Polls the scroll position until it stops changing, then reports the stop
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Example: lastX is 0 and the view is at 400 on release. The first frame
                    // stores 400, the next sees 420 and stores it, and the next sees 420 again and
                    // reports getProgress(420).
                    if (lastX == horizontalScrollView.getScrollX()) {
                        handleStop(horizontalScrollView);
                    } else {
                        lastX = horizontalScrollView.getScrollX();
                        ADFetalHeartPlayChart.this.postOnAnimation(runnable);
                    }
                }
            };
            private void handleStop(Object object) {
                // Reads the position again at stop time rather than reusing lastX.
                int scrollX = ((HorizontalScrollView) (Object) object).getScrollX();
                if(mScrollListener != null)  mScrollListener.onScrollStop(getProgress(scrollX));
            }
        });
    }

    /**
     * The bitmap is recycled whether or not the write succeeded; the returned path is null if
     * writing failed.
     */
    public String getBitmap(String filePath){
        File file = new File(filePath);
        Bitmap bitmap = getBitmapByView();
        String savedPath = saveToLocal(bitmap,file.getPath());
        recycleBitmap(bitmap);
        return savedPath;
    }

    private Bitmap getBitmapByView(){
        // Width comes from the play chart's capture width and height from its view height; RGB_565
        // stores no alpha channel.
        Bitmap returnedBitmap = Bitmap.createBitmap(playChartView.getCaptureWidth(), playChartView.getViewHeight(), Bitmap.Config.RGB_565);
        // The background is set on the live play chart, so it stays white after the capture.
        playChartView.setBackgroundColor(Color.WHITE);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(0);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The scroll view is drawn first and the ruler on top of it, both at the canvas origin.
        horizontalScrollView.draw(canvas);
        rulerChartView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns null if the file cannot be opened or written; getBitmap hands the result on.
     */
    private String saveToLocal(Bitmap bitmap,String filePath){
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fOut);
            fOut.flush();

        } catch (Exception e) {
            return null;
        }finally {
            try {
                // A failure to close is ignored and does not change the result.
                if (fOut != null) fOut.close();
            } catch (Exception ignored) {
            }
        }
        return filePath;
    }

    private void recycleBitmap(Bitmap bitmap){
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private float getViewWidth() {
        // Returns zero before inflation, which makes getProgress return 0.
        if (playChartView == null) return 0;
        return playChartView.getWaveWidth();
    }

    /**
     * Maps a pixel offset to a fraction of the wave width, clamped to 0..1. Example: with a width
     * of 1200, scrollX 300 gives 0.25 and scrollX 1500 gives 1.25, returned as 1. A zero width
     * returns 0 instead of dividing.
     */
    private float getProgress(int scrollX) {
        if (getViewWidth() == 0) return 0;
        float progress = scrollX / getViewWidth();
        if (progress < 0) return 0;
        if (progress > 1) return 1;
        return progress;
    }
}
