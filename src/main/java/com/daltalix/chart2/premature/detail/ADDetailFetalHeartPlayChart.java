/*
 * Wraps an inflated playback chart of heart-rate and toco traces inside an observed horizontal
 * scroll view, plus a ruler view sized to the chart's height. The chart is bound to the ruler, and
 * guide lines are turned on. Scrolling is reported to a ScrollListener as a fraction of the wave
 * width. onScroll fires only while a finger is down, and onScrollStop fires once a per-frame poll
 * after lift-off sees the position settle. The chart can also be captured by drawing the scroll
 * view and then the ruler onto a bitmap and writing it to a PNG file.
 */
package com.daltalix.chart2.premature.detail;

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

import com.daltalix.chart2.R;
import com.daltalix.chart2.ScrollListener;
import com.daltalix.chart2.ruler.Callbacks;
import com.daltalix.chart2.ruler.ObserveHorizontalScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ADDetailFetalHeartPlayChart extends FrameLayout{

    private boolean alreadyInflated_ = false;

    private ObserveHorizontalScrollView horizontalScrollView;
    private FHRDetailAndTocoPlayChartView playChartView;
    private FHRDetailAndTocoRulerChartView rulerChartView;

    private boolean isFingerOn;



    public ADDetailFetalHeartPlayChart(Context context, AttributeSet attributeSet, int defStyle){
        super(context,attributeSet,defStyle);
    }

    public ADDetailFetalHeartPlayChart(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public ADDetailFetalHeartPlayChart(Context context){
        super(context);
    }

    /**
     * Building in code skips XML inflation, so onFinishInflate is called by hand before the chart
     * is returned.
     */
    public static ADDetailFetalHeartPlayChart build(Context context){
        ADDetailFetalHeartPlayChart view = new ADDetailFetalHeartPlayChart(context);
        view.onFinishInflate();
        return view;
    }


    protected void onFinishInflate(){
        if(!alreadyInflated_){
            alreadyInflated_ = true;
            inflate(getContext(),getLayout(),this);

            horizontalScrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
            playChartView = (FHRDetailAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
            rulerChartView = (FHRDetailAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

            // The existing layout params object is changed in place, giving the ruler the same
            // height as the play chart.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rulerChartView.getLayoutParams();
            layoutParams.height = playChartView.getViewHeight();
            rulerChartView.setIsNeedGuildLine(true);
            playChartView.bindView(rulerChartView);
            // Listener setup sits inside the guard, so a second onFinishInflate call leaves the
            // callbacks as they are.
            afterView();
        }
        super.onFinishInflate();
    }


    protected int getLayout(){
        return R.layout.detail_layout_ad_fetal_heart_paly2;
    }

    private ScrollListener mScrollListener;

    public void setScrollListener(ScrollListener listener){
        mScrollListener = listener;
    }

    public void setRatio(float hRatio,float tocoRatio){
        playChartView.setRatio(hRatio,tocoRatio);
    }


    public void setNeedGuildLine(boolean isNeed){
        rulerChartView.setIsNeedGuildLine(isNeed);
    }


    public void addData(ArrayList<Integer> heartList,ArrayList<Integer> uList){
        playChartView.addData(heartList,uList);
    }

    public FHRDetailAndTocoPlayChartView getPlayChartView() {
        return playChartView;
    }

    public FHRDetailAndTocoRulerChartView getRulerView() {
        return rulerChartView;
    }

    public HorizontalScrollView getHorizontalView(){
        return horizontalScrollView;
    }

    private void afterView(){
        horizontalScrollView.setCallbacks(new Callbacks(){

            @Override
            public void onScrollChanged(int scrollX) {
                // Only touch-driven scrolling is reported; scrolls made in code while no finger is
                // down are ignored.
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
                    // match. lastX is kept between gestures, so an unmoved view reports the stop
                    // on the first poll.
                    postOnAnimation(runnable);
                    isFingerOn = false;
                }
                // Returning false lets the scroll view still process the touch, so dragging and
                // flinging keep working.
                return false;
            }

            private int lastX = 0;

            // polls until the scroll position settles, then reports the stop
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // The first two equal reads of getScrollX end the polling; each mismatch
                    // re-posts for the next frame and remembers the new position.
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
     * Writes a PNG of the chart to path and returns path, or null when it could not be written;
     * the bitmap is recycled once it has been written.
     */
    public String getBitmap(String path){
        Bitmap bitmap = getBitmapByView();
        File file = new File(path);
        String savedPath = saveToLocal(bitmap,file.getPath());
        // The bitmap is recycled whether or not the write succeeded.
        recycleBitmap(bitmap);
        return savedPath;
    }

    private Bitmap getBitmapByView(){
        // The bitmap is sized to the play chart's capture width and view height, and RGB_565
        // stores no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(playChartView.getCaptureWidth(),playChartView.getViewHeight(), Bitmap.Config.RGB_565);
        // The white background is set on the live play view and stays in place after the capture.
        playChartView.setBackgroundColor(Color.WHITE);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0);

        // PaintFlagsDrawFilter(0, flags) clears nothing and turns on anti-aliasing and bitmap
        // filtering for everything drawn onto this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));

        //将children的视图绘制到我们画布上
        horizontalScrollView.draw(canvas);

        //再绘制刻度尺视图
        rulerChartView.draw(canvas);

        return bitmap;
    }


    /**
     * The method returns filePath on success and null if opening, compressing or flushing throws.
     * Errors while closing the stream are swallowed. For PNG, the quality value 100 has no effect
     * because the format is lossless.
     */
    private String saveToLocal(Bitmap bitmap, String filePath){
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
            fos.flush();
        }catch (Exception e){
            return null;
        }finally {
            try{
                fos.close();
            }catch (Exception e){
            }
        }

        return filePath;
    }

    private void recycleBitmap(Bitmap bitmap){
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }


    private float getViewWidth(){
        // Before inflation the width is 0, which getProgress turns into progress 0.
        if(playChartView==null) return 0;
        return playChartView.getWaveWidth();
    }




    /**
     * The result is scrollX over the wave width, clamped to 0..1; for example, 750 / 3000 gives
     * 0.25, and a negative overscroll gives 0.
     */
    private float getProgress(int scrollX){
        if(getViewWidth()==0f) return 0f;
        float value =   scrollX*1f/getViewWidth();
        if(value < 0) value = 0;
        if(value > 1) value = 1;

        return value;
    }

}
