/*
 * A FrameLayout for the doctor's paged playback view: it inflates a play chart and a ruler with no
 * scroll view and no listeners, gives the ruler the chart's height, turns its guide line on and
 * binds chart to ruler once behind the inflated flag. A screen index is stored here and handed to
 * the chart, whose minute labels add ten minutes per screen. getBitmap draws the chart and then
 * the ruler onto a white RGB_565 bitmap and writes it as a PNG.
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DoctorADFetalHeartPlayChart extends FrameLayout {
	
	private boolean inflated = false;
	
	public static DoctorADFetalHeartPlayChart build(Context context) {
		DoctorADFetalHeartPlayChart player = new DoctorADFetalHeartPlayChart(context);
		player.onFinishInflate();
		return player;
	}

	/**
	 * Public, so writing it directly skips the forwarding that setScreenIndex does to the chart.
	 */
	public int screenIndex;

	public int getScreenIndex() {
		return screenIndex;
	}

	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
		// Before inflation the chart is null, so the value is only stored, and onFinishInflate
		// does not forward it later; call this after build or inflation.
		if(playChartView!=null){
			playChartView.setScreenIndex(screenIndex);
		}
	}

	public DoctorADFetalHeartPlayChart(Context context) {
		super(context);
	}

	public DoctorADFetalHeartPlayChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DoctorADFetalHeartPlayChart(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), getLayout(), this);
			playChartView = (DoctorFHRAndTocoPlayChartView) findViewById(R.id.angelDoctor_playChartView);
			rulerView = (DoctorFHRAndTocoRulerChartView) findViewById(R.id.angelDoctor_rulerView);

			// Resizes the ruler through its existing MarginLayoutParams so it covers the chart's
			// full height.
			ViewGroup.MarginLayoutParams layt = (MarginLayoutParams) rulerView.getLayoutParams();
			layt.height = playChartView.getViewHeight();
			rulerView.setIsNeedGuildLine(true);
			playChartView.bindView(rulerView);
		}
		super.onFinishInflate();
	}
	
	
	protected int getLayout() {
		return R.layout.doctor_layout_ad_fetal_heart_paly;
	}
	
	private DoctorFHRAndTocoPlayChartView playChartView;

	public DoctorFHRAndTocoRulerChartView getRulerView() {
		return rulerView;
	}

	private DoctorFHRAndTocoRulerChartView rulerView;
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
	
	public DoctorFHRAndTocoPlayChartView getPlayChartView() {
		return playChartView;
	}


	/**
	 * Writes a PNG to the given path and returns that path, or null when it could not be
	 * written. The bitmap is recycled afterwards.
	 */
	public String getBitmap(String fileName) {
		Bitmap bm = getBitmapByView();
		File file = new File(fileName);
		String savedPath = saveBitmap(bm,file.getPath());
		recycleBitmap(bm);
		return savedPath;
	}

	private Bitmap getBitmapByView() {
		// The width is capped by getCaptureWidth at the chart's full view width, and the height is
		// the chart height fixed from the base width.
		Bitmap bm = Bitmap.createBitmap(playChartView.getCaptureWidth(),playChartView.getViewHeight(),Bitmap.Config.RGB_565);
		playChartView.setBackgroundColor(Color.WHITE);
		Canvas canvas = new Canvas(bm);
		// Fills the bitmap white first so areas the two views leave uncovered come out white.
		canvas.drawColor(Color.WHITE);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(
				0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The play chart is drawn first and the ruler view over it.
		playChartView.draw(canvas);
		rulerView.draw(canvas);
		return bm;
	}

	/**
	 * Returns the path when the PNG is written and null when opening, compressing or flushing
	 * throws; a failed close is ignored, including the NullPointerException when the stream was
	 * never opened.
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
				fOut.close();
			} catch (Exception e) {
			}
		}
		return fileName;
	}

	private void recycleBitmap(Bitmap bitmap) {
		// Null-safe and safe to repeat on a bitmap already recycled.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private float getViewWidth(){
		// Returns 0 before inflation instead of dereferencing a null chart.
		return playChartView == null ? 0 : playChartView.getWaveWidth();
	}


}
