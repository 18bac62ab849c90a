/*
 * Draws a grid chart with a heart-rate curve, an optional contraction band below it, marker icons
 * and per-minute time labels, as helpers for subclasses to call while drawing. Height follows
 * width through a ratio picked by whether the band is shown. onLayout splits the width into
 * columns of one third of a minute and the height into rows, and caches rowHeight, columnWidth and
 * leftOffset, which the coordinate helpers read. Drawing therefore relies on a prior layout pass;
 * getPerX can only rebuild the column values. The band, ratio, width and minutes setters also pass
 * their values to a view linked with bindView, so two charts stay in step.
 */
package com.daltalix.chart.premature.detail;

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
import android.util.Log;
import android.view.View;

import com.daltalix.chart.R;
import com.daltalix.chart.detail.ChartPoint;
import com.daltalix.chart.detail.FetalRecords;

import java.util.ArrayList;
import java.util.List;

public class BaseChartView extends View {
    public static final String TAG = "Terry.Base";
    /**
     * Minutes shown across one screen when no attribute sets it; times three gives the column
     * count.
     */
    public static final int DEFAULT_ONE_SCREEN_MINUTE = 8;

    public static final int ONE_MINUTE_THREE = 3; // 一分钟三个格

    /**
     * Divisor in getPerX: the width of one minute (three columns) is split into this many x steps.
     */
    public static final int PER_MIN_POINT = 20;

    /**
     * 上下间隔的高度
     */
    protected int minutesTextHeight;
    /**
     * Height-to-width ratio when the contraction band is shown; the constructor attribute and
     * setRatio replace it.
     */
    protected float tocoRatio = 0.76f;
    protected float noTocoRatio = 0.66f;
    public int paddingTop = 10;
    public int paddingBottom = 30;
    /**
     * Extra rows that tocoToY adds above the contraction band; only setMidFlag changes it.
     */
    public int MID_TEXT_LENGTH = 0;
    /**
     * Row count when the band is shown; getHorzontalCount uses 21 otherwise.
     */
    public int VERTICALCOUNT = 31;
    /**
     * 显示多少分钟宫缩区域
     */
    public int mHorzontalCount = 8 * ONE_MINUTE_THREE;

    /**
     * rowHeight, columnWidth and leftOffset stay 0 until onLayout runs.
     */
    protected int rowHeight = 0;
    protected int columnWidth = 0;
    protected int leftOffset = 0;
    private boolean haveToco = true;
    private Bitmap fetalMoveBitmap = null;
    private Bitmap wakeUpBitmap = null;
    /**
     * When above 0, getMeasureWidht uses this instead of the display width.
     */
    private int fixedViewWidth = 0;
    /**
     * Shared by all flipped icons in drawChartPoints and reset before each use.
     */
    private Matrix matrix = new Matrix();
    /**
     * Receives the band, ratio, width and minutes settings set here; null means nothing is
     * forwarded.
     */
    private BaseChartView pairedView;

    public BaseChartView(Context context) {
        super(context);
        init();
    }

    /**
     * Hook run from the constructors before any attribute is read; in a subclass it runs before
     * that subclass's own field initializers.
     */
    protected void init() {

    }

    public BaseChartView(Context context, AttributeSet attrs) {
        // Delegates so that init and attribute reading happen once, in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FHRAndTocoBaseChartView, defStyle, 0);
        tocoRatio = typedArray.getFloat(R.styleable.FHRAndTocoBaseChartView_adTocoRate, 0.76f);
        // The attribute is in minutes, so 8 becomes 24 columns.
        mHorzontalCount = typedArray.getInteger(R.styleable.FHRAndTocoBaseChartView_adOneScreenMinute,
                DEFAULT_ONE_SCREEN_MINUTE) * ONE_MINUTE_THREE;
        // The TypedArray must be recycled after its values are read.
        typedArray.recycle();
    }

    /**
     * 设置是否有宫缩线
     */
    public void setHaveToco(boolean haveToco) {
        this.haveToco = haveToco;
        if (pairedView != null) {
            pairedView.setHaveToco(haveToco);
        }
        // Relayout is needed because height (getHeightForWidth) and rowHeight (getHorzontalCount)
        // both depend on this flag.
        requestLayout();
        invalidate();
    }

    public void setMidFlag(int flag) {
        // Only shifts the band in tocoToY, so a redraw is enough; this value is not passed to the
        // paired view.
        this.MID_TEXT_LENGTH = flag;
        invalidate();
    }

    public void bindView(BaseChartView pairedView) {
        this.pairedView = pairedView;
    }

    /**
     * 设置胎动图标显示
     */
    public void setFetalMoveBitmap(Bitmap bitmap) {
        this.fetalMoveBitmap = bitmap;
    }

    /**
     * 设置胎动图标显示，资源文件
     */
    public void setFetalMoveBitmap(int resId) {
        // Marker methods read this bitmap for their size and image; null makes them draw small
        // rectangles.
        fetalMoveBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 设置醒的标志
     */
    public void setWakeUpBitmap(int resId) {
        wakeUpBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 设置有无宫缩控件的高度比例
     *
     * @param noToco 无宫缩
     * @param toco   有宫缩
     */
    public void setRatio(float noToco, float toco) {
        tocoRatio = toco;
        noTocoRatio = noToco;
        requestLayout();
        invalidate();
        if (pairedView != null) {
            pairedView.setRatio(noToco, toco);
        }
    }

    protected Rect getTextRect(Paint p, String text) {
        Rect r = new Rect();
        p.getTextBounds(text, 0, text.length(), r);
        return r;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height spec is ignored; height comes only from the width and the ratio.
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(specWidth, getHeightForWidth(specWidth));
    }

    /**
     * 根据宽度获取高度
     */
    protected int getHeightForWidth(int width) {
        // For example, a width of 1000 gives 760 with the band and 660 without it.
        int h = (int) (width * tocoRatio);
        if (!isHaveToco()) {
            h = (int) (width * noTocoRatio);
        }
        return h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewWidth = getBaseViewWidth();
        // The remainder goes to a left margin so that the columns divide evenly: 1000 px over 24
        // columns gives a leftOffset of 16 and a columnWidth of 41.
        this.leftOffset = viewWidth % mHorzontalCount;
        this.minutesTextHeight = getMinutesTextHeight();
        // Height left after padding and the minute-label area, shared among 31 or 21 rows; for
        // example (760 - 40 - 28) / 31 = 22.
        this.rowHeight = (getHeight() - (paddingTop + paddingBottom + minutesTextHeight)) / getHorzontalCount();
        this.columnWidth = (viewWidth - leftOffset) / mHorzontalCount;
    }

    protected int getBaseViewWidth() {
        return getWidth();
    }

    private int getMinutesTextHeight() {
        Rect textBounds = getTextRect(getTextPaint(), "1mins");
        // Room for two lines of label text plus 8 px.
        int minutesTextHeight = textBounds.height() * 2 + 8;
        return minutesTextHeight;
    }

    public float getPerX() {
        // Before layout, columns are worked out from getMeasureWidht rather than the actual view
        // width.
        if (columnWidth == 0) {
            leftOffset = getMeasureWidht() % mHorzontalCount;
            columnWidth = (getMeasureWidht() - leftOffset) / mHorzontalCount;
        }
        // One minute's width divided into 20 steps; columnWidth 41 gives 123 / 20 = 6.15 px.
        return columnWidth * ONE_MINUTE_THREE / (PER_MIN_POINT * 1.0f);
    }

    protected float getScreenX(int baseMinute) {
        // Value index i sits i + 1 steps past one column inset from leftOffset; with the numbers
        // above, i = 0 gives 6.15 + 16 + 41 = 63.15.
        float result = getPerX() * (baseMinute + 1) + leftOffset + columnWidth;
        Log.e("getScreenX", "getScreenX" + result);
        return result;
    }

    protected float getRecordX(FetalRecords record, int baseMinute) {
        int minutes = record.getMinutes();
        int seconds = record.getSeconds();
        // Columns start getLeftSpaceNumber() columns in, and each second past baseMinute adds
        // two points, as the curve takes two samples a second.
        return leftOffset + columnWidth * getLeftSpaceNumber() + getPerX() * 2 * ((minutes - baseMinute) * 60 + seconds);
    }

    protected float getRecordTimeX(FetalRecords record, int baseMinute) {
        int minutes = record.getMinutes();
        int seconds = record.getSeconds();
        // Uses the absolute time plus a fixed shift of six steps; at 1:30 with a step of 6.15, x =
        // 16 + 6.15 × 180 + 36.9 ≈ 1159.9.
        return leftOffset + getPerX() * 2 * (minutes * 60 + seconds) + getPerX() * 2 * 3;
    }

    protected void drawTopMarkers(Canvas canvas, Paint paint, ArrayList<FetalRecords> records, int baseMinute) {
        if (records != null) {
            // Without an icon, markers are 6 px wide and 12 px tall rectangles.
            int halfWidth = 3;
            if (fetalMoveBitmap != null) {
                halfWidth = fetalMoveBitmap.getWidth() / 2;
            }

            for (int i = 0; i < records.size(); i++) {
                FetalRecords r = records.get(i);
                float x = getRecordTimeX(r, baseMinute);
                // Top markers sit 20 px above the row-20 line that drawBottomMarkers uses.
                float y = paddingTop + rowHeight * 20 - 20;

                if (fetalMoveBitmap == null) {
                    canvas.drawRect(x - halfWidth, y, x + halfWidth, y + 12, paint);
                } else {
                    // The icon's top-left corner is placed so that x is its horizontal centre.
                    canvas.drawBitmap(fetalMoveBitmap, x - halfWidth, y - halfWidth, paint);
                }

            }
        }
    }

    protected void drawBottomMarkers(Canvas canvas, Paint paint, ArrayList<FetalRecords> records, int baseMinute) {
        if (records != null) {
            int halfWidth = 3;
            if (fetalMoveBitmap != null) {
                halfWidth = fetalMoveBitmap.getWidth() / 2;
            }

            for (int i = 0; i < records.size(); i++) {
                FetalRecords r = records.get(i);
                float x = getRecordX(r, baseMinute);
                float y = paddingTop + rowHeight * 20;

                if (fetalMoveBitmap == null) {
                    canvas.drawRect(x - halfWidth, y, x + halfWidth, y + 12, paint);
                } else {
                    canvas.drawBitmap(fetalMoveBitmap, x - halfWidth, y - halfWidth, paint);
                }
            }
        }
    }

    /**
     * 绘制图表点，状态不为1时图标倒置显示
     */
    protected void drawChartPoints(Canvas canvas, Paint paint, Bitmap bitmap, List<ChartPoint> records, int baseMinute) {
        if (records != null) {
            int halfWidth = 3;
            int height = 6;
            if (bitmap != null) {
                halfWidth = bitmap.getWidth() / 2;
                height = bitmap.getHeight();
            }

            for (int i = 0; i < records.size(); i++) {
                ChartPoint r = records.get(i);
                float x = getRecordX(r, baseMinute);
                float y = valueToY(r.getY());
                if (bitmap == null) {
                    canvas.drawRect(x - halfWidth, y, x + halfWidth, y + 12, paint);
                } else {
                    if (r.getStatus() == 1) {
                        // Status 1 draws the icon upright with its bottom edge on the point.
                        canvas.drawBitmap(bitmap, x - halfWidth, y - height, paint);
                    } else {
                        matrix.reset();
                        matrix.setTranslate(x - halfWidth, y);
                        // The pivot is the centre of the icon placed at (x - halfWidth, y), so it
                        // flips in place and hangs below the point.
                        matrix.postRotate(180.0f, x, y + height / 2);
                        canvas.drawBitmap(bitmap, matrix, paint);
                    }
                }
            }
        }
    }

    /**
     * 在下面画labels
     */
    protected void drawTimeLabels(Canvas canvas, Paint paint, int baseMinute) {
        int columnCount = getVerticalLineNumber();
        for (int i = 0; i < columnCount; i++) {

            // Only columns where column % 3 == 1 (1, 4, 7, …) are labelled, which gives one label
            // per minute.
            if (!isLabeledColumn(i)) {
                continue;
            }
            // 绘制时间文字
            String txtTime = formatTimeLabel(i, baseMinute);
            Rect txtTimeRect = new Rect();
            paint.getTextBounds(txtTime, 0, txtTime.length(), txtTimeRect);
            // The label is centred on the column line, with its baseline below row 21.
            canvas.drawText(txtTime, leftOffset + columnWidth * i - txtTimeRect.width() / 2, paddingTop + rowHeight * 21 + txtTimeRect.height() * 1.5f + 4, paint);
        }
    }

    protected boolean isLabeledColumn(int column) {
        return column % ONE_MINUTE_THREE == 1;
    }

    protected String formatTimeLabel(int column, int baseMinute) {
        // Column 4 with baseMinute 10 gives 4 / 3 + 10 = 11, shown as "11min".
        return (column / ONE_MINUTE_THREE + baseMinute) + "min";
    }

    protected int valueToY(int pos) {
        // Each 10 units is one row, measured up from row 24; with rowHeight 22, a value of 120
        // gives 12 × 22 + 10 = 274.
        return (int) ((24 - pos * 1.0f / 10) * rowHeight + paddingTop);
    }

    protected int tocoToY(int pos) {
        // Values are clamped to 0..100 before mapping.
        if (pos < 0) {
            pos = 0;
        }
        if (pos > 100) {
            pos = 100;
        }
        // The band starts below MID_TEXT_LENGTH + 21 rows and the label area; 100 is at its top
        // and 0 is ten rows lower. With rowHeight 22 and a label area of 28, the values run from
        // 500 to 720.
        return (int) ((MID_TEXT_LENGTH + 21) * rowHeight + paddingTop + (minutesTextHeight) + (100 - pos) * rowHeight / 10.0f);
    }

    protected void drawCurve(Canvas canvas, Paint paint, List<Integer> values, boolean isHeart) {
        if (values != null) {
            float prevX = 0, prevY = 0;
            int prev = 0;
            for (int i = 0; i < values.size() - 1; i++) {
                int pos = values.get(i);
                // 当前点坐标
                float x = getScreenX(i);
                float y = isHeart ? valueToY(pos) : tocoToY(pos);
                if (i >= 1) {
                    // 与上一个点连线
                    if (isHeart) {
                        // Zeros leave gaps, and jumps above 30 are not joined; for example, 140 to
                        // 175 is not connected.
                        if (prev != 0 && pos != 0 && Math.abs(prev - pos) <= 30) {
                            canvas.drawLine(prevX, prevY, x, y, paint);
                        }

                    } else {
                        // Negative values break the contraction line, although tocoToY has already
                        // clamped their y.
                        if (prev >= 0 && pos >= 0) {
                            canvas.drawLine(prevX, prevY, x, y, paint);
                        }
                    }
                }
                // The previous value is updated even when no segment is drawn, so a gap only hides
                // the segments next to it.
                prevX = x;
                prevY = y;
                prev = pos;
            }
        }
    }

    public int getVerticalLineNumber() {
        return mHorzontalCount;
    }

    public int getHorzontalCount() {
        if (isHaveToco()) {
            return VERTICALCOUNT;
        } else {
            return 21;
        }
    }

    public boolean isHaveToco() {
        return haveToco;
    }

    public int getViewWidth() {
        return getMeasureWidht();
    }

    public int getMeasureWidht() {
        // With no fixed width, the full display width is used.
        return fixedViewWidth <= 0 ? getDisplayMetrics().widthPixels : fixedViewWidth;
    }

    /**
     * 获取第1条分钟文字的左侧空出位置
     */
    protected int getLeftSpaceNumber() {
        // Number of columns left empty before the first point in getRecordX.
        return 1;
    }

    protected Paint getTextPaint() {
        // getMinutesTextHeight measures with this paint, so its text size sets the size of the
        // label area.
        return new Paint();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void setFixViewWidth(int fixViewWidth) {
        this.fixedViewWidth = fixViewWidth;
        if (pairedView != null) {
            pairedView.setFixViewWidth(fixViewWidth);
        }
        requestLayout();
        invalidate();
    }

    public Bitmap ToBitmap() {
        invalidate();
        // Builds the drawing cache at auto-scale and returns the cache's own bitmap.
        buildDrawingCache(true);
        Bitmap bitmap = getDrawingCache(true);
        return bitmap;
    }

    public void setOneScreenMinute(int minustShow) {
        // Stored as columns, three per minute.
        mHorzontalCount = minustShow * ONE_MINUTE_THREE;
        requestLayout();
        invalidate();
        if (pairedView != null) {
            pairedView.setOneScreenMinute(minustShow);
        }
    }

}
