/*
 * Scrolling premature chart that stores fhr and optional toco samples and draws them over the grid
 * of its superclasses. Each addData or refreshData call appends samples; whenever the count
 * reaches visibleMinutes * 20, the chart gains a minute, requests layout and tells the full-scroll
 * listener. The width is the base view width plus a wave width of three blocks for each minute
 * beyond startScrollTime. onMeasure, getViewWidth and getVerticalLineNumber all follow that width,
 * so the grid and the curve widen together. Fetal movement, automatic and wake records are stored
 * by reference and drawn as markers after the curves.
 */
package com.daltalix.chart.premature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.daltalix.chart.R;
import com.daltalix.chart.FullScrollListener3;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

public class PrematureFHRAndTocoScrollLineView extends PrematureFHRAndTocoChartView {
    public static final String TAG = "Terry.SLV";

    /**
     * Holds the last getAverage result and is reset together with the running totals.
     */
    private int averageValue = 0;
    private double valueSum = 0;//all valid fhr that sum up
    private int nonZeroCount = 0;// the number of valid data (x<>0)

    /**
     * The minute from which the chart starts to scroll.
     */
    private int startScrollTime = 3;

    private int intervalTime = 1;

    /**
     * How many minutes for current chart to display?
     */
    private int visibleMinutes = 3;

    private Paint dataLinePaint;
    private Paint waveLinePaint;

    /**
     * Called from addData and refreshData each time a minute is added.
     */
    FullScrollListener3 fullScrollListener;
    private boolean enabled = true;

    private ArrayList<Integer> fhrData;
    private ArrayList<Integer> tocoData;
    private Paint minuteTextPaint;
    private static final int DEFAULT_DATA_LINE_COLOR = Color.parseColor("#6d696a");
    private int tick = 0;
    private static final int DEFAULT_MINUTE_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_WAVE_LINE_COLOR = Color.parseColor("#83D279");

    /**
     * The lists handed to notify, notifyAuto and wakeUp are kept by reference, so clean also
     * empties the caller's movement and automatic lists.
     */
    private ArrayList<FetalRecords> notifiedRecords;
    private ArrayList<FetalRecords> wakeRecords;
    private ArrayList<FetalRecords> autoRecords;
    private int notifyMode = 0;

    public PrematureFHRAndTocoScrollLineView(Context context) {
        super(context);
    }

    public PrematureFHRAndTocoScrollLineView(Context context, AttributeSet attrs) {
        // This calls this class's three-argument constructor, so the data-line attributes are applied.
        this(context, attrs, R.attr.adChartViewStyle);
    }

    public PrematureFHRAndTocoScrollLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init has already built the paints by this point; the data-line colour, line width and
        // minute text colour from XML replace the defaults.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FHRAndTocoChartLineView, defStyle, 0);

        int minuteTextColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adMinuteTextColor, DEFAULT_MINUTE_TEXT_COLOR);
        int dataLineColor = a.getColor(R.styleable.FHRAndTocoChartLineView_adDataLineColor, DEFAULT_DATA_LINE_COLOR);
        float lineWidth = a.getDimension(R.styleable.FHRAndTocoChartLineView_adDataLineWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getDisplayMetrics()));
        a.recycle();

        dataLinePaint.setColor(dataLineColor);
        dataLinePaint.setStrokeWidth(lineWidth);
        minuteTextPaint.setColor(minuteTextColor);
    }

    @Override
    protected void init() {
        super.init();
        DisplayMetrics dm = getDisplayMetrics();
        dataLinePaint = new Paint();
        waveLinePaint = new Paint();
        dataLinePaint.setAntiAlias(true);
        waveLinePaint.setAntiAlias(true);

        minuteTextPaint = new Paint(dataLinePaint);
        minuteTextPaint.setColor(DEFAULT_DATA_LINE_COLOR);
        minuteTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));

        dataLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        waveLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        dataLinePaint.setColor(DEFAULT_MINUTE_TEXT_COLOR);
        waveLinePaint.setColor(DEFAULT_WAVE_LINE_COLOR);
    }

    @Override
    protected void onMeasure(int x, int y) {
        // The incoming specs are ignored: the width is the base width plus the wave width, and the
        // height follows from the base width alone.
        int width = super.getViewWidth();
        int height = getHeightForWidth(width);
        setMeasuredDimension(width + (int) getWaveWidth(), height);
        Log.w(TAG, String.format("--onMeasure ---- width = %d,height = %d", width, height));
    }

    @Override
    protected int getBaseViewWidth() {
        // Returns the width without the wave part, because the getViewWidth override below adds
        // it.
        return super.getViewWidth();
    }

    @Override
    public int getViewWidth() {
        // Because this override adds the wave width, superclass drawing that calls getViewWidth,
        // such as the normal band and horizontal lines, spans the whole scrolled width.
        return (int) (super.getViewWidth() + getWaveWidth());
    }

    public float getWaveWidth() {
        // Three blocks for each minute beyond startScrollTime. With both at the default of 3 this
        // is 0; at 5 visible minutes it is (5 - 3) * 3 = 6 blocks.
        return ((visibleMinutes - startScrollTime) * blockWidth) * 3;
    }

    @Override
    public int getVerticalLineNumber() {
        // One extra vertical line per added block, so each added minute adds 3 lines.
        return mHorzontalCount + (visibleMinutes - startScrollTime) * 3;
    }

    public void setFullScrollListener(FullScrollListener3 listenr) {
        fullScrollListener = listenr;
    }

    /**
     * Set how many minutes for starting scroll.
     *
     * @param startScrollMinutes
     */
    public void setStartScrollTime(int startScrollMinutes) {
        startScrollTime = startScrollMinutes;
    }

    /**
     * Set how many seconds between two mark of two adjecent square
     *
     * @param seconds seconds between two mark... default is 1 sec.
     */
    public void setIntervalTime(int seconds) {
        intervalTime = seconds;
    }

    public void addData(int fhr) {
        addData(fhr, 0);
    }

    public void addData(int fhr, int toco) {
        // Lists are created on first use. The toco list exists only once toco has been shown;
        // until then toco values are dropped.
        if (fhrData == null)
            fhrData = new ArrayList<Integer>();
        if (isHaveToco()) {
            if (tocoData == null) {
                tocoData = new ArrayList<Integer>();
            }
        }
        fhrData.add(fhr);
        if (tocoData != null) {
            tocoData.add(toco);
        }
        // Zero fhr samples are stored and drawn but left out of the running average.
        if (fhr != 0) {//valid data
            valueSum += fhr;
            nonZeroCount++;
        }
        // Equality is checked on every add, so a single sample crosses each minute boundary. At 3
        // visible minutes, the 60th sample makes it 4 and widens the chart by three blocks.
        if (fhrData.size() == visibleMinutes * 20) {
            visibleMinutes++;
            requestLayout();
            if (fullScrollListener != null) {
                fullScrollListener.onFullScroll();
            }
        }
        invalidate();
    }

    public void refreshData(final List<Integer> fhrValues, final List<Integer> tocoValues, boolean refreshAutoRecords) {
        if (fhrData == null)
            fhrData = new ArrayList<Integer>();
        if (isHaveToco() && tocoData == null) {
            tocoData = new ArrayList<Integer>();
        }
        // When refreshAutoRecords is true, the stored data is replaced rather than appended to.
        // Unlike addData, neither path updates valueSum or nonZeroCount.
        if (refreshAutoRecords) {
            fhrData.clear();
            if (tocoData != null) {
                tocoData.clear();
            }
        }
        fhrData.addAll(fhrValues);
        if (tocoData != null) {
            tocoData.addAll(tocoValues);
        }
        if (refreshAutoRecords) {
            // Example: 130 samples give 130 / 20 + 1 = 7 minutes. visibleMinutes never shrinks
            // here, and the full-scroll listener is not called on this path.
            int behaviorMinutes = fhrData.size() / 20 + 1;
            if (behaviorMinutes >= visibleMinutes) {
                visibleMinutes = behaviorMinutes;
                requestLayout();
                postDelayed(new PrematureScrollLineRunnable(this), 100);
            }
        } else {
            // Minutes are added until the data fits, so appending 200 samples at 3 minutes
            // reaches 11.
            while (fhrData.size() >= visibleMinutes * 20) {
                visibleMinutes++;
                requestLayout();
                if (fullScrollListener != null) {
                    fullScrollListener.onFullScroll();
                }
            }
        }
        invalidate();
    }

    /**
     * Records of fetal movements marked by the user.
     * notifyMode = 0 is user button control
     *
     * @param movement
     */
    public void notify(final ArrayList<FetalRecords> movement) {
        this.notifiedRecords = movement;
        notifyMode = 0;
        invalidate();
    }

    /**
     * Records of fetal movements detected automatically.
     * notifyMode = 1 is robot control
     *
     * @param autoRecords
     */
    public void notifyAuto(final ArrayList<FetalRecords> autoRecords) {
        this.autoRecords = autoRecords;
        notifyMode = 1;
        invalidate();
    }

    /**
     * For all wake up records.
     */
    public void wakeUp(final ArrayList<FetalRecords> records) {
        this.wakeRecords = records;
        invalidate();
    }

    public int getAverage() {
        // valueSum is a double, so with no nonzero samples 0.0 / 0 gives NaN, which the int cast
        // turns into 0 instead of throwing.
        averageValue = (int) (valueSum / nonZeroCount);
        return averageValue;
    }

    /**
     * Zeroes repeated fhr values at the end of the range, searching from j - 1 down to i (exclusive).
     *
     * @param i
     * @param j
     */
    public void fix(int i, int j) {
        int count = 0;
        j--;
        // Example: values 140, 150, 150, 150 at indices 5 to 8 and fix(0, 9) zero indices 8 and 7,
        // keeping the first 150. Zeroed values stay counted in valueSum and nonZeroCount.
        while (j > i && fhrData.get(j).intValue() == fhrData.get(j - 1).intValue()) {
            fhrData.set(j, 0);
            j--;
            count++;
        }
        if (count > 0) {
            invalidate();
        }
    }

    /**
     * Resets the data lists, the user and automatic marker lists, the minute count and the average
     * totals; wakeRecords is left as set.
     */
    public void clean() {
        if (fhrData != null) {
            fhrData.clear();
        }
        if (tocoData != null) {
            tocoData.clear();
        }
        if (notifiedRecords != null) {
            notifiedRecords.clear();
        }
        if (autoRecords != null) {
            autoRecords.clear();
        }
        visibleMinutes = 3;
        valueSum = 0;
        averageValue = 0;
        nonZeroCount = 0;
        // Needed so onMeasure shrinks the width back to three minutes.
        requestLayout();
        invalidate();
    }

    private int getCurrentTime() {
        return fhrData.size() / 120;
    }

    public List<Integer> getFhrData() {
        return fhrData;
    }

    public List<Integer> getTocoData() {
        return tocoData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels, curves and markers are drawn after super.onDraw so they sit above the grid and
        // scales.
        drawMinuteLabels(canvas, minuteTextPaint, 0);
        drawLineChar(canvas);
        drawFetalMoveMarkers(canvas, dataLinePaint, notifiedRecords, 0);
        drawRecordMarkers(canvas, waveLinePaint, autoRecords, 0);
        drawWakeUpMarkers(canvas, dataLinePaint, wakeRecords, 0);
    }

    public boolean isFirst() {
        if (fhrData == null) return true;
        return fhrData.size() == 0;
    }

    public boolean getDataList() {
        if (fhrData == null) return false;
        // True once more than 10 fhr samples are stored.
        return fhrData.size() > 10.0f;
    }

    public boolean isOneMinuteData() {
        if (fhrData == null) return false;
        return fhrData.size() >= 20;
    }

    public boolean isLongerThanMinute(int minute) {
        if (fhrData == null) return false;
        return fhrData.size() >= minute * 20;
    }

    public boolean isOneMinuteDataAbnormal() {
        if (fhrData == null) return false;
        // True only at exactly 20 samples when the fhr values passed to addData sum to zero.
        return (fhrData.size() == 20) && (valueSum == 0);
    }

    /**
     * Here comes the line chart drawing function
     *
     * @param canvas
     */
    public void drawLineChar(Canvas canvas) {
        // Both curves use dataLinePaint; the last argument is true for the fhr list and false for
        // the toco list.
        drawCurve(canvas, dataLinePaint, fhrData, true);
        drawCurve(canvas, dataLinePaint, tocoData, false);
    }

    @Override
    protected Paint getTextPaint() {
        return minuteTextPaint;
    }

    @Override
    public void restView() {
        if (fhrData != null) {
            fhrData.clear();
            averageValue = 0;
            nonZeroCount = 0;
            valueSum = 0;
        }
        if (tocoData != null) {
            tocoData.clear();
        }
        visibleMinutes = 3;
        requestLayout();
        scrollTo(0, getScrollY());
        invalidate();
    }
}
