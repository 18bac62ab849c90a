/*
 * Hosts a doctor-side playback chart by inflating a layout with a play chart view and a ruler view
 * and linking the play chart to the ruler. Data, ratio, guide-line and screen index calls are
 * passed to those views. No scroll view or touch handling is set up in this class. getBitmap draws
 * the play chart with the ruler over it into a PNG file and returns its path or null.
 */
package com.daltalix.chart2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 天使医生端胎心播放
 */

public class DoctorADFetalHeartPlayChart extends FrameLayout{

    /**
     * Guards onFinishInflate so the layout is inflated, and the children looked up, at most once
     * per instance.
     */
    private boolean alreadyInflated_ = false;

    private DoctorFHRAndTocoRulerChartView rulerChartView;
    private DoctorFHRAndTocoPlayChartView playChartView;

    private boolean isFingerOn;


    public DoctorADFetalHeartPlayChart(Context context) {
        super(context);
    }

    public DoctorADFetalHeartPlayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoctorADFetalHeartPlayChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    /**
     * Stores the index and forwards it only if the play chart already exists; a value set before
     * inflation stays only in this field.
     */
    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
        if(playChartView!=null) {
            playChartView.setScreenIndex(this.screenIndex);
        }
    }

    /**
     * The field is public, so writing it directly skips the forwarding that setScreenIndex does.
     */
    public int screenIndex;

    /**
     * Code-created instances get no framework onFinishInflate call, so build makes that call
     * itself to inflate the layout and find the children.
     */
    public static DoctorADFetalHeartPlayChart build(Context context){
        DoctorADFetalHeartPlayChart result = new DoctorADFetalHeartPlayChart(context);
        result.onFinishInflate();
        return result;
    }

    @Override
    protected void onFinishInflate() {
        if(!alreadyInflated_){
            alreadyInflated_ = true;
            inflate(getContext(), getLayout(), this);
            playChartView = (DoctorFHRAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
            rulerChartView = (DoctorFHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);
            // The ruler takes the play chart's height through its existing layout params object.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rulerChartView.getLayoutParams();
            params.height = playChartView.getViewHeight();
            rulerChartView.setIsNeedGuildLine(true);
            playChartView.bindView(rulerChartView);
        }
        super.onFinishInflate();
    }

    protected int getLayout() {
        return R.layout.doctor_layout_ad_fetal_heart_paly2;
    }

    /**
     * This and the following methods use the child fields directly; calling them before build or
     * XML inflation finds the fields null.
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

    public void addTwinsData(ArrayList<Integer> FHR_list1, ArrayList<Integer> FHR_list2, ArrayList<Integer> TOCO_list) {
        // The two heart-rate lists come first and the TOCO list last, passed through unchanged.
        playChartView.addTwinsData(FHR_list1, FHR_list2, TOCO_list);
    }

    public DoctorFHRAndTocoPlayChartView getPlayChartView(){
        return playChartView;
    }

    public DoctorFHRAndTocoRulerChartView getRulerView(){
        return rulerChartView;
    }

    /**
     * The bitmap is recycled whether or not the write succeeded; null is returned if writing
     * failed.
     */
    public String getBitmap(String filePath){
        File file = new File(filePath);
        Bitmap bitmap = getBitmapByView();
        String savedPath = saveToLocal(bitmap,file.getPath());
        recycleBitmap(bitmap);
        return savedPath;
    }

    private Bitmap getBitmapByView(){
        // Width comes from the play chart's capture width and height from its view height.
        Bitmap returnedBitmap = Bitmap.createBitmap(playChartView.getCaptureWidth(), playChartView.getViewHeight(), Bitmap.Config.RGB_565);
        // Sets the background on the live view, so it stays white after the capture.
        playChartView.setBackgroundColor(Color.WHITE);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(0);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The play chart is drawn first and the ruler view over it.
        playChartView.draw(canvas);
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
            // Quality is ignored for the lossless PNG format.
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
        if (playChartView == null) return 0;
        return playChartView.getWaveWidth();
    }

    /**
     * Divides scrollX by the wave width and clamps the result to 0..1. For example, 600 over 2400
     * gives 0.25, -50 gives 0, and a zero width gives 0 without dividing.
     */
    private float getProgress(int scrollX) {
        if (getViewWidth() == 0) return 0;
        float progress = scrollX / getViewWidth();
        if (progress < 0) return 0;
        if (progress > 1) return 1;
        return progress;
    }
}
