/*
 * Draws the same kind of grid as the three-column chart, but with two columns per minute plus
 * three extra columns per screen. Minute labels continue across screens through screenIndex.
 * Height follows width through the toco ratios. onLayout splits the width into columns plus a left
 * margin and the height into rows, and the helpers turn sample indices, timed records and values
 * into pixels from those fields. Geometry setters are repeated on a bound parentChart.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.daltalix.chart.detail.ChartPoint;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

public class TwoPerMinuteChartView extends View {
 
	/**
	 * Columns per minute in this chart.
	 */
	public static final int ONE_MINUTE_THREE = 2;
	public static final int PER_MIN_POINT = 120;
	public static final int DEFAULT_ONE_SCREEN_MINUTE = 10;
	public static final String TAG = "Terry.Base";

	protected float tocoRate = 0.76f;
	protected float noTocoRate = 0.66f;
	public int paddingTop = 10;
	public int paddingBottom = 30;
    public int MID_TEXT_LENGTH = 0;
    public int VERTICALCOUNT = 31;

    protected int minutesTextHeight;//分钟数字的高度
    
	/**
	 * The default of 10 minutes gives 10*2 + 3 = 23 columns.
	 */
	public int mHorzontalCount = DEFAULT_ONE_SCREEN_MINUTE * ONE_MINUTE_THREE + 3;
	protected int rowHeight = 0;//每个row行高
	protected int columnWidth = 0;
	protected int remainderWidth = 0;
	
	private boolean haveToco = true;
	private Bitmap fetalMoveBitmap = null;
	private Bitmap wakeUpBitmap = null;
	private int fixedViewWidth = 0;
	private TwoPerMinuteChartView parentChart;
	/**
	 * 图表屏幕顺序，第几屏
	 */
	public int screenIndex;
	
	public int getScreenIndex() {
		return screenIndex;
	}

	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}

	public void setHaveToco(boolean haveToco) {

		this.haveToco = haveToco;
		if(parentChart!=null){
			parentChart.setHaveToco(haveToco);
		}
		requestLayout();
		invalidate();
	}
	
	public void setMidFlag(int flag){
		MID_TEXT_LENGTH = flag;
		invalidate();
	}

	public void bindView(TwoPerMinuteChartView view) {
		this.parentChart = view;
	}

	public TwoPerMinuteChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoPerMinuteChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FHRAndTocoBaseChartView, defStyle, 0);

		tocoRate = a.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate,
				0.76f);
		// The attribute gives minutes per screen, turned into columns as minutes*2 + 3.
		mHorzontalCount = a.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute, DEFAULT_ONE_SCREEN_MINUTE)*2 + 3;
		a.recycle();
	}

	public TwoPerMinuteChartView(Context context) {
		super(context);
		init();
	}

	public void setFetalMoveBitmap(Bitmap fetalMoveBitmap) {
		this.fetalMoveBitmap = fetalMoveBitmap;
	}

	public void setFetalMoveBitmap(int resid) {
		this.fetalMoveBitmap = BitmapFactory.decodeResource(getResources(),
				resid);
	}
	
	public void setWakeUpBitmap(int resid) {
		this.wakeUpBitmap = BitmapFactory.decodeResource(getResources(),
				resid);
	}
	

	public void setRatio(float tocoratio,float notocoratio) {
		this.tocoRate = notocoratio;
		this.noTocoRate = tocoratio;
		requestLayout();
		invalidate();
		if(parentChart!=null){
			parentChart.setRatio(tocoratio, notocoratio);
		}
		
	}

	public void setOneScreenMinute(int screenMinute) {
		// E.g. 5 minutes gives 13 columns.
		mHorzontalCount = screenMinute * 2 + 3;
		requestLayout();
		invalidate();
		if (parentChart != null) {
			parentChart.setOneScreenMinute(screenMinute);
		}
	}

	protected Rect measureText(Paint paint, String str) {
		Rect r = new Rect();
		paint.getTextBounds(str, 0, str.length(), r);
		return r;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getViewHeight2(width);
		setMeasuredDimension(width, height);
	}

	protected int getViewHeight2(int width) {

		// The result is truncated: 1080 px wide gives 820 with toco (0.76) or 712 without (0.66).
		int height = (int) (width * tocoRate);
		if (!isHaveToco()) {
			height = (int) (width * noTocoRate);
		}
		return height;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = getBaseViewWidth();
		// E.g. 1080 px over 23 columns leaves remainderWidth 22 and columnWidth 46.
		remainderWidth = width % mHorzontalCount;
		minutesTextHeight = getMinutesTextHeight();
		rowHeight = (getHeight() - (paddingTop + paddingBottom + minutesTextHeight)) / getHorzontalCount();
		columnWidth = (width - remainderWidth) / mHorzontalCount;
	}

	protected int getBaseViewWidth() {
		return getWidth();
	}
	
	private int getMinutesTextHeight(){
		
		String str = "1" + "mins";
		Rect rect = measureText(getTextPaint(),str);
		// Room for two lines of label text plus an 8 px gap.
		return rect.height() + rect.height() +8 ;//8为底部padding
	}

	public float getPerX() {
		// Before the first layout columnWidth is 0, so the column size is estimated from the fixed
		// width or the screen width.
		if (columnWidth == 0) {
			int w = getMeasureWidht();
			remainderWidth = w % mHorzontalCount;
			columnWidth = (w - remainderWidth) / (mHorzontalCount);
		}
		// Two columns hold PER_MIN_POINT samples, so at columnWidth 46 a sample step is 46*2/120 ≈
		// 0.77 px.
		return columnWidth * 2f / PER_MIN_POINT;
	}

	protected float indexToX(int index) {
		return remainderWidth + columnWidth * 2 + getPerX() * index;
	}

	protected float getRecordX(FetalRecords record, int beginMinute) {
		int minutes = record.getMinutes(), seconds = record.getSeconds();
		// From that origin, adds two columns per minute and two sample steps per second. E.g.
		// remainder 22 and columnWidth 46 at 1 min 30 s give 22 + 92 + 92 + 46 = 252.
		float x = remainderWidth + columnWidth * 2 +
				columnWidth * (minutes - beginMinute) * ONE_MINUTE_THREE + getPerX() * ONE_MINUTE_THREE *seconds;
		return x;
	}
	
	protected void drawFetalMovesAbove(Canvas canvas, Paint paint, ArrayList<FetalRecords> records, int beginMinute) {
		if (records == null)
			return;
		int width = fetalMoveBitmap != null?fetalMoveBitmap.getWidth() / 2:3;
		for (int i = 0; i < records.size(); i++) {
			float x = getRecordX(records.get(i), beginMinute) ;
			// These markers sit 20 px above the row-20 line, while drawFetalMovesBelow uses the
			// line itself.
			float y = (20) * rowHeight +paddingTop - 20  ;
			if (fetalMoveBitmap == null) {
				canvas.drawRect(x - width, y, x + width, y + 12, paint);
			} else {
				canvas.drawBitmap(fetalMoveBitmap, x - width, y - width, paint);
			}
		}
	}

	protected void drawFetalMovesBelow(Canvas canvas, Paint paint, ArrayList<FetalRecords> records, int beginMinute) {
		if (records == null)
			return;
		int width = fetalMoveBitmap != null?fetalMoveBitmap.getWidth() / 2:3;
		for (int i = 0; i < records.size(); i++) {
			float x = getRecordX(records.get(i), beginMinute) ;
			float y = (20) * rowHeight +paddingTop ;
			if (fetalMoveBitmap == null) {
				canvas.drawRect(x - width, y, x + width, y + 12, paint);
			} else {
				canvas.drawBitmap(fetalMoveBitmap, x - width, y - width, paint);
			}
		}
	}
	protected void drawPoints(Canvas canvas, Paint paint, Bitmap bitmap,
			List<ChartPoint> points, int beginMinute) {
		if (points == null)
			return;
		int width = 3, height = 6;
		if (bitmap != null) {
			width = bitmap.getWidth() / 2;
			height = bitmap.getHeight();
		}
		for (int i = 0; i < points.size(); i++) {
			ChartPoint point = points.get(i);
			float x = getRecordX(point, beginMinute);
			float y = valueToY(point.getY());
			if (bitmap == null) {
				canvas.drawRect(x - width, y, x + width, y + 12, paint);
			} else {
				if(point.getStatus()==1){
					// For status 1 the icon is drawn upright, with its bottom edge on y.
					canvas.drawBitmap(bitmap, x - width, y - height, paint);
				}else{
					// 其他状态的图标旋转180度绘制
					matrix.reset();
					matrix.setTranslate(x - width, y);
					// Rotating 180 degrees about the icon's own centre flips it in place, so it
					// hangs below the value.
					matrix.postRotate(180, x, y + height/2);
					canvas.drawBitmap(bitmap, matrix, paint);
				}
				
			}
		}
	}


	private  Matrix matrix = new Matrix();
	protected void drawMinuteLabels(Canvas canvas, Paint paint, int beginMinute) {
		int lines = getVerticalLineNumber();
		float y =  (21) * rowHeight   ;
		for (int i = 0; i < lines; i++) {
			if (isMajorLine(i)&&i!=0) {
				String num = getMinuteLabel(i, beginMinute);
				Rect rect = new Rect();
				paint.getTextBounds(num, 0, num.length(), rect);
				float x = remainderWidth + columnWidth * (i) - rect.width() /2;
				canvas.drawText(num, x, y + paddingTop + rect.height() * 1.5f + 4, paint);
			}
		}
	}

	protected boolean isMajorLine(int i) {
		return i % 2 == 0;
	}

	protected String getMinuteLabel(int i, int beginMinute) {
		return screenIndex * 10 + (i - 2) / 2 + beginMinute + "min";
	}

	protected int valueToY(int value) {
		// Ten value units per row, with 240 on the top line.
		return (int) ((24f - value * 1f / 10) * rowHeight + paddingTop );
	}

	protected int tocoToY(int value) {
		if (value < 0)
			value = 0;
		if (value > 100)
			value = 100;
		// The clamped 0..100 range spans 10 rows, starting below row 21, any MID_TEXT_LENGTH rows
		// and the label strip.
		return  (int) ( (21 + MID_TEXT_LENGTH)* rowHeight + paddingTop + minutesTextHeight+ (100 - value) * rowHeight/10.0f);		
	}

	protected void drawTrace(Canvas canvas, Paint paint, List<Integer> points,
			boolean fhr) {
		if (points != null) {
			int lastValue = 0;
			float lastX = 0 , lastY = 0;
			for (int i = 0; i < points.size() - 1; i++) {
				int value = points.get(i);
				float x = indexToX(i), y = fhr?valueToY(value):tocoToY(value)
				;
				if (i>=1) {
//					无效值或跳变过大时断开曲线
					boolean gap = !fhr ? (lastValue < 0 || value < 0) : (lastValue == 0
							|| value == 0 || Math.abs(lastValue - value) > 30);
					if (!gap) {
						canvas.drawLine(lastX, lastY, x, y, paint);
					}
				}
				lastX = x;
				lastY = y;
				lastValue = value;
			}
		}
	}

	public int getVerticalLineNumber() {
		return mHorzontalCount;
	}

	public int getHorzontalCount() {
		// 31 rows with the toco band and 21 without; rowHeight divides the free height by this.
		if (isHaveToco()) {
			return VERTICALCOUNT;
		}
		return 21;
	}

	protected int getLeftSpaceNumber() {
		return 1;
	}

	public boolean isHaveToco() {
		return haveToco;
	}

	public int getViewWidth() {
		
		return getMeasureWidht();
	}

	public int getMeasureWidht() {
		// A positive fixed width overrides the screen width.
		return fixedViewWidth<=0?getDisplayMetrics().widthPixels:fixedViewWidth;
	}

	protected Paint getTextPaint() {
		Paint paint = new Paint();
		return paint;
	}

	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return dm;
	}

	protected void init() {

	}

	public void setFixViewWidth(int width) {
		this.fixedViewWidth = width;
		if (this.parentChart != null) {
			parentChart.setFixViewWidth(width);
		}
		requestLayout();
		invalidate();
	}

	public Bitmap ToBitmap() {
		invalidate();
		// Renders the view into its drawing cache so the next line can return that bitmap.
		buildDrawingCache(true);
		return this.getDrawingCache(true);
	}

}
