/*
 * Draws a blood pressure chart in which each reading in a list is a column holding a systolic
 * point and a diastolic point, over shaded normal bands and a grid. setSafeWeightList builds the
 * shared vertical scale. It sorts every reading together with the fixed bounds 60 and 139, takes
 * the smallest as the bottom label and splits the span into grid rows. The overridden drawing
 * methods then map values to pixels through that scale: drawbg fills bands, grid and dates,
 * drawLine writes value labels, and drawLineChar draws lines and dots and rebuilds touchAreaList.
 * onTouchEvent hit-tests touchAreaList and reports taps on systolic points through onClickView, so
 * the list and scale must be set before the view is measured or drawn.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltalix.common.utils.Tools;
import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.PressureChart;
import com.daltalix.fhrinstruments.homehealth.bean.TouchArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血压图
 */
public class BloodPressureChartNewView extends BaseLineView {

    public static final float[] HASBABYNormalRange = new float[]{18.5f, 25f};

    public static final int PREGNANCY = 1; //妊娠阶段——怀孕
    public static final int HASBABY = 2;   //妊娠阶段——已生产

    private final int defaultVerticalNubers = 6;
    /**
     * When true, onTouchEvent ignores taps on data points.
     */
    public boolean chart = false;//是否是线性图
    private int mBmiState = 0;
    private int mPregnancyState = 0;
    // base周数据的体重
    private int mBaseWeight = 0;
    // 用户身高
    private int userHeight = 0;
    /**
     * Reset at the start of every drawbg pass, so each band path starts with moveTo at the first
     * column and joins the others with lineTo.
     */
    public boolean isShow = true;
    public boolean isShow1 = true;
    /**
     * Every systolic and diastolic value plus 139 and 60, sorted ascending; element 0 is the value
     * at the bottom gridline.
     */
    public List<Integer> doubleList;
    /**
     * One 32-pixel box around each systolic dot, in list order, so a box's index is the reading's
     * index.
     */
    public List<TouchArea> touchAreaList; // 点击区域的集合
    public onClickView onClickView;
    /**
     * Pressure units per grid row, derived in setSafeWeightList and used by every value-to-pixel
     * conversion.
     */
    double num;
    private float startData = 0;
    private List<PressureChart> mSafeWeightList;

    private Path baseLinePath;
    private String endDate;


    public BloodPressureChartNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BloodPressureChartNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodPressureChartNewView(Context context) {
        super(context);
        afterinit();
    }

    public BloodPressureChartNewView(Context context, boolean chart) {
        super(context, chart);
        afterinit();
    }

    /**
     * Stores the list without building doubleList or num, so setSafeWeightList is still needed
     * before drawing reads them.
     */
    public BloodPressureChartNewView(Context context, boolean chart, List<PressureChart> mSafeWeightList) {
        super(context, chart);
        this.chart = chart;
        this.mSafeWeightList = mSafeWeightList;
        afterinit();
    }

    public void setIsdueration(String dueration) {
        this.endDate = dueration;
    }

    public void setOnClickView(BloodPressureChartNewView.onClickView onClickView) {
        this.onClickView = onClickView;
    }

    /**
     * Because 60 and 139 are always added, the scale always covers the normal bands. For example,
     * readings 120/80 and 150/95 sort to 60,80,95,120,139,150, and with 6 rows the step is
     * (150-60)/5 = 18.
     */
    public void setSafeWeightList(List<PressureChart> mSafeWeightList1) {
        this.mSafeWeightList = mSafeWeightList1;
        doubleList = new ArrayList<>();
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            doubleList.add(mSafeWeightList.get(i).pressureHeight);
            doubleList.add(mSafeWeightList.get(i).pressureLow);
        }
        doubleList.add(139);
        doubleList.add(60);

        // Sorting puts the minimum at index 0 and the maximum last, which the step calculation and
        // every y conversion rely on.
        Collections.sort(doubleList);

        StringBuffer id = new StringBuffer();
        for (int i = 0; i < doubleList.size(); i++) {
            id.append(String.valueOf(doubleList.get(i)) + ";");
        }
        LogCommon.INSTANCE.e("stringBuffer",id.toString());
        if (doubleList.size()>1){
            // The span is split into verticalCount-1 steps because labels sit on gridlines from
            // row 0 to row verticalCount-1.
            num = (double) (doubleList.get(doubleList.size() - 1) - doubleList.get(0)) / (verticalCount - 1);
        }else {
            num = (double) (doubleList.get(doubleList.size() - 1) - 20) / (verticalCount - 1);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Up to six readings get a fixed width of six columns, matching the ≤6 gridline length in
        // drawbg; longer lists use getWaveWidth so the view can extend past the screen.
        if (mSafeWeightList.size() <= 6) {
            setMeasuredDimension(Math.round(minHorizontal * 6), View.MeasureSpec.getSize(heightMeasureSpec));
        } else {
            setMeasuredDimension(Math.round(getWaveWidth()), View.MeasureSpec.getSize(heightMeasureSpec));
        }

    }

    /**
     * The number of columns is the number of readings; drawbg uses it to place one date label per
     * column.
     */
    @Override
    public int getVerticalLineNumber() {
        return mSafeWeightList.size();
    }


    /**
     * Only the one- and two-argument-plus-context constructors call this, so views inflated from
     * XML keep the base class's counts.
     */
    private void afterinit() {
        setVerticalCount(defaultVerticalNubers);
        // 默认
        setHorzontalCount(7);
    }

    /**
     * 画纵轴刻度文字和纵轴线
     *
     * @param canvas
     */
    @Override
    protected void drawLine(Canvas canvas) {
        // Row height is the drawable height divided by verticalCount, even though labels use only
        // verticalCount-1 intervals, leaving one row below the bottom gridline for dates.
        minVertical = (getHeight() - (paddingTop + paddingBottom)) / verticalCount;

        for (int i = 0; i < verticalCount; i++) {
            getPoint();

            getText();
            String num = getVerticalString(i);
            Rect rectw = new Rect();
            paint.getTextBounds(num, 0, num.length(), rectw);
            // Label i sits on row verticalCount-1-i, so larger values go higher; adding half the
            // text height centres the text on the gridline.
            float m = (float) (paddingTop + (verticalCount - 1 - i) * minVertical + rectw.height() / 2);
            canvas.drawText(num, 0, m, paint);
            if (i == 0) {
                // Draws the y axis once at x = 70 from the top gridline to the bottom one.
                canvas.drawLine(70f, paddingTop, 70f, paddingTop + (verticalCount - 1) * minVertical, paint);
            }
        }

    }

    /**
     * 设置妊娠阶段
     *
     * @param State
     */
    public void setPregnancyState(int State) {
        // Only state 2 resets the horizontal count to 7 and reruns init; other values are just
        // stored.
        this.mPregnancyState = State;
        if (mPregnancyState == 2) {
            setHorzontalCount(7);
            init();
        }
    }


    @Override
    protected void drawbg(Canvas canvas) {
        // Recomputed here as well as in drawLine so the bands use the current height.
        minVertical = (getHeight() - (paddingTop + paddingBottom)) / verticalCount;

        int left = padding_Left_Right / 2;
        int right = minHorizontal;
        int top = paddingTop;
        getAreaCharColor();
        Path pathTop = new Path();
        Path pathBottom = new Path();
        float top1=minVertical;
        isShow = true;
        isShow1 = true;
        // 正常范围区域：高压 90~139，低压 60~89
        for (int j = 0; j < mSafeWeightList.size(); j++) {
            PressureChart weight = mSafeWeightList.get(j);
            float leftda = minHorizontal / 2 + (right * j);
            // A value v maps to paddingTop + (verticalCount-1 - (v-min)/num) * minVertical. With
            // min 60 and num 18, 139 is row 5 - 79/18 ≈ 0.61, just below the top gridline.
            double topma = paddingTop + ((verticalCount - 1) - ((139 - this.doubleList.get(0)) / num)) * minVertical;
            // Rounds the pixel half-up to a whole number, so 123.5 becomes 124.
            float topma2 = new BigDecimal(topma).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            if (isShow) {
                isShow = false;
                pathTop.moveTo(leftda, topma2);
            }
            // Forward pass traces the upper edges: 139 for the systolic band and 89 for the
            // diastolic band.
            double botam = paddingTop + ((verticalCount - 1) - ((89 - this.doubleList.get(0)) / num)) * minVertical;
            float botam2 = new BigDecimal(botam).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            if (isShow1) {
                isShow1 = false;
                pathBottom.moveTo(leftda, botam2);
            }
            pathTop.lineTo(leftda, topma2);
            pathBottom.lineTo(leftda, botam2);
        }
        // Backward pass traces the lower edges, 90 and 60, from the last column to the first, so
        // closing each path yields a filled band across all readings.
        for (int j = mSafeWeightList.size()-1; j >=0 ; j--) {
            PressureChart weight = mSafeWeightList.get(j);
            float leftda = minHorizontal / 2 + (right * j);
            double botm = paddingTop + ((verticalCount - 1) - ((90 - this.doubleList.get(0)) / num)) * minVertical;
            float botm2 = new BigDecimal(botm).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            pathTop.lineTo(leftda, botm2);
            double topn = paddingTop + ((verticalCount - 1) - ((60 - this.doubleList.get(0)) / num)) * minVertical;
            float topn2 = new BigDecimal(topn).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            pathBottom.lineTo(leftda, topn2);
        }
        pathTop.close();
        pathBottom.close();

        // The systolic band is painted first; the diastolic band paints over it where the two
        // overlap.
        paint.setColor(Color.parseColor("#EEFCF6"));
        canvas.drawPath(pathTop, paint);
        paint.setColor(Color.parseColor("#FFF9F2"));
        canvas.drawPath(pathBottom, paint);

        for (int j = 0; j < verticalCount; j++) {

            // 实线
            getHeightLine();
            // With six or fewer readings, gridlines end at six columns (5 columns plus two half
            // columns), the width set in onMeasure.
            if (mSafeWeightList.size() <= 6) {
                canvas.drawLine(padding_Left_Right / 2, paddingTop + j * minVertical,
                        minHorizontal * 5 + (minHorizontal / 2) + (minHorizontal / 2), paddingTop + j * minVertical,
                        paint);
            } else {
                canvas.drawLine(padding_Left_Right / 2, paddingTop + j * minVertical,
                        (minHorizontal / 2) + (minHorizontal / 2) + getWaveWidth() + Math.round(getWidth()) - padding_Left_Right, paddingTop + j * minVertical,
                        paint);
            }


        }

        for (int i = 0; i < getVerticalLineNumber(); i++) {

            if (i < 0) {
                continue;
            }

            getHeightLine();
            // 横轴日期文字
            getText();

            getText();
            String num = getSepreateString(i);
            Rect rectw = new Rect();

            paint.getTextBounds(num, 0, num.length(), rectw);
            paint.setTextAlign(Paint.Align.CENTER);
            // Dates are centred under each column one text height plus 5 pixels below the bottom
            // gridline.
            canvas.drawText(num, minHorizontal / 2 + (i) * minHorizontal, paddingTop + (verticalCount - 1) * minVertical + rectw.height() + 5, paint);

        }

    }

    private String getSepreateString(int m) {
        return mSafeWeightList.get(m).testTimeMd;

    }

    /**
     * 需要显示多少个横轴分隔线
     *
     * @return
     */
    private int getSepreateNumber() {
        // State 1 gives 3 separators; any other state gives 7.
        if (mPregnancyState == 1) {
            return 3;
        }
        return 7;
    }


    public String getVerticalString(int position) {
        // Label for gridline position is min + num * position rounded half-up; with min 60 and num
        // 18, position 2 gives 96.
        return "" + new BigDecimal(this.doubleList.get(0) + num * position).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * Converting through Float.toString keeps the float's short decimal form, so 0.1f plus 2
     * returns 2.1 rather than a long binary tail.
     */
    public static float add(float v1, int v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * 画竖线
     *
     * @param num
     * @param canvas
     * @param position
     */
    private void drawVerticalLine(String num, Canvas canvas, int position) {
        // The line runs one full row past the bottom gridline at verticalCount-1, into the date
        // row.
        canvas.drawLine(padding_Left_Right / 2 + (minHorizontal * position), paddingTop, padding_Left_Right / 2 + (position * minHorizontal), paddingTop + verticalCount * minVertical, paint);
    }

    /**
     * 画血压线
     *
     * @param canvas
     */
    @Override
    protected void drawLineChar(Canvas canvas) {

        getLineCharColor();
        baseLinePath = new Path();
        baseLinePath.reset();

        // 少于三个点画直线，否则画曲线
        if (mSafeWeightList.size() < 3) {
            for (int i = 0; i < mSafeWeightList.size() - 1; i++) {
                PressureChart former = mSafeWeightList.get(i);
                PressureChart latter = mSafeWeightList.get(i + 1);
                //绘制高压
                double former_num = paddingTop + ((verticalCount - 1) - ((former.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
                float former_top = new BigDecimal(former_num).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

                double latter_num = paddingTop + ((verticalCount - 1) - ((latter.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
                float latter_top = new BigDecimal(latter_num).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setColor(Color.parseColor("#C9C9C9"));
                canvas.drawLine(minHorizontal / 2 + minHorizontal * i, former_top, minHorizontal / 2 + minHorizontal * (i + 1), latter_top, paint);
                //绘制低压
                double former_num1 = paddingTop + ((verticalCount - 1) - ((former.pressureLow - this.doubleList.get(0)) / num)) * minVertical;
                float former_top1 = new BigDecimal(former_num1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

                double latter_num1 = paddingTop + ((verticalCount - 1) - ((latter.pressureLow - this.doubleList.get(0)) / num)) * minVertical;
                float latter_top1 = new BigDecimal(latter_num1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setColor(Color.parseColor("#C2BCFD"));
                canvas.drawLine(minHorizontal / 2 + minHorizontal * i, former_top1, minHorizontal / 2 + minHorizontal * (i + 1), latter_top1, paint);

            }
        } else {

            // Each pass adds a cubic from reading i to reading i+2 onto the same baseLinePath and
            // draws the whole path again, so earlier segments are repainted on each pass.
            for (int i = 0; i < mSafeWeightList.size() - 2; i++) {
                PressureChart former = mSafeWeightList.get(i);
                PressureChart latter = mSafeWeightList.get(i+1);
                PressureChart nextw = mSafeWeightList.get(i+2);
                double former_num = paddingTop + ((verticalCount - 1) - ((former.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
                float former_top = new BigDecimal(former_num).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

                double latter_num = paddingTop + ((verticalCount - 1) - ((latter.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
                float latter_top = new BigDecimal(latter_num).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

                double next_num2 = paddingTop + ((verticalCount-1) -((nextw.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
                float next_top2 = new BigDecimal(next_num2).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setColor(Color.parseColor("#C9C9C9"));
                baseLinePath.moveTo(minHorizontal / 2 + minHorizontal * i, former_top);
                // The first control point equals the start point and the second is reading i+1, so
                // the curve bends toward the middle reading without passing through it.
                baseLinePath.cubicTo(minHorizontal / 2 + minHorizontal * i, former_top, minHorizontal / 2 + minHorizontal * (i + 1), latter_top, minHorizontal / 2 + minHorizontal * (i + 2), next_top2);
                canvas.drawPath(baseLinePath, paint);

                double former_num1 = paddingTop + ((verticalCount - 1) - ((former.pressureLow - this.doubleList.get(0)) / num)) * minVertical;
                float former_top1 = new BigDecimal(former_num1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

                double latter_num1 = paddingTop + ((verticalCount - 1) - ((latter.pressureLow - this.doubleList.get(0)) / num)) * minVertical;
                float latter_top1 = new BigDecimal(latter_num1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                // Diastolic values still use straight segments, here from reading i to i+1 for all
                // but the final pair.
                paint.setColor(Color.parseColor("#C2BCFD"));
                canvas.drawLine(minHorizontal / 2 + minHorizontal * i, former_top1, minHorizontal / 2 + minHorizontal * (i + 1), latter_top1, paint);

            }
            // The final diastolic segment is drawn after the loop with the colour the loop last
            // set; with three or more readings the loop runs at least once, so that colour is set.
            PressureChart prevLow = mSafeWeightList.get(mSafeWeightList.size() - 2);
            PressureChart lastLow = mSafeWeightList.get(mSafeWeightList.size() - 1);
            float prev_low_top = new BigDecimal(paddingTop + ((verticalCount - 1) - ((prevLow.pressureLow - this.doubleList.get(0)) / num)) * minVertical).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            float last_low_top = new BigDecimal(paddingTop + ((verticalCount - 1) - ((lastLow.pressureLow - this.doubleList.get(0)) / num)) * minVertical).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            canvas.drawLine(minHorizontal / 2 + minHorizontal * (mSafeWeightList.size() - 2), prev_low_top, minHorizontal / 2 + minHorizontal * (mSafeWeightList.size() - 1), last_low_top, paint);
        }

        // 画数据点并记录高压点的点击区域
        paint.setStyle(Paint.Style.FILL);
        // Rebuilt on every draw so hit areas follow the current size and data.
        touchAreaList = new ArrayList<>();
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            getLineCharColor();
            PressureChart weight = mSafeWeightList.get(i);
            double num1 = paddingTop + ((verticalCount - 1) - ((weight.pressureHeight - this.doubleList.get(0)) / num)) * minVertical;
            float y = new BigDecimal(num1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            paint.setColor(Color.parseColor("#6ACDA2"));
            // Systolic dots are green and diastolic dots orange, both radius 6, drawn after the
            // lines so they sit on top.
            canvas.drawCircle(minHorizontal / 2 + minHorizontal * i, y, 6, paint);
            double low1 = paddingTop + ((verticalCount - 1) - ((weight.pressureLow - this.doubleList.get(0)) / num)) * minVertical;
            float low = new BigDecimal(low1).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            paint.setColor(Color.parseColor("#FBAB2D"));
            canvas.drawCircle(minHorizontal / 2 + minHorizontal * i, low, 6, paint);
            TouchArea area = new TouchArea();
            // Only the systolic dot gets a hit box, spanning 16 pixels on each side of its centre.
            area.setL(minHorizontal / 2 + minHorizontal * i - 16);
            area.setT((int) (y - 16));
            area.setR(minHorizontal / 2 + minHorizontal * i + 16);
            area.setB((int) (y + 16));
            touchAreaList.add(area);
        }

        LogCommon.INSTANCE.d("click", "touchAreaList size" + touchAreaList.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Hit-testing happens only on ACTION_DOWN and only for the non-linear chart mode.
                if (!chart) {
                    int weightX = (int) event.getX();
                    int weightY = (int) event.getY();
                    if (touchAreaList != null && touchAreaList.size() != 0) {
                        for (int i = 0; i < touchAreaList.size(); i++) {
                            // Bounds are strict, so a tap exactly on a box edge misses. Where
                            // boxes overlap, each matching box reports its own index.
                            if (weightX < touchAreaList.get(i).getR() && weightX > touchAreaList.get(i).getL() && weightY < touchAreaList.get(i).getB() && weightY > touchAreaList.get(i).getT()) {
                                // Reports the box centre, which is the dot position, plus the
                                // reading index.
                                onClickView.setPosition((touchAreaList.get(i).getL() + touchAreaList.get(i).getR()) / 2, (touchAreaList.get(i).getT() + touchAreaList.get(i).getB()) / 2, i);
                            }
                        }

                    }
                }


                break;
            case MotionEvent.ACTION_MOVE:


                break;

            case MotionEvent.ACTION_UP:


                break;

            default:
                break;
        }


        // Touch handling is passed on to the base class in every case, so its scrolling or click
        // behaviour still runs.
        return super.onTouchEvent(event);
    }


    @Override
    public List<?> getList() {
        return null;
    }

    @Override
    public void scrollTo() {

    }

    @Override
    public void getHeightLine() {

        // Gridlines use stroke width 1.5 with the base class's dark colour.
        getPaint(1.5f, getDarkColor());

    }

    @Override
    public void getLightLine() {

        getPaint(1, getLightColor());

    }

    public void getPoint() {

        getPaint(1, getPointColor());

    }

    @Override
    protected int getPointColor() {
        return getContext().getResources().getColor(com.daltalix.common.R.color.point1);
    }



    public void getTextColor() {

        getPaint(1, getResources().getColor(R.color.text_color_black_666666));

    }


    public int getHorizontal() {
        return this.minHorizontal;
    }

    /**
     * Gives the x centre of a column, the same formula used for dots and dates, e.g. with
     * minHorizontal 100 column 3 is at 350.
     */
    public int getScroll(int week) {
        return minHorizontal / 2 + (week) * minHorizontal;
    }

    /**
     * One third of a row height.
     */
    public float getPerVerticalWidth() {
        return minVertical * 1.0f / 3;
    }

    public void getLineCharColor() {

        paint.setAntiAlias(true);
        // The stroke width is 1dp converted to pixels, so lines keep the same thickness on any
        // screen density.
        getPaint(Tools.dp2px(getContext(), 1f), getResources().getColor(com.daltalix.common.R.color.normal_chart));

    }

    public void getAreaCharColor() {

        paint.setAntiAlias(true);
        getPaint(Tools.dp2px(getContext(), 1f), getResources().getColor(com.daltalix.common.R.color.normal_area));

    }

    /**
     * Callback for taps on a systolic dot, given the dot's pixel centre and the reading's index.
     */
    public interface onClickView {
        public void setPosition(float x, float y, int position);
    }
}
