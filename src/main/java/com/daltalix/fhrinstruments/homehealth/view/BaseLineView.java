/*
 * Abstract base for chart views laid out horizontally. It splits the screen width into
 * horzontalCount equal columns and sizes the view to one column per vertical line the subclass
 * reports. onDraw calls drawLine alone when the view was built with the chartLine flag, and
 * otherwise calls drawbg and then drawLineChar. The single shared paint is set up by the get*
 * helpers before each drawing step, so each helper overwrites what the previous one left.
 * daysBetween is a static helper that counts days between two dates.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.daltalix.common.R;
import com.daltalix.common.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseLineView extends View {

    /**
     * Shared by all drawing; its state persists between calls, so set the width and colour needed
     * before each draw.
     */
    protected Paint paint = new Paint();

    protected int verticalCount = 3;
    protected int horzontalCount = 5;
    protected float minVertical = 0.0f;
    protected int minHorizontal = 0;
    protected int padding_Left_Right = 0;
    protected int paddingTop = 30;
    protected int paddingBottom = 0;
    /**
     * Set only by the (Context, boolean) constructor, after init has already run.
     */
    private boolean charLine = false;

    public BaseLineView(Context context) {
        super(context);
        init();
    }

    public BaseLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseLineView(Context context, boolean chartLine) {
        this(context);
        this.charLine = chartLine;
    }

    protected void init() {
        // Example: a 1080px screen with 5 columns gives remainder 0 and a column width of 216. A
        // 1082px screen gives remainder 2 and still 216.
        padding_Left_Right = getScreenWidth() % horzontalCount;
        minHorizontal = (getScreenWidth() - padding_Left_Right) / horzontalCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width ignores the width spec and is the column width times getVerticalLineNumber, so the
        // view can be wider than the screen, e.g. 216 × 10 lines = 2160px. Height takes the size
        // from the spec.
        setMeasuredDimension(Math.round(getWaveWidth()),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (charLine) {
            drawLine(canvas);
        } else {
            drawbg(canvas);
            drawLineChar(canvas);
        }
    }

    protected void setHorzontalCount(int count) {
        this.horzontalCount = count;
        // Recomputes the column width at once; the measured width changes only on the next measure
        // pass.
        init();
    }

    protected void setVerticalCount(int count) {
        // init depends only on horzontalCount, so changing this count leaves the column width as
        // it was.
        this.verticalCount = count;
        init();
    }

    protected abstract void drawbg(Canvas canvas);

    protected abstract void drawLineChar(Canvas canvas);

    protected abstract void drawLine(Canvas canvas);

    public abstract int getVerticalLineNumber(); //横轴

    public abstract List<?> getList();

    public abstract void scrollTo();

    /**
     * 示细线
     */
    public void getHeightLine() {
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#fe296a"));
    }

    /**
     * 示准线
     */
    public void getGuidelines() {
        paint.setStrokeWidth(1.5f);
        paint.setColor(Color.parseColor("#fe296a"));
    }

    /**
     * 示半透明细线
     */
    public void getLightLine() {
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#7afe296a"));
    }

    /**
     * 设置线宽和颜色
     */
    public void getPaint(float width, int color) {
        paint.setStrokeWidth(width);
        paint.setColor(color);

    }

    /**
     * 将曲线区取为半透明颜色
     */
    public void getArea() {
        // Changes only the colour and keeps whatever stroke width an earlier helper set.
        paint.setColor(Color.parseColor("#7aa8fbae"));
    }

    /**
     * 显示文本
     */
    public void getText() {
        paint.setColor(Color.parseColor("#6d696a"));
        paint.setTextSize(Tools.dp2px(getContext(), 10));
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.widthPixels;

    }

    public float getWaveWidth() {

        // The int product is computed first and then widened to float.
        return minHorizontal * getVerticalLineNumber();
    }

    protected int getDarkColor() {
        return getContext().getResources().getColor(R.color.line_Dark);
    }

    protected int getLightColor() {
        return getContext().getResources().getColor(R.color.line_Light);
    }

    protected int getPointColor() {
        return getContext().getResources().getColor(R.color.point);
    }


    /**
     * Counts whole days from smdate's calendar date to bdate, given as yyyy-MM-dd, with both taken
     * at midnight in the default time zone. The millisecond difference is rounded, so a 23- or
     * 25-hour day still counts as one. For example, a bdate three days after smdate gives 3, and
     * an earlier bdate gives a negative result. If parsing fails, the stack trace is printed and 0
     * is returned.
     */
    public static int daysBetween(Calendar smdate, String bdate) {
        long between_days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            // Formatting to yyyy-MM-dd and parsing back removes smdate's time of day.
            cal.setTime(sdf.parse(sdf.format(new Date(smdate.getTimeInMillis()))));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(between_days));
    }

}
