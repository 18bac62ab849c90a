/*
 * Extends the grid view into the scrolling play chart. It holds a first and a second series, a
 * base line, two lists of marker records and the accel/decel points, and draws them over the grid.
 * Its measured width is the base view width plus the wave width, so the surrounding scroll view
 * can cross the whole recording; addData and setBaseLineList request a new layout for that reason.
 * Data starts six columns in, at the x where the ruler draws its guide line.
 */
package com.daltalix.chart.premature.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.daltalix.chart.R;
import com.daltalix.chart.detail.ChartPoint;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FHRDetailAndTocoPlayChartView extends FHRDetailAndTocoChartView {
    public static final String TAG = "Terry.PCV";

    private static final int autoMoveColor = Color.parseColor("#83D279");
    private static final int dataLineColor = Color.parseColor("#333333");
    private static final int baseLineColor = Color.parseColor("#0da5e8");

    private Paint dataLinePaint;
    private Paint autoMovePaint;
    private Paint baseLinePaint;

    private ArrayList<Integer> secondData;
    private ArrayList<FetalRecords> fetalMoveData;
    private ArrayList<FetalRecords> fetalMoveDataAuto;
    private List<Integer> baseLineList;

    private List<ChartPoint> accelDecelPoints;
    private Bitmap accelDecelBitmap;
    private ArrayList<Integer> firstData;
    private boolean hasData;
    protected float heightRatio = 0.66f;

    public FHRDetailAndTocoPlayChartView(Context context) {
        super(context);
    }

    public FHRDetailAndTocoPlayChartView(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FHRAndTocoPlayChartView, defStyle, 0);

        // Attribute values replace the data line's default color and 1 dp stroke set in init();
        // the base line paint, already copied from it, keeps the 1 dp stroke.
        int dataLineC = a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineColor,
                dataLineColor);
        float stroke = a.getDimension(R.styleable.FHRAndTocoPlayChartView_adPlayDataLineWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        a.getColor(R.styleable.FHRAndTocoPlayChartView_adPlayBaseLineColor,
                baseLineColor);
        a.recycle();
        dataLinePaint.setColor(dataLineC);
        dataLinePaint.setStrokeWidth(stroke);
    }

    public FHRDetailAndTocoPlayChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.adChartViewStyle);
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics metrics = getDisplayMetrics();
        dataLinePaint = new Paint();
        autoMovePaint = new Paint();
        dataLinePaint.setAntiAlias(true);
        autoMovePaint.setAntiAlias(true);
        dataLinePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        dataLinePaint.setColor(dataLineColor);
        autoMovePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        // Copied after antialiasing and the 1 dp stroke are set, so the base line shares them and
        // only its color differs.
        baseLinePaint = new Paint(dataLinePaint);
        baseLinePaint.setColor(baseLineColor);
        autoMovePaint.setColor(autoMoveColor);

    }

    /**
     * 设置是否绘图
     */
    public void setDraw(boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * 是否绘图
     */
    public boolean isDraw() {
        return hasData;
    }

    public void addData(ArrayList<Integer> firstData,
                        ArrayList<Integer> secondData) {
        // Stores the lists as given rather than copying them, and requests a layout because the
        // view width grows with the first list's size.
        this.firstData = firstData;
        this.secondData = secondData;
        requestLayout();
        invalidate();
        hasData = true;
    }

    public void addFetalMoveData(ArrayList<FetalRecords> fetalMoveData) {
        this.fetalMoveData = fetalMoveData;
        invalidate();
    }

    public void addFetalMoveDataAuto(ArrayList<FetalRecords> fetalMoveDataAuto) {
        this.fetalMoveDataAuto = fetalMoveDataAuto;
        invalidate();
    }

    public float getWaveWidth() {
        // Span of the first series: getPerX() times (size − 1), and 0 when no data has been added.
        return firstData == null ? 0 : getPerX()
                * (firstData.size() - 1);
    }

    public void setDataLineColor(int lineColor) {
        dataLinePaint.setColor(lineColor);
        invalidate();
    }

    /**
     * 设置基线list
     */
    public void setBaseLineList(ArrayList<Integer> baseLineList) {
        this.baseLineList = baseLineList;
        requestLayout();
        invalidate();
    }

    public void setBaseLineList(Integer[] lineArray) {
        // Arrays.asList keeps the array as its backing store, so later writes to the array appear
        // in the drawn base line.
        this.baseLineList = Arrays.asList(lineArray);
        requestLayout();
        invalidate();
    }


    public void setAccelDecelPoints(List<ChartPoint> accelDecelPoints) {
        this.accelDecelPoints = accelDecelPoints;
        invalidate();
    }

    public void setAccelDecelBitmap(Bitmap accelDecelBitmap) {
        this.accelDecelBitmap = accelDecelBitmap;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Width and height ignore the parent's specs: the height follows the base width via
        // getHeightForWidth, and the width adds the wave width to that base.
        int measureWidth = super.getViewWidth();
        int measureHeight = getHeightForWidth(measureWidth);
        setMeasuredDimension((int) (measureWidth + getWaveWidth()),
                measureHeight);
    }

    @Override
    protected int getBaseViewWidth() {
        return super.getViewWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid and ruler drawing come first, then time labels, the curves, top and bottom markers
        // and finally the accel/decel points, so later items sit on top.
        super.onDraw(canvas);
        drawTimeLabels(canvas,textPaint,0);
        drawLineChar(canvas);
        drawTopMarkers(canvas,dataLinePaint,fetalMoveData,0);
        drawBottomMarkers(canvas,autoMovePaint,fetalMoveDataAuto,0);
        drawChartPoints(canvas,dataLinePaint,accelDecelBitmap,accelDecelPoints,0);
    }

    /**
     * Left empty so the scrolling chart draws no value axis; the ruler view bound to it supplies
     * one.
     */
    @Override
    protected void drawAxes(Canvas canvas) {

    }

    @Override
    protected int getLeftSpaceNumber() {
        return mHorzontalCount / 2;
    }

    @Override
    protected boolean isHighlightedLine(int index) {
        // Starts at column 6, where data begins, and then takes every third column, matching the
        // labelled columns.
        return (index >= 6) && (index%3 == 0);
    }

    @Override
    protected boolean isLabeledColumn(int column) {
        return (column >= 6) && (column%3 == 0);
    }

    @Override
    protected String formatTimeLabel(int column,int row) {
        // Three columns make 10 seconds counted from column 6. Column 27 gives (27 − 6) / 3 × 10 =
        // 70 seconds, shown as 1’10”; column 12 gives 0’20” with the padded seconds.
        int minutes = ((column - 6) / 3 * 10) / 60;
        int second = ((column - 6) / 3 * 10) % 60;
        String timeText = minutes+"’"+second+"”";
        if(second<10){
            timeText = minutes+"’0"+second+"”";
        }
        return timeText;
    }

    @Override
    public int getVerticalLineNumber() {
        // With data, one line per five samples in integer steps plus 60 extra: 300 samples give
        // 300 × 6 / 30 + 60 = 120 lines. Without data it uses mHorzontalCount lines.
        return firstData != null ?firstData.size()*6/30 + 60:mHorzontalCount;
    }

    @Override
    protected float getScreenX(int i) {
        // Sample i lands getPerX() × (i + 1) past six columns from leftOffset, so the series
        // begins just after the ruler's guide line.
        return getPerX() * (i+1) + leftOffset + columnWidth
                * 6;
    }

    public void drawLineChar(Canvas canvas) {
        /** 画出曲线 */
        drawCurve(canvas, dataLinePaint, firstData, true);
        /** 画出曲线 */
        drawCurve(canvas, dataLinePaint, secondData, false);
        /** 画基线 */
        drawCurve(canvas, baseLinePaint, baseLineList, true);

    }

    @Override
    public void restView() {
        scrollTo(0, getScrollY());
        invalidate();
    }

    @Override
    public int getViewWidth() {
        return (int) (getWaveWidth() + super.getViewWidth());
    }

    public int getCaptureWidth() {
        // The capture covers the wave plus at most 90 columns, and never more than the full view
        // width.
        int width = (int) getWaveWidth() + columnWidth * 90;
        return getViewWidth() < width ? getViewWidth() : width;
    }

    public int getViewHeight() {
        return getHeightForWidth(super.getViewWidth());
    }

    @Override
    public Bitmap ToBitmap() {
        invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A bitmap passed to setAccelDecelBitmap becomes unusable once the view detaches; plain
        // marks are drawn until a new one is set.
        if (accelDecelBitmap != null) {
            accelDecelBitmap.recycle();
            accelDecelBitmap = null;
        }
    }
}
