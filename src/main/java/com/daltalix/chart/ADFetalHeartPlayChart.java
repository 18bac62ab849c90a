/*
 * A FrameLayout for playing back a recording: it inflates a scroll view, a play chart view and a
 * ruler view, gives the ruler the chart's height, turns its guide line on, binds chart to ruler
 * and attaches scroll and touch listeners, all once behind the inflated flag. Data and ratio
 * settings pass straight to the play chart. getBitmap draws the scroll view and then the ruler
 * into an RGB_565 bitmap sized by the chart's capture width, writes it as a PNG and recycles it.
 * clampRatio maps a scroll offset onto the chart's wave width.
 */
package com.daltalix.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart.ruler.ObserveHorizontalScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ADFetalHeartPlayChart extends FrameLayout {
	
	/**
	 * Guards against inflating twice when build() has already called onFinishInflate and the
	 * framework calls it again.
	 */
	private boolean inflated = false;
	
	public static ADFetalHeartPlayChart build(Context context) {
		ADFetalHeartPlayChart player = new ADFetalHeartPlayChart(context);
		player.onFinishInflate();
		return player;
	}
	
	
	public ADFetalHeartPlayChart(Context context) {
		super(context);
	}

	public ADFetalHeartPlayChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADFetalHeartPlayChart(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), getLayout(), this);
			scrollView = (ObserveHorizontalScrollView) findViewById(R.id.angelDoctor_hsv);
			playChartView = (FHRAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
			rulerView = (FHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

			// The ruler's layout params are edited in place so its height equals the play chart's
			// height; the cast needs the inflated parent to hand out MarginLayoutParams.
			ViewGroup.MarginLayoutParams layt = (MarginLayoutParams) rulerView.getLayoutParams();
			layt.height = playChartView.getViewHeight();
			rulerView.setIsNeedGuildLine(true);
			playChartView.bindView(rulerView);
			// Inside the guard, so the listeners are attached only once, unlike ADFetalHeartChart
			// which reattaches them on every call.
			initCallbacks();
		}
		super.onFinishInflate();
	}
	
	
	protected int getLayout() {
		return R.layout.layout_ad_fetal_heart_paly;
	}
	
	private FHRAndTocoPlayChartView playChartView;
	private FHRAndTocoRulerChartView rulerView;
	ObserveHorizontalScrollView scrollView;

	ScrollListener scrollListener;
	public void setScrollListener(ScrollListener l) {
		this.scrollListener = l;
	}

	boolean touchEnabled;
	/**
	 * 
	 * @param paperSpeed  走纸速度
	 * @param VolumnRatio 容量因数
	 */
	public void setRatio(float paperSpeed, float VolumnRatio) {
		this.playChartView.setRatio(paperSpeed, VolumnRatio);
	}


	public void setNeedGuildLine(boolean needGuideLine){
		rulerView.setIsNeedGuildLine(needGuideLine);
	}
	
	public void addData(ArrayList<Integer> primaryData, ArrayList<Integer> secondaryData){
		this.playChartView.addData(primaryData, secondaryData);
	}
	
	public FHRAndTocoPlayChartView getPlayChartView() {
		return playChartView;
	}
	
	public FHRAndTocoRulerChartView getRulerView(){
		return rulerView;
	}	
	
	public HorizontalScrollView getHorizontalView() {
		return scrollView;
	}

	private void initCallbacks() {
		scrollView.setCallbacks(new PlayRulerScrollListener(this));
		scrollView.setOnTouchListener(new PlayTouchListener(this));
	}

	/**
	 * Draws the chart into a PNG at the given path and returns that path, or null when it could
	 * not be written. The bitmap is recycled either way.
	 */
	public String getBitmap(String fileName) {
		Bitmap bm = getBitmapByView();
		File file = new File(fileName);
		String savedPath = saveBitmap(bm,file.getPath());
		recycleBitmap(bm);
		return savedPath;
	}

	private Bitmap getBitmapByView() {
		// The width comes from getCaptureWidth, which caps it at the chart's full view width;
		// RGB_565 stores no alpha channel.
		Bitmap bm = Bitmap.createBitmap(playChartView.getCaptureWidth(),playChartView.getViewHeight(),
				Bitmap.Config.RGB_565);
		// Changes the live chart view's background, not just the snapshot, and the change stays
		// after capture.
		playChartView.setBackgroundColor(Color.WHITE);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(
				0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The scroll view is drawn first and the ruler over it, both at the canvas origin.
		scrollView.draw(canvas);
		rulerView.draw(canvas);
		return bm;
	}

	/**
	 * Returns the path on success and null when opening, compressing or flushing throws; the
	 * finally block still runs before the null is returned.
	 */
	private String saveBitmap(Bitmap bit, String fileName) {
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(fileName);
			bit.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				// When the stream could not be opened fOut is still null, and the resulting
				// NullPointerException is swallowed here like any close failure.
				fOut.close();
			} catch (Exception e) {
			}
		}
		return fileName;
	}

	private void recycleBitmap(Bitmap bitmap) {
		// Null-safe and safe to call on an already recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private float getViewWidth(){
		return playChartView == null ? 0 : playChartView.getWaveWidth();
	}

	final float clampRatio(int sx) {
		// getViewWidth gives 0 when the play chart is missing, so this returns 0 rather than
		// dividing by zero; sx 600 over width 2400 gives 0.25.
		if(getViewWidth()==0.0f) return 0.0f;
		float ratio = (float) sx / getViewWidth();
		if (ratio < 0) {
			return 0.0f;
		}
		if (ratio > 1) {
			return 1.0f;
		}
		return ratio;
	}

}
