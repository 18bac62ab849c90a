/*
 * Combines a horizontally scrolling play chart with a ruler view into one widget. Both are
 * inflated from a layout on the first onFinishInflate call, and the play chart is then linked to
 * the ruler. Scroll positions reach the ScrollListener as a ratio of the wave width from 0 to 1.
 * ChartScrollCallback reports each change while a finger is down, and ChartTouchListener with
 * ScrollStopChecker reports where scrolling comes to rest after release. The widget can also draw
 * the charts into a bitmap and save it as a PNG file.
 */
package com.daltalix.chart.premature.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart.R;
import com.daltalix.chart.ScrollListener;
import com.daltalix.chart.ruler.ObserveHorizontalScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ADDetailFetalHeartPlayChart extends FrameLayout {
    private FHRDetailAndTocoPlayChartView playChartView;
    private FHRDetailAndTocoRulerChartView rulerView;
    ObserveHorizontalScrollView scrollView;
    ScrollListener scrollListener;
    boolean touching;
    private boolean initialized = false;

    /**
     * For use from code: the view is not inflated from XML, so onFinishInflate is called here to
     * build the children, without which every child field stays null.
     */
    public static ADDetailFetalHeartPlayChart build(Context context) {
        ADDetailFetalHeartPlayChart detailFetalHeartPlayChart = new ADDetailFetalHeartPlayChart(context);
        detailFetalHeartPlayChart.onFinishInflate();
        return detailFetalHeartPlayChart;
    }

    public ADDetailFetalHeartPlayChart(Context context) {
        super(context);
    }

    public ADDetailFetalHeartPlayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADDetailFetalHeartPlayChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The flag keeps inflation to a single run if onFinishInflate is called more than once.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), getLayout(), this);
            scrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
            playChartView = (FHRDetailAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
            rulerView = (FHRDetailAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);
            ((MarginLayoutParams) rulerView.getLayoutParams()).height = playChartView.getViewHeight();
            rulerView.setIsNeedGuildLine(true);
            playChartView.bindView(rulerView);
            bindListeners();
        }
        super.onFinishInflate();
    }

    protected int getLayout() {
        return R.layout.detail_layout_ad_fetal_heart_paly;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setRatio(float start, float end) {
        playChartView.setRatio(start, end);
    }

    public void setNeedGuildLine(boolean isNeedGuildLine) {
        rulerView.setIsNeedGuildLine(isNeedGuildLine);
    }

    public void addData(ArrayList<Integer> fhrData, ArrayList<Integer> tocoData) {
        playChartView.addData(fhrData, tocoData);
    }

    public FHRDetailAndTocoPlayChartView getPlayChartView() {
        return playChartView;
    }

    public FHRDetailAndTocoRulerChartView getRulerView() {
        return rulerView;
    }

    public HorizontalScrollView getHorizontalView() {
        return this.scrollView;
    }

    private void bindListeners() {
        scrollView.setCallbacks(new ChartScrollCallback(this));
        scrollView.setOnTouchListener(new ChartTouchListener(this));
    }

    /**
     * Saves the capture as a PNG at the given path and returns that path, or null when it could
     * not be written. The bitmap is recycled right after saving, so it is never handed out.
     */
    public String getBitmap(String filePathName) {
        Bitmap bitmap = getBitmapByView();
        String savedPath = saveBitmap(bitmap, new File(filePathName).getPath());
        recycleBitmap(bitmap);
        return savedPath;
    }

    private Bitmap getBitmapByView() {
        // The bitmap is as wide as getCaptureWidth() and as tall as the play chart. The scroll
        // view is drawn first and the ruler on top of it at the same origin. The play chart's
        // background is set to white and stays white after the capture.
        Bitmap bitmap = Bitmap.createBitmap(playChartView.getCaptureWidth(),
                playChartView.getViewHeight(), Bitmap.Config.RGB_565);
        playChartView.setBackgroundColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // The filter sets the anti-alias and bitmap-filter flags on every paint used while drawing
        // into this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        scrollView.draw(canvas);
        rulerView.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the path only when compress and flush finish without an exception; any failure is
     * swallowed and null comes back.
     */
    private String saveBitmap(Bitmap bitmap, String filePathName) {
        FileOutputStream fos = null;
        String pathString = null;
        try {
            fos = new FileOutputStream(filePathName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            pathString = filePathName;
        } catch (Exception e) {
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return pathString;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private float getViewWidth() {
        return playChartView == null ? 0 : playChartView.getWaveWidth();
    }

    /**
     * Converts a scroll offset into a fraction of the wave width, clamped to 0..1, and gives 0
     * when there is no data or the width is zero. For a wave width of 1000, offset 250 gives 0.25
     * and offset 1200 gives 1.
     */
    float toRatio(int position) {
        if (getViewWidth()!=0) {
            float percent = position / getViewWidth();
            return percent < 0 ? 0 : (percent > 1 ? 1 : percent);
        }else {
            return 0;
        }

    }

}
