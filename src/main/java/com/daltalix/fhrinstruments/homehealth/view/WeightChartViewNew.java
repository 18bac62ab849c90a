/*
 * Draws a scrollable weight history chart with a shaded band between each entry's xresult and
 * yresult, horizontal grid rows, a value scale on the left, date labels along the bottom, and dots
 * joined by grey segments for entries that carry a measured weight. setSafeWeightList has to run
 * before drawing, because every vertical position is computed from the doubleList and num it
 * fills: y = paddingTop + (verticalCount - 1 - (value - lowest) / num) * minVertical. drawLineChar
 * rebuilds touchAreaList and integerList on each draw, and onTouchEvent reads them to tell the
 * onClickView listener which entry was tapped. The remaining members map WeightSimpleInfo records
 * to positions by week or day and turn dates into scroll offsets.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.daltalix.common.bean.SaveWeightDetail;
import com.daltalix.common.bean.WeightDetailInfo;
import com.daltalix.common.bean.WeightSimpleInfo;
import com.daltalix.common.utils.Tools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.TouchArea;
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightChartViewNew extends BaseLineView {

    private List<WeightSimpleInfo> lists;
    /**
     * Row count that afterinit applies through setVerticalCount.
     */
    private final int defaultVerticalNubers = 10;

    public static final int PREGNANCY = 1;
    public static final int HASBABY = 2;
    public boolean chart =false;
    private int mPregnancyState = 0;
    private int mBaseWeight = 0;
    private int userHeight = 0;
    /**
     * Value step between two adjacent grid rows, set by setSafeWeightList; zero means every value
     * is equal and all points sit on the top row.
     */
    double num;
    /**
     * Base value read by getY; setStartData either stores the given value or derives it from the
     * user's height.
     */
    private float startData = 0f;
    public boolean isShow = true;

    public static final float[] HASBABYNormalRange = new float[] { (float) 18.5, (float) 25.0 };

    /**
     * When false, the band is painted transparent and every dot is drawn in a fixed green instead
     * of its own colour.
     */
    public boolean showMaxMin = true;

    private List<WeightHistoryData> mSafeWeightList;
    /**
     * Every bound and measured weight, sorted ascending; the first element is the bottom of the
     * scale and the base of every y computation.
     */
    public List<Double> doubleList;
    private SaveWeightDetail LastDetail;
    private String endDate;

    public SaveWeightDetail getLastDetail() {
        return LastDetail;
    }

    public void setLastDetail(WeightDetailInfo lastDetail) {
        LastDetail = lastDetail;
    }
    /**
     * Stored as a date string; getX in HASBABY mode counts days from 28 days before it when it is
     * not empty.
     */
    public void setIsdueration(String Isdue){
        endDate=Isdue;
    }

    public WeightChartViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WeightChartViewNew(Context context, boolean charLine) {
        this(context, charLine, true);
    }

    public WeightChartViewNew(Context context, boolean charLine, boolean showMaxMin) {
        super(context, charLine);
        this.showMaxMin = showMaxMin;
        afterinit();
    }

    /**
     * The charLine flag is also kept in chart, which turns off tap handling in onTouchEvent when
     * true; the scale is only computed for a non-empty list.
     */
    public WeightChartViewNew(Context context, boolean charLine, List<WeightHistoryData> safeWeightList) {
        super(context, charLine);
        chart = charLine;

        mSafeWeightList = safeWeightList;
        afterinit();
        if (safeWeightList != null && !safeWeightList.isEmpty()) {
            setSafeWeightList(safeWeightList);
        }
    }

    public onClickView onClickView;
    public List<TouchArea> touchAreaList;

    /**
     * Receives the centre of the tapped dot's touch box and that entry's index in mSafeWeightList.
     */
    public interface onClickView {
        public void setPosition(float x, float y, int position);
    }

    public void setOnClickView(onClickView onClickView) {
        this.onClickView = onClickView;
    }

    /**
     * 设置测量控件宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Lists of up to six entries get a fixed width of six columns, so short histories still
        // span the six-column grid that drawbg draws; longer lists take getWaveWidth, and the
        // height always comes from the spec size.
        if (mSafeWeightList.size() <= 6){
            setMeasuredDimension(Math.round(minHorizontal * 6), View.MeasureSpec.getSize(heightMeasureSpec));
        }else {
            setMeasuredDimension(Math.round(getWaveWidth()), View.MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    public WeightChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightChartViewNew(Context context) {
        super(context);
        afterinit();
    }

    /**
     * Collects both bounds of each entry plus its weight, then spreads the full range over
     * verticalCount - 1 steps; for example bounds 50 and 60 and weight 55 with 10 rows sort to
     * [50, 55, 60] and give num = 10 / 9 ≈ 1.11.
     */
    public void setSafeWeightList(List<WeightHistoryData> safeWeightList) {
        this.mSafeWeightList = safeWeightList;
        doubleList = new ArrayList<>();
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            // A null entry adds no bounds, and an entry without weightData adds its bounds but no
            // weight.
            if (mSafeWeightList.get(i) != null) {
                doubleList.add(mSafeWeightList.get(i).xresult);
                doubleList.add(mSafeWeightList.get(i).yresult);
            }
            if (mSafeWeightList.get(i).weightData != null) {
                doubleList.add((mSafeWeightList.get(i).weightData.weight));
            }
        }
        Collections.sort(doubleList);
        if (doubleList.size() > 1) {
            num = (doubleList.get(doubleList.size() - 1) - doubleList.get(0)) / (verticalCount - 1);
        } else {
            // With a single value the step is measured from 20 up to it, so 65 with 10 rows gives
            // num 5; labels still start at 65 because doubleList.get(0) is that value.
            num = (doubleList.get(doubleList.size() - 1) - 20) / (verticalCount - 1);

        }


    }

    /**
     * Replaces the record list with the given records and redraws; a null argument leaves the
     * chart unchanged.
     */
    public void addData(List<WeightSimpleInfo> mYearSimpleInfo) {
        if (mYearSimpleInfo == null) {
            return;
        }
        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.clear();
        lists.addAll(mYearSimpleInfo);
        invalidate();
    }

    private void afterinit() {
        setVerticalCount(defaultVerticalNubers);
        setHorzontalCount(8);
    }

    /**
     * When the new record has the same test date as the last one added, the last list entry is
     * replaced instead of appended, so repeated saves on one date keep a single point; the very
     * first call only creates the list and skips this check.
     */
    public void addData(SaveWeightDetail data) {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            if (LastDetail != null) {
                if (TextUtils.equals(LastDetail.getTestDate(), data.getTestDate())) {
                    lists.remove(lists.size() - 1);
                }
            }
        }
        lists.add(data.getSimple());
        LastDetail = data;
        invalidate();
    }

    @Override
    protected void drawLine(Canvas canvas) {

        // Row spacing is the height left after top and bottom padding, divided by the row count.
        minVertical = (getHeight() - (paddingTop + paddingBottom)) / verticalCount;// 算各行线的间距

        for (int i = 0; i < verticalCount; i++) {
            getPoint();
            // 设置纵坐标参数
            getText();
            // Label i is drawn on row verticalCount - 1 - i, so the smallest value sits at the
            // bottom; half the text-bound height centres it on the row line.
            String verticalString = getVerticalString(i);
            Rect rect = new Rect();
            paint.getTextBounds(verticalString, 0, verticalString.length(), rect);
            canvas.drawText(verticalString, 0, paddingTop + minVertical * (verticalCount - 1 - i) + rect.height() / 2,
                    paint);
            if (i == 0) {
                // 纵坐标轴，固定在 x = 70
                canvas.drawLine(70, paddingTop, 70, paddingTop + minVertical * (verticalCount - 1), paint);
            }
        }

    }

    private int getSepreateNumber() {
        if (mPregnancyState == PREGNANCY) {
            return 3;
        }
        return 7;
    }

    private String getSepreateString(int position) {
            // The entry's date field is parsed as a long and formatted by Tools.getYearByDay for
            // the axis label under its column.
            return Tools.getYearByDay(Long.parseLong(mSafeWeightList.get(position).date));
    }



    public String getVerticalString(int position) {
        // Label value is the lowest value plus position steps, rounded half-up to one decimal; 50
        // + 1.111 × 3 = 53.333 gives "53.3".
        BigDecimal bigDecimal = new BigDecimal(doubleList.get(0) + num * position);
        float aa = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return "" + aa;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1
     *            被加数
     * @param v2
     *            加数
     * @return 两个参数的和
     */
    public static float add(float v1, int v2) {
        // Going through the string forms keeps the float's printed value, so 0.1f plus 2 gives 2.1
        // rather than a sum carrying the float's binary error.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return b1.add(b2).floatValue();
    }

    private void drawVerticalLine(String text, Canvas canvas, int i) {
        float startx;

        // 画纵向
        startx = padding_Left_Right / 2 + minHorizontal * i;

        canvas.drawLine(startx, paddingTop, startx, paddingTop + verticalCount * minVertical, paint);
    }

    public int getVerticalLineNumber() {
        return mSafeWeightList.size();
    }


    List<Integer> integerList;

    @Override
    protected void drawLineChar(Canvas canvas) {
        getLineCharColor();

        // Indices of entries that have a weight; segments join consecutive measured entries, so a
        // column with no weight is bridged rather than breaking the line.
        integerList = new ArrayList<>();
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            if (mSafeWeightList.get(i).weightData != null) {
                integerList.add(i);
            }
        }

        for (int i = 0; i < integerList.size() - 1; i++) {
            WeightHistoryData data = mSafeWeightList.get(integerList.get(i));
            WeightHistoryData data1 = mSafeWeightList.get(integerList.get(i + 1));
            if (data.weightData != null && data1.weightData != null) {
                double y;
                // Example with paddingTop 20, minVertical 40, 10 rows, lowest 50, num 1.111 and
                // weight 55: (9 - 4.5) × 40 + 20 = 200; the value is then rounded to one decimal.
                y = (num == 0 ?
                        paddingTop :
                        paddingTop + (verticalCount - 1 - (data.weightData.weight - doubleList.get(0)) / num) * minVertical);
                float mAscy = new BigDecimal(y).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                double y1;
                y1 = (num == 0 ?
                        paddingTop :
                        paddingTop + (verticalCount - 1 - (data1.weightData.weight - doubleList.get(0)) / num) * minVertical);
                float mAscy1 = new BigDecimal(y1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setColor(Color.parseColor("#C9C9C9"));
                // Column centre is minHorizontal / 2 + index × minHorizontal, the same x used for
                // the dots, the band and the date labels.
                canvas.drawLine(minHorizontal / 2 + integerList.get(i) * minHorizontal, mAscy, minHorizontal / 2 + integerList.get(i + 1) * minHorizontal, mAscy1, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        touchAreaList = new ArrayList<>();
        // Dots are added only for entries with a weight, in ascending index order, so
        // touchAreaList.get(i) always belongs to the entry at integerList.get(i), which
        // onTouchEvent relies on.
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            getLineCharColor();
            WeightHistoryData data = mSafeWeightList.get(i);
            float startX;
            float startY;

            if (data.weightData != null) {
                double y;
                y = (num == 0 ?
                        paddingTop :
                        paddingTop + (verticalCount - 1 - (data.weightData.weight - doubleList.get(0)) / num) * minVertical);
                float mAscy = new BigDecimal(y).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();


                startX = minHorizontal / 2 + minHorizontal * i;
                startY = mAscy;

                // An entry's own colour replaces the default line colour; showMaxMin false then
                // overrides both with green.
                if (data.weightData.color != null && !data.weightData.color.equals("")) {
                    paint.setColor(Color.parseColor(data.weightData.color));
                }
                if (!showMaxMin) {
                    paint.setColor(Color.parseColor("#8bbe68"));
                }

                canvas.drawCircle(startX, startY, 6, paint);
                TouchArea touchArea = new TouchArea();
                // Each touch box extends 16 px on every side of the dot centre, a 32 by 32 target
                // around a dot of radius 6.
                touchArea.setL((int) (minHorizontal / 2 + minHorizontal * i - 16));
                touchArea.setT((int) (startY - 16));
                touchArea.setR((int) (minHorizontal / 2 + minHorizontal * i + 16));
                touchArea.setB((int) (startY + 16));
                touchAreaList.add(touchArea);
            }
        }
        Log.d("click", "touchAreaList size" + touchAreaList.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press is handled and only when chart is false; the box test is strict, and every
        // box containing the point fires the callback, so overlapping boxes report more than one
        // entry.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!chart) {
                int eventx = (int) event.getX();
                int eventy = (int) event.getY();
                if (touchAreaList == null || touchAreaList.size() == 0) {

                } else {
                    for (int i = 0; i < touchAreaList.size(); i++) {
                        Log.e("touchAreaList",
                                touchAreaList.get(i).getR() + ";" + touchAreaList.get(i).getL() + ";" + touchAreaList.get(i).getB() + ";" + touchAreaList.get(i).getT() + "x:" + eventx + "y:" + eventy);
                        if (eventx < touchAreaList.get(i).getR() && touchAreaList.get(i).getL() < eventx && eventy < touchAreaList.get(i).getB() && touchAreaList.get(i).getT() < eventy) {
                            // The reported coordinates are the box centre in integer arithmetic,
                            // and integerList converts the dot's position back into its
                            // mSafeWeightList index.
                            onClickView.setPosition((touchAreaList.get(i).getL() + touchAreaList.get(i).getR()) / 2, (touchAreaList.get(i).getT() + touchAreaList.get(i).getB()) / 2, integerList.get(i));
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void getHeightLine() {
        getPaint(1.5f, getDarkColor());
    }

    @Override
    public void getLightLine() {
        getPaint(1.0f, getLightColor());
    }

    public void getPoint() {
        getPaint(1.0f, getPointColor());
    }

    public void getTextColor() {
        getPaint(1.0f, getResources().getColor(R.color.text_color_black_666666));
    }


    /**
     * In PREGNANCY state the given value is kept; otherwise the base is 21.75 × height in metres
     * squared, so 160 cm gives 21.75 × 2.56 = 55.68. mBaseWeight takes the parameter truncated,
     * not the derived base, because the parameter shadows the field here.
     */
    public void setStartData(float startData, int UsersHeight) {
        if (mPregnancyState == PREGNANCY) {
            this.startData = startData;
            double h = ((double)UsersHeight * 1.0 / 100);
            double startWeight = Math.pow(h, 2) ;
        } else {
            double h = UsersHeight / 100f;
            this.startData = (float) (21.75 * Math.pow(h, 2));
        }
        mBaseWeight = (int) startData;
        userHeight = UsersHeight;
    }

    /**
     * The HASBABY state uses seven columns, and init is called again after the count changes.
     */
    public void setPregnancyState(int State) {
        mPregnancyState = State;
        if (State == HASBABY) {
            setHorzontalCount(7);
            init();
        }
    }



    @Override
    protected void drawbg(Canvas canvas) {

        // 定位到画纵坐标的点
        minVertical = (getHeight() - (paddingTop + paddingBottom)) / verticalCount;
        getAreaCharColor();
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < mSafeWeightList.size(); i++) {
            float lineAreax1 = minHorizontal / 2 + minHorizontal * i;
            WeightHistoryData data = mSafeWeightList.get(i);
            if (data != null) {
                double y;
                y = (num == 0 ?
                        paddingTop :
                        paddingTop + (verticalCount - 1 - (data.yresult - doubleList.get(0)) / num) * minVertical);
                float mAscy = new BigDecimal(y).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // moveTo runs only for the first non-null entry of each draw.
                if (first) {
                    first = false;
                    // The first non-null entry starts the path; the lineTo that follows on the
                    // same point adds no visible segment.
                    path.moveTo(lineAreax1, mAscy);//第一个控制点
                }
                path.lineTo(lineAreax1, mAscy);
            }
        }
        for (int i = mSafeWeightList.size() - 1; i >= 0; i--) {
            WeightHistoryData data = mSafeWeightList.get(i);
            float lineAreax1 = minHorizontal / 2 + minHorizontal * i;
            if (data != null) {
                double y;
                y = (num == 0 ?
                        paddingTop :
                        paddingTop + (verticalCount - 1 - (data.xresult - doubleList.get(0)) / num) * minVertical);
                float mAscy = new BigDecimal(y).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                path.lineTo(lineAreax1, mAscy);
            }
        }
        path.close();
        if (showMaxMin) {
            paint.setColor(Color.parseColor("#F0FAF6"));// 设置背景为绿色
        } else {
            paint.setColor(Color.parseColor("#00000000"));
        }
        canvas.drawPath(path, paint);
        for (int i = 0; i < verticalCount; i++) {

            float startx;
            float starty;
            float stopx;
            float stopy;
            float startx1;
            float starty1;
            float stopx1;
            float stopy1;

            getHeightLine();
            // Short lists stop the grid at the right edge of the sixth column (5 × minHorizontal +
            // minHorizontal), matching the fixed width from onMeasure.
            if (mSafeWeightList.size() <= 6) {
                startx = padding_Left_Right / 2;
                starty = paddingTop + minVertical * i;
                stopx = minHorizontal * (5) + minHorizontal / 2 + minHorizontal / 2;
                stopy = paddingTop + minVertical * i;
                canvas.drawLine(startx, starty, stopx, stopy, paint);
            } else {
                startx1 = padding_Left_Right / 2;
                starty1 = paddingTop + minVertical * i;
                // Longer lists extend the rows past the wave width by the view width minus side
                // padding plus one column.
                stopx1 = getWaveWidth()
                        + Math.round(getWidth()) - padding_Left_Right + minHorizontal / 2 + minHorizontal / 2;
                stopy1 = paddingTop + minVertical * i;
                canvas.drawLine(startx1, starty1, stopx1, stopy1, paint);
            }
        }
        for (int i = 0; i < getVerticalLineNumber(); i++) {
            if (i >= 0)//画横坐标
            {
                getHeightLine();
                getText();
                getText();
                String sepreateString = getSepreateString(i);
                Rect rect = new Rect();
                paint.getTextBounds(sepreateString, 0, sepreateString.length(), rect);
                paint.setTextAlign(Paint.Align.CENTER);
                // Each date label is centred under its column, 5 px below the text height measured
                // from the bottom grid row.
                canvas.drawText(sepreateString, minHorizontal / 2 + i * minHorizontal, (verticalCount - 1) * minVertical
                        + paddingTop + rect.height() + 5, paint);
            }

        }
    }


    public float getPerVerticalWidth() {
        // One third of a row spacing, used by getY as the pixel height of one weight unit.
        return minVertical * 1.0f / 3;
    }

    public float getX(WeightSimpleInfo data) {
        if (mPregnancyState == PREGNANCY) {
            // Pregnancy x is week + 1 columns plus the day as sevenths of a column; week 10, day 3
            // with 100 px columns gives 1100 + 42.86 = 1142.86.
            return getHorizontal() * (data.getTestWeek() + 1) + getHorizontal() / 7f * data.getTestDay();

        }
        if (mPregnancyState == HASBABY) {
            int day = 0;
            try {
                if (TextUtils.isEmpty(endDate)){
                    // Days are counted from the date Tools.parseTimeStr gives for an offset of
                    // -28, or from endDate with that offset; a parse failure puts the point at day
                    // 0, and the side padding half is added to the result.
                    day = Tools.daysBetween(Tools.parseTimeStr(-28), data.getTestDate());
                }else {
                    day = Tools.daysBetween(Tools.parseTimeStr(endDate, -28), data.getTestDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                day = 0;
            }
            return getHorizontal() * (day + 1) + padding_Left_Right / 2f;

        }
        return getHorizontal() * (data.getTestWeek() + 1);
    }

    public float getY(WeightSimpleInfo data) {
        int weightInt = (int) data.weight;
        if (mPregnancyState == PREGNANCY) {
            // The top of the chart stands for startData + 30; with startData 50, weight 55 and a
            // third-row height of 10, y = (80 - 55) × 10 + paddingTop = 250 + paddingTop.
            return getPerVerticalWidth() * (startData + 30f - data.weight) + paddingTop;

        }
        if (mPregnancyState == HASBABY) {
            return getPerVerticalWidth() * (startData + 18 - data.weight) + paddingTop;
        }
        // In the default state the whole weight units move by half a row each from startData + 22,
        // and the fractional part moves by a third of a row.
        return minVertical * (startData + 22 - weightInt) / 2 - getPerVerticalWidth() * (data.weight - weightInt)
                + paddingTop;
    }

    public void getLineCharColor() {
        paint.setAntiAlias(true);
        getPaint(Tools.dp2px(getContext(), 1f), getResources().getColor(com.daltalix.common.R.color.normal_chart));
    }

    public void getAreaCharColor() {
        paint.setAntiAlias(true);
        if (showMaxMin) {
            getPaint(Tools.dp2px(getContext(), 1f), getResources().getColor(com.daltalix.common.R.color.normal_area));
        } else {
            getPaint(Tools.dp2px(getContext(), 1f), getResources().getColor(android.R.color.transparent));
        }
    }

    public int getHorizontal() {
        return minHorizontal;
    }

    @Override
    protected int getPointColor() {
        return getContext().getResources().getColor(com.daltalix.common.R.color.point1);
    }

    @Override
    public List<?> getList() {
        return lists;
    }

    @Override
    public void scrollTo() {
        if (lists != null && lists.size() > 0) {
            // Scrolls horizontally so that the first record's x position comes into view at the
            // left edge.
            scrollTo((int) getX(lists.get(0)), 0);
        }
    }

    public int getScroll(int week) {
        return week * minHorizontal;

    }

    /**
     * Scrolls one column per day from startData to the test date; a gap outside 0 to 28 days or a
     * date that fails to parse gives 0, so day 10 with 100 px columns gives 1000.
     */
    public int getScroll(int week, WeightSimpleInfo data, int currentIdentyfy, String startData) {
        if (currentIdentyfy == PREGNANCY) {
            try {
                int day = Tools.daysBetween(startData, data.getTestDate());
                if (day < 0 || day > 28) {
                    return 0;
                } else {
                    return day * minHorizontal;
                }
            } catch (Exception e) {
                return 0;
            }

        } else {
            return week * minHorizontal;
        }
    }

    public int getScroll(int week, WeightSimpleInfo data, int currentIdentyfy) {
        if (currentIdentyfy == PREGNANCY) {
            try {
                // Counts days from the test date to the date Tools.parseTimeStr returns and
                // scrolls to column 28 - day, so a test 5 days earlier gives 23 columns; a gap
                // outside 0 to 28 days or any exception gives 0.
                int day = Tools.daysBetween(data.getTestDate(), Tools.parseTimeStr());
                if (day < 0 || day > 28) {
                    return 0;
                } else {
                    return (28 - day) * minHorizontal;
                }

            } catch (Exception e) {
                return 0;
            }

        } else {
            return week * minHorizontal;
        }
    }

}
