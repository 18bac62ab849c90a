/*
 * Draws a 270 degree dial for a value from 0 to maxValue and lets the user set that value by
 * dragging or tapping on the ring. The dial is open at the bottom. init turns fixed dp and sp
 * sizes into pixels, derives nested radii from the screen width and builds every paint once.
 * onDraw moves the origin to the dial center and draws the scale labels, the gray track, an arc
 * proportional to the value, the center reading and the unit. Touch input is turned into an angle
 * by degree and into a value by degreeToValue, then goes through setSugerValue and is reported to
 * onClick. Touch code reads CIRCLE_POINT, which only onDraw sets, so the view must have been drawn
 * before it is touched.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.daltalix.common.R;
import com.daltalix.common.utils.log.LogCommon;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Angles here are screen angles measured clockwise from the positive x axis, with y pointing down.
 * The scale runs from 135 degrees (value 0, lower left) through 270 degrees (top) to 405 degrees,
 * which is 45 degrees (max, lower right), leaving a 90 degree gap at the bottom.
 */
public class BloodSugarDirectionView extends View {
    //刻度最大值
    private int maxValue = 15;
    //中间指标数值字体大小
    private float sugerTextSize;
    //刻度指标值字体大小
    private float scaleTextSize;
    //底部指标值字体大小
    private float bottomTextSize;
    //单位字体大小
    private float unitTextSize;
    //刻度线宽度
    private float lineWidth;
    //指标数字的最大表示半径 （参照物为屏幕宽度）
    private int textCircleRadius = 245;
    //最小圆环的半径
    private int scaleCircleRadius = 300;
    //实际 外部的红色描边绘制圆环的半径
    private int actualValueCircleRadius = 345;

    //最小圆环的宽度（弧度宽度）
    private float scaleArcWidth = 30;
    //实际 外部的红色描边绘制圆环的宽度（弧度宽度）
    private float actualValueArcWidth = 30;
    private float oneDip;

    //实际值圆环宽度的一半
    float halfOfActualValueArcWidth;

    /**
     * 总刻度  6个
     */
    private int totalScale;
    private String unit = "mmol/L";
    /**
     * 血糖值 最外圆的bitmap
     */
    private Bitmap bm;
    private Drawable drawable;
    /**
     * 指标值
     */
    private float sugerValue = 0;

    /**
     * Value used for the arc sweep; at or above maxValue it becomes maxValue + 0.1 so the arc
     * reaches the end of the track.
     */
    private float sugerValueTemp;

    /**
     * Text drawn in the center; "--" until setSugerValue is first called.
     */
    private String sugerStr = "--";


    public onClick onClick;

    public void setOnClick(BloodSugarDirectionView.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Receives each new value picked by touch, after the view has already been updated with it.
     */
    public interface onClick {
        void onValueColor(float value);
    }

    /**
     * 是否显示 还是 无菌模式
     **/
    public boolean isXianShi = true;

    /**
     * 画笔
     **/
    private Paint scaleLinePaint, textPaint, scaleCirclePaint, scaleOutLinePaint, redValuePaint, redTextPaint, redCirclePaint, scaleMinPaintKe, scaleLinePaintKe, scaleMinPaint;
    private Paint actualValueCirclePaint, actualValueCirclePaint2, scaleOutLinePaintCheck;
    private Path path;
    //标准宽度
    private int width;
    /**
     * true shows the center reading and makes onTouchEvent ignore input; false hides the reading
     * and enables drag and tap.
     */
    public void setIsXianShi(boolean isXianShi) {
        this.isXianShi = isXianShi;
        invalidate();
    }

    /**
     * Sets the color for the value arc and the non-zero center text; it takes effect on the next
     * draw.
     */
    public void setColors(int color) {
        this.color_2 = color;
        invalidate();
    }

    /**
     * Field initializers run after the super constructor, so getResources is usable here; this
     * gives the default value color.
     */
    public int color_2 = getResources().getColor(R.color.color_6ACDA2);

    //指标表盘
    private RectF oval, oval1, oval2, oval3, oval4, oval5, oval4T;

    public BloodSugarDirectionView(Context context) {
        super(context);
        init(null, 0);
    }

    public BloodSugarDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BloodSugarDirectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private static final int PIE_360 = 360;

    private void init(AttributeSet attrs, int defStyle) {
        setBackgroundColor(0xffffffff);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        sugerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, dm);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm);
        bottomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.5F, dm);
        scaleArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, dm);
        oneDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, dm);
        actualValueArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, dm);
        totalScale = 6;
        width = dm.widthPixels;
        // Example on a 1080 px wide screen at density 3: textCircleRadius = 240, scaleArcWidth =
        // 6, scaleCircleRadius = 252, actualValueArcWidth = 33, actualValueCircleRadius = 252 + 39
        // / 1.5 = 278.
        textCircleRadius = (int) ((dm.widthPixels) / (4.5));
        scaleCircleRadius = (int) (textCircleRadius + scaleArcWidth * 2.0f);
        actualValueCircleRadius = (int) (scaleCircleRadius + (scaleArcWidth + actualValueArcWidth) / (1.5));
        halfOfActualValueArcWidth = (float) (actualValueArcWidth * 1.0 / 2);
        LogCommon.INSTANCE.e("Sam", textCircleRadius + " " + scaleCircleRadius + " " + actualValueCircleRadius);
        scaleCirclePaint = new Paint();
        scaleCirclePaint.setAntiAlias(true);
        scaleCirclePaint.setStyle(Paint.Style.STROKE);
        scaleCirclePaint.setStrokeWidth(scaleArcWidth);
        //刻度盘的虚线效果
        PathEffect pathEffect = new DashPathEffect(new float[]{14, 5}, 0);
        scaleCirclePaint.setPathEffect(pathEffect);
        scaleCirclePaint.setColor(getResources().getColor(R.color.color_D9DADA));

        scaleOutLinePaint = new Paint();
        scaleOutLinePaint.setAntiAlias(true);
        scaleOutLinePaint.setStyle(Paint.Style.STROKE);
        scaleOutLinePaint.setStrokeWidth(5);


        scaleOutLinePaintCheck = new Paint();
        scaleOutLinePaintCheck.setAntiAlias(true);
        scaleOutLinePaintCheck.setStyle(Paint.Style.STROKE);
        scaleOutLinePaintCheck.setStrokeWidth(5);
        scaleOutLinePaintCheck.setColor(getResources().getColor(R.color.color_D9DADA));
        scaleLinePaint = new Paint();
        scaleLinePaint.setAntiAlias(true);
        scaleLinePaint.setStyle(Paint.Style.STROKE);
        scaleLinePaint.setStrokeWidth(lineWidth);
        scaleLinePaint.setColor(getResources().getColor(R.color.color_FA98BD));

        scaleMinPaintKe = new Paint();
        scaleMinPaintKe.setAntiAlias(true);
        scaleMinPaintKe.setStyle(Paint.Style.STROKE);
        scaleMinPaintKe.setStrokeWidth(1f);
        scaleMinPaintKe.setColor(getResources().getColor(R.color.color_FFCD67));

        scaleMinPaint = new Paint();
        scaleMinPaint.setAntiAlias(true);
        scaleMinPaint.setStyle(Paint.Style.FILL);
        scaleMinPaint.setStrokeWidth(1f);
        scaleMinPaint.setColor(getResources().getColor(com.daltalix.fhrinstruments.R.color.white));
        scaleLinePaintKe = new Paint();
        scaleLinePaintKe.setAntiAlias(true);
        scaleLinePaintKe.setStyle(Paint.Style.STROKE);
        scaleLinePaintKe.setStrokeWidth(4f);
        scaleLinePaintKe.setColor(getResources().getColor(com.daltalix.fhrinstruments.R.color.white));


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        this.actualValueCirclePaint2 = new Paint();
        actualValueCirclePaint2.setAntiAlias(true);
        actualValueCirclePaint2.setColor(getResources().getColor(R.color.color_D9DADA));
        //外部背景圆环的画笔
        actualValueCirclePaint = new Paint();
        actualValueCirclePaint.setAntiAlias(true);
        actualValueCirclePaint.setStyle(Paint.Style.STROKE);
        actualValueCirclePaint.setColor(getResources().getColor(R.color.color_D9DADA));

        redValuePaint = new Paint();
        redValuePaint.setStrokeWidth(actualValueArcWidth);
        redValuePaint.setStrokeCap(Paint.Cap.ROUND);
        redValuePaint.setAntiAlias(true);
        int[] mColor = {
                Color.parseColor("#ffd200"),//橙
                Color.parseColor("#61f09a"),//绿
                Color.parseColor("#ff2b00"),//红

                Color.parseColor("#ff2b00")//红
        };
        // The gradient is centered at (0,0). The value arc is drawn on a canvas translated to the
        // dial center and rotated by 135 degrees, so the gradient's start, moved back 3.2 degrees
        // by the matrix, lines up with the start of the arc.
        SweepGradient sweepGradient = new SweepGradient(0, 0, mColor, null);
        Matrix matrix = new Matrix();
        float rotae = -3.2f;
        matrix.setRotate(rotae, 0, 0);
        sweepGradient.setLocalMatrix(matrix);
        redValuePaint.setShader(sweepGradient);
        redValuePaint.setStyle(Paint.Style.STROKE);
        redTextPaint = new Paint();
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextSize(sugerTextSize);
        redCirclePaint = new Paint();
        redCirclePaint.setAntiAlias(true);
        path = new Path();
        RectF oval = new RectF(-textCircleRadius, -textCircleRadius, textCircleRadius, textCircleRadius);
        path.addArc(oval, -225, 270);
        int Va = (int) ((scaleCircleRadius - 10 - (10 - scaleCircleRadius)) / 2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置实际值圆弧的颜色
        if (sugerValue == 0) {
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);
        } else {
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);
        }
        // CIRCLE_POINT is the dial center in view coordinates and is used for hit testing. It is
        // recomputed on every draw; with the example sizes it is {540, 353}.
        int count = canvas.getWidth() / 2;
        int countHeight = (int) ((actualValueCircleRadius + 20) + scaleArcWidth + actualValueArcWidth * 1.5);
        CIRCLE_POINT = new int[]{count, countHeight};
        // All drawing below uses coordinates relative to this origin, placed at 1.3 times the
        // outer radius from the top (about 361 for radius 278).
        canvas.translate(canvas.getWidth() / 2, (float) ((actualValueCircleRadius) * 1.3));

        //画指标值表盘数字
        if (sugerValue > 0) {
            // The field itself is clamped, so getSugerValue returns 15 after a draw with a larger
            // value.
            if(sugerValue>maxValue){
                sugerValue = 15;
            }
            //当前指数对应的角度
            float currentAngle = (sugerValue / 15.0f) * 60;
            LogCommon.INSTANCE.e("currentAngle",""+currentAngle);
        }
        textPaint.setTextSize(scaleTextSize);
        textPaint.setColor(getResources().getColor(R.color.color_D9DADA));
        canvas.save();
        // Labels sit 54 degrees apart (270 / 5): "0" at 135, "3" at 189 (9 degrees above the left
        // horizontal), "6" at 243, "9" at 297, "12" at 351 and "15" at 405. Labels from "6" on use
        // a radius 20 px smaller.
        canvas.drawText("0", (float) -textCircleRadius * (float) Math.cos(Math.toRadians(45)), (float) textCircleRadius * (float) Math.sin(Math.toRadians(45)), textPaint);
        canvas.drawText("3", (float) -textCircleRadius * (float) Math.cos(Math.toRadians(9)), (float) -textCircleRadius * (float) Math.sin(Math.toRadians(9)), textPaint);
        canvas.drawText("6", (float) -(textCircleRadius - 20) * (float) Math.cos(Math.toRadians(63)), (float) -(textCircleRadius - 20) * (float) Math.sin(Math.toRadians(63)), textPaint);
        canvas.drawText("9", (float) (textCircleRadius - 20) * (float) Math.cos(Math.toRadians(63)), (float) -(textCircleRadius - 20) * (float) Math.sin(Math.toRadians(63)), textPaint);
        canvas.drawText("12", (float) (textCircleRadius - 20) * (float) Math.cos(Math.toRadians(9)), (float) -(textCircleRadius - 20) * (float) Math.sin(Math.toRadians(9)), textPaint);
        canvas.drawText("15", (float) (textCircleRadius - 20) * (float) Math.cos(Math.toRadians(45)), (float) (textCircleRadius - 20) * (float) Math.sin(Math.toRadians(45)), textPaint);
        canvas.restore();


        actualValueCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        actualValueCirclePaint.setStrokeWidth(actualValueArcWidth);
        canvas.save();
        // After rotating by 135, drawArc's angle 0 is the lower-left end, so a 270 degree sweep
        // leaves the gap between 45 and 135 at the bottom.
        canvas.rotate(135, 0, 0);
        //外部的灰色背景圆环
        oval1 = new RectF(-actualValueCircleRadius, -actualValueCircleRadius, actualValueCircleRadius, actualValueCircleRadius);
        canvas.drawArc(oval1, 0, 270, false, actualValueCirclePaint);
        canvas.restore();
        //左
        float strW = (float) (Math.sqrt(2) * 1.0 / 2 * actualValueCircleRadius - Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        //右
        float endW = (float) (Math.sqrt(2) * 1.0 / 2 * actualValueCircleRadius + Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        canvas.save();
        oval5 = new RectF(strW, strW, endW, endW);
        // Within 0.1 of the maximum, the gray half-disc over the track's lower-right end is not
        // drawn. Otherwise a gray 180 degree wedge starting at 45 degrees is drawn there.
        if (sugerValue >= maxValue - 0.1) {
            redCirclePaint.setColor(getResources().getColor(R.color.color_FFCD67));
        } else {
            canvas.drawArc(oval5, 45, 180, true, actualValueCirclePaint2);
        }
        canvas.restore();

        //左
        float strW1 = (float) -(Math.sqrt(2) * 1.0 / 2 * actualValueCircleRadius + Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        //右
        float endW1 = (float) -(Math.sqrt(2) * 1.0 / 2 * actualValueCircleRadius - Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);


        oval4 = new RectF(strW1, -endW1, endW1, -strW1);
        // The center reading is shown only in display mode. Its baseline sits a quarter of the
        // font height below the center so the digits look roughly centered. A zero value shows
        // "--" in gray.
        if (isXianShi) {
            canvas.save();
            float textWidthTemp = redTextPaint.measureText((sugerValue) + "");
            if (sugerValue == 0) {
                redTextPaint.setColor(getResources().getColor(R.color.color_D1D1D1));
            } else {
                redTextPaint.setColor(color_2);
            }
            if (sugerValue == 0) {
                canvas.drawText("--", (float) (-redTextPaint.measureText("--") * 1.0 / 2), (float) ((getFontHeight(redTextPaint)) * 1.0 / 4), redTextPaint);
            } else {
                canvas.drawText(sugerStr, (float) (-textWidthTemp * 1.0 / 2), (float) ((getFontHeight(redTextPaint)) * 1.0 / 4), redTextPaint);
            }
            canvas.restore();
        }
        //绘制实际值圆弧
        if (sugerValue > 0) {
            canvas.save();
            canvas.rotate(135, 0, 0);
            //最大值判断
            if (sugerValue >= maxValue) {
                sugerValueTemp = maxValue + 0.1f;
            } else {
                sugerValueTemp = sugerValue;
            }
            //270是比例换算  270/最大值
            canvas.drawArc(oval1, 0, (float) (sugerValueTemp * 1.0 * 270 / maxValue) + 2 - (float) (actualValueArcWidth * 90.0 / Math.PI / actualValueCircleRadius), false, redValuePaint);
            canvas.restore();

        }
        canvas.save();
        actualValueCirclePaint.setStrokeWidth(1);
        canvas.save();
        if (sugerValue > 0) {
            if (sugerValue >= maxValue) {
                sugerValueTemp = maxValue + 0.1f;
            } else {
                sugerValueTemp = sugerValue;
            }
            float sweep = ((float) (sugerValue / 15f) * 270 - 225) / 180;
            Math.cos(sweep * Math.PI);
            Math.sin(sweep * Math.PI);
        } else {
            float sweep = -1.25f;
            Math.cos(sweep * Math.PI);
            Math.sin(sweep * Math.PI);
        }
        canvas.restore();
        textPaint.setTextSize(unitTextSize);
        float unitW = textPaint.measureText(unit);
        textPaint.setColor(Color.parseColor("#333333"));
        // The unit is centered horizontally below the center, at y = scaleCircleRadius / 2 − 30
        // (96 for radius 252).
        canvas.drawText(unit, (float) (-unitW * 1 / 2), (float) ((scaleCircleRadius * 1.0 / 2) - 30), textPaint);

    }


    /**
     * Returns the arc length at the label radius for min's share of the 270 degree scale, plus the
     * arc length of 4 degrees. Example: r = 240 and min = 7.5 give 565.5 + 16.8 = 582.3.
     */
    private float getOffSet(float min) {
        //刻度值对应的弧长加上固定偏移
        return (float) (textCircleRadius * (2 * Math.PI) * 3 / 4 * min / maxValue) + (float) (textCircleRadius * (2 * Math.PI * 3) / 270);
    }

    /**
     * The ascent is negative, so descent − ascent is the full line height, rounded up and padded
     * by 2 px.
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    private float getScacleValueLength(Paint paint, float value) {
        return paint.measureText(value + "");
    }

    /**
     * 当view的高不是精确值时 按表盘大小计算实际高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When the height is not exact, it becomes the scale ring's diameter plus four
        // value-stroke widths plus padding. Example: 504 + 132 = 636. The width always comes from
        // the spec.
        if (heightMode != MeasureSpec.EXACTLY) {
            float height = 2 * scaleCircleRadius + (actualValueArcWidth) * 4;
            heightSize = (int) (getPaddingTop() + height + getPaddingBottom());
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * This is the outer ring's diameter plus 5 px, for example 561 for radius 278.
     */
    public int getViewHeight() {
        return 2 * actualValueCircleRadius + (5);
    }

    public float getSugerValue() {
        return sugerValue;
    }

    /**
     * Stores the text form (7.5f becomes "7.5") and redraws. It does not clamp the value and does
     * not call onClick; the touch paths call onClick themselves.
     */
    public void setSugerValue(float sugerValue) {
        this.sugerValue = sugerValue;
        sugerStr = sugerValue + "";
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This keeps a scrolling parent from taking over drags that circle the ring.
        getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要干扰
        return super.dispatchTouchEvent(ev);
    }

    int[] startTouchPoint;
    int[] endTouchPoint;
    int[] CIRCLE_POINT = null;
    Date touchStartTime = new Date();
    boolean isTouchCircle = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        Date nowDate = new Date();

        // In display mode no input is processed, and the last hit state is returned unchanged.
        if (isXianShi) {
            return isTouchCircle;
        }
        LogCommon.INSTANCE.d("POINT", "POINT：" + x + "----------" + y);

        switch (event.getAction()) {
            // The result of the hit test is the return value. Returning false from ACTION_DOWN
            // means the rest of the gesture is not delivered here.
            case MotionEvent.ACTION_DOWN:
                startTouchPoint = new int[]{x, y};
                touchStartTime = new Date();
                isTouchCircle = isInCircleOuter(startTouchPoint, CIRCLE_POINT, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has left the ring, the rest of the moves in that gesture are
                // ignored.
                if (!isTouchCircle) {
                    return isTouchCircle;
                }
                int[] currPoint = new int[]{x, y};
                isTouchCircle = isInCircleOuter(currPoint, CIRCLE_POINT, false);
                if (isTouchCircle) {
                    //获取划过的角度
                    double svalue = degree(currPoint, CIRCLE_POINT);
                    //根据角度 计算出 刻度值
                    svalue = degreeToValue(svalue);
                    BigDecimal svalue1 = new BigDecimal(String.valueOf(svalue));
                    BigDecimal sugerValue1 = new BigDecimal(String.valueOf(sugerValue));
                    // Both values are compared as decimal strings. A float widened to double, such
                    // as 7.1f becoming 7.0999999046…, would never equal the rounded double 7.1
                    // directly.
                    if (svalue1.compareTo(sugerValue1) != 0) {
                        LogCommon.INSTANCE.e("svalue++", svalue + "");
                        setSugerValue((float) svalue);
                        // onClick must have been set before touch is enabled.
                        onClick.onValueColor((float) svalue);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                endTouchPoint = new int[]{x, y};
                long duration = nowDate.getTime() - touchStartTime.getTime();
                LogCommon.INSTANCE.i("duration", "duration：" + duration);
                // A press shorter than 500 ms counts as a tap and sets the value at the lift
                // point; longer presses rely on the moves.
                if (duration < 500) {
                    isTouchCircle = isInCircleOuter(endTouchPoint, CIRCLE_POINT, false);
                    if (isTouchCircle) {
                        //获取划过的角度
                        double svalue = degree(endTouchPoint, CIRCLE_POINT);
                        //根据角度 计算出 刻度值
                        svalue = degreeToValue(svalue);
                        BigDecimal svalue1 = new BigDecimal(String.valueOf(svalue));
                        BigDecimal sugerValue1 = new BigDecimal(String.valueOf(sugerValue));
                        if (svalue1.compareTo(sugerValue1) != 0) {
                            LogCommon.INSTANCE.e("svalue++", svalue + "");
                            setSugerValue((float) svalue);
                            onClick.onValueColor((float) svalue);
                        }
                    }
                }
                // Touch state is reset after every lift, so the next gesture starts with a fresh
                // hit test.
                startTouchPoint = null;
                endTouchPoint = null;
                isTouchCircle = false;
                break;
            default:
                break;
        }
        return isTouchCircle;
    }

    //计算当前点到圆点的距离
    double computeDistance(int[] pointA, int[] pointB) {
        return Math.sqrt(Math.pow(pointA[0] - pointB[0], 2) + Math.pow(pointA[1] - pointB[1], 2));
    }

    /**
     * The touch counts only if its distance from the center lies strictly between a lower and an
     * upper bound. The upper bound is built from CIRCLE_POINT's y coordinate. With the example
     * sizes, a gesture's first touch needs 219 to 353, and later moves get 87 to 452.
     */
    boolean isInCircleOuter(int[] pointA, int[] circlePoint, boolean isStart) {
        double distance = Math.sqrt(Math.pow(pointA[0] - circlePoint[0], 2) + Math.pow(pointA[1] - circlePoint[1], 2));
        float innerLen = CIRCLE_POINT[1] + 3 * actualValueArcWidth;
        float outLen = scaleCircleRadius - 5 * actualValueArcWidth;
        if (isStart) {
            innerLen = CIRCLE_POINT[1];
            outLen = scaleCircleRadius - 1 * actualValueArcWidth;
        }
        if (distance < innerLen && distance > outLen) {
            LogCommon.INSTANCE.i("abs", "" + distance);
            double degree = degree(pointA, circlePoint);
            // Touches within 10 degrees of straight down (90) fall in the dial's gap and are
            // rejected.
            if (degree > 80 && degree < 100) {
                LogCommon.INSTANCE.i("abs", distance + "--stop--" + "degree" + degree);
                return false;
            }
            LogCommon.INSTANCE.i("abs", distance + "--" + "degree" + degree);
            return true;
        }
        return false;
    }

    //计算触摸点的角度
    double degree(int[] pointA, int[] pointB) {
        // atan2 of center minus point, plus 180 degrees, gives the direction from the center to
        // the point in (0, 360]. Right of center is 360, below is 90, left is 180 and above is
        // 270.
        double degTemp = Math.atan2(pointB[1] - pointA[1], pointB[0] - pointA[0]) * (180 / Math.PI);
        LogCommon.INSTANCE.i("degree", "--degree" + degTemp);
        return degTemp + 180;
    }

    //根据角度计算出刻度值
    double degreeToValue(double degree) {
        //将底部空缺的90°角度舍去，最小刻度为135°对应的0，最大刻度为45°对应的最大值15
        double sValue = 0;
        // The gap is split at 90 degrees: its left half gives 0 and its right half gives 15.
        // Angles up to 45 become 360 to 405, so the scale is continuous from 135 to 405. Example:
        // the top (270) gives 135 / 270 · 15 = 7.5, and 30 degrees becomes 390, giving 14.17,
        // which rounds to 14.2.
        if (degree <= 135 && degree > 90) {
            sValue = 0;
        } else if (degree > 45 && degree <= 90) {
            sValue = 15;
        } else {
            if (degree <= 45) {
                degree += 360;
            }
            // Rounds half-up to one decimal through the decimal string form of the double.
            double dres = new BigDecimal(String.valueOf((degree - 135) / 270 * 15.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            sValue = dres;
        }
        return sValue;
    }
}
