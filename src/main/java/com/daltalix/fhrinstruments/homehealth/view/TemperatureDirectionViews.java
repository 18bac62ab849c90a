/*
 * Draws a dial gauge: a 270° track running clockwise from 135°, a progress arc whose length
 * follows the current value out of maxValue, tick marks, scale labels and the value as centered
 * text. When isXianShi is false, the view also lets the user tap or drag along the ring to pick a
 * value, rounded to one decimal. Each change is stored through setSugerValue and passed to the
 * onClick listener. The radii are derived once in init from the screen width, not from the view's
 * own size. onDraw stores CIRCLE_POINT, which the touch code uses as the dial center, so touch
 * handling depends on at least one draw having happened.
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
import android.graphics.RectF;
import android.graphics.Shader;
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

public class TemperatureDirectionViews extends View {
    private static final int PIE_360 = 360;
    float halfOfActualValueArcWidth;
    private float bottomTextSize;
    private float lineWidth;
    private Paint scaleLinePaint;
    private Paint scaleLinePaintKe;
    private Paint scaleCirclePaint;
    private Paint scaleOutLinePaint;
    private Paint scaleOutLinePaintCheck;
    private Paint scaleMinPaint;
    private Paint scaleMinPaintKe;
    private Paint textPaint;
    private Paint redValuePaint;
    private Paint redTextPaint;
    private Paint redCirclePaint;
    private Paint actualValueCirclePaint;
    private Paint actualValueCirclePaint2;
    private Path path;
    private RectF oval1,oval2,oval3,oval4,oval4T,oval5;
    private int totalScale;
    private Drawable drawable;
    private float unitTextSize;
    /**
     * These three radii are only defaults. init always overwrites them from the display width, so
     * changing them here has no effect.
     */
    private int textCircleRadius = 300;
    private int scaleCircleRadius = 400;
    private int actualValueCircleRadius = 345;
    private int width;
    private float scaleArcWidth = 30;
    private float oneDip;
    private float actualValueArcWidth = 30;
    /**
     * Current gauge value; 0 is treated as "no value", so the text shows "--" and neither the
     * progress arc nor the tick marker is drawn.
     */
    private float sugerValue = 0;
    private String unit = "mmol/L";
    private float scaleTextSize;
    private float sugerTextSize;
    private String sugerStr = "血糖小知识";

    public BloodSugarDirectionView.onClick onClick;
    private float sugerValueTemp;
    private Bitmap bm;
    private RectF oval;

    public void setOnClick(BloodSugarDirectionView.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * True shows the value text and makes onTouchEvent ignore input; false hides the text and
     * turns on touch editing.
     */
    public boolean isXianShi = true;

    public void setIsXianShi(boolean isXianShi) {
        this.isXianShi = isXianShi;
        invalidate();

    }


    /**
     * Resolved from resources during construction. It colors the progress arc, the outline paint
     * and the value text on every draw, so setColors only needs to store it and redraw.
     */
    public int color_2 = getResources().getColor(R.color.color_6ACDA2);


    public void setColors(int color) {
        this.color_2 = color;
        invalidate();
    }

    public TemperatureDirectionViews(Context context) {
        super(context);
        init(null, 0);
    }

    public TemperatureDirectionViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TemperatureDirectionViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * attrs and defStyle are not read. Every size is converted from sp/dp with the display
     * metrics, and the radii nest outward: text circle, scale circle, value arc.
     */
    private void init(AttributeSet attrs, int defStyle) {
        setBackgroundColor(Color.WHITE);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        sugerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, dm);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm);
        bottomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, .5f, dm);
        scaleArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm);
        oneDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm);
        actualValueArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);
        totalScale = 6;
        width = dm.widthPixels;

        // Example with a 1080 px wide screen at density 3: textCircleRadius = 240, scaleArcWidth =
        // 6 so scaleCircleRadius = 252, and actualValueArcWidth = 33 gives actualValueCircleRadius
        // = 252 + 39 / 1.5 = 278, with a half width of 16.5.
        textCircleRadius = (int) (width / 4.5);
        scaleCircleRadius = (int) (textCircleRadius + scaleArcWidth*2);
        actualValueCircleRadius = (int) (scaleCircleRadius + (scaleArcWidth + actualValueArcWidth) / 1.5);
        halfOfActualValueArcWidth = (float) (actualValueArcWidth * 1d / 2d);
        LogCommon.INSTANCE.e("Brandt",textCircleRadius+" "+ scaleCircleRadius +" "+ actualValueCircleRadius);

        //刻度圆线
        scaleCirclePaint = new Paint();
        scaleCirclePaint.setAntiAlias(true);
        scaleCirclePaint.setStyle(Paint.Style.STROKE);
        scaleCirclePaint.setStrokeWidth(scaleArcWidth);
        scaleCirclePaint.setPathEffect(new DashPathEffect(new float[]{14, 5}, 0));
        scaleCirclePaint.setColor(getResources().getColor(R.color.gray2));
        //刻度外圆线
        scaleOutLinePaint = new Paint();
        scaleOutLinePaint.setAntiAlias(true);
        scaleOutLinePaint.setStyle(Paint.Style.STROKE);
        scaleOutLinePaint.setStrokeWidth(5);

        scaleOutLinePaintCheck = new Paint();
        scaleOutLinePaintCheck.setAntiAlias(true);
        scaleOutLinePaintCheck.setStyle(Paint.Style.STROKE);
        scaleOutLinePaintCheck.setStrokeWidth(5);
        scaleOutLinePaintCheck.setColor(getResources().getColor(R.color.gray2));

        scaleLinePaint = new Paint();
        scaleLinePaint.setAntiAlias(true);
        scaleLinePaint.setStyle(Paint.Style.STROKE);
        scaleLinePaint.setStrokeWidth(lineWidth);
        scaleLinePaint.setColor(getResources().getColor(R.color.color_FA98BD));
        //刻度最小刻度尺
        scaleMinPaintKe = new Paint();
        scaleMinPaintKe.setAntiAlias(true);
        scaleMinPaintKe.setStyle(Paint.Style.STROKE);
        scaleMinPaintKe.setStrokeWidth(1);
        scaleMinPaintKe.setColor(getResources().getColor(R.color.color_FFCD67));
        //刻度最小刻度尺
        scaleMinPaint = new Paint();
        scaleMinPaint.setAntiAlias(true);
        scaleMinPaint.setStyle(Paint.Style.FILL);
        scaleMinPaint.setStrokeWidth(1);
        scaleMinPaint.setColor(getResources().getColor(com.daltalix.fhrinstruments.R.color.white));

        scaleLinePaintKe = new Paint();
        scaleLinePaintKe.setAntiAlias(true);
        scaleLinePaintKe.setStyle(Paint.Style.STROKE);
        scaleLinePaintKe.setStrokeWidth(4);
        scaleLinePaintKe.setColor(getResources().getColor(R.color.color_D5D2D2));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        //内圆背景
        actualValueCirclePaint2 = new Paint();
        actualValueCirclePaint2.setAntiAlias(true);
        actualValueCirclePaint2.setColor(getResources().getColor(R.color.color_F3F3F3));
        //内圆弧线
        actualValueCirclePaint = new Paint();
        actualValueCirclePaint.setAntiAlias(true);
        actualValueCirclePaint.setStyle(Paint.Style.STROKE);
        actualValueCirclePaint.setColor(getResources().getColor(R.color.color_F3F3F3));
        //内圆弧线进度
        redValuePaint = new Paint();
        redValuePaint.setStrokeWidth(actualValueArcWidth);
        redValuePaint.setStrokeCap(Paint.Cap.ROUND);
        redValuePaint.setAntiAlias(true);
        // The sweep gradient is centered at the origin, which matches the canvas origin after
        // onDraw translates to the dial center. The small -3.2° rotation shifts where the color
        // stops fall around the arc.
        Shader shader = new SweepGradient(0, 0, new int[]{Color.parseColor("#ffd200"), Color.parseColor("#61f09a"), Color.parseColor("#ff2b00"),Color.parseColor("#ff2b00")}, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-3.2f, 0, 0);
        shader.setLocalMatrix(matrix);
        redValuePaint.setShader(shader);
        redValuePaint.setStyle(Paint.Style.STROKE);
        redTextPaint = new Paint();
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);

        redTextPaint.setTextSize(sugerTextSize);

        //内圆点
        redCirclePaint = new Paint();
        redCirclePaint.setAntiAlias(true);

        path = new Path();
        // Same 270° span as the value track, but on the text radius. drawTextOnPath measures label
        // positions along this arc from its start at -225°.
        path.addArc((new RectF(-textCircleRadius, -textCircleRadius, textCircleRadius, textCircleRadius)), -225, 270);
        int dp10 = (int) (10);
        int startAngle = (scaleCircleRadius - dp10 - (dp10 - scaleCircleRadius)) / 2;

    }

    //绘制的代码
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sugerValue == 0) {
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);
        } else {
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);
        }
        //扇形中心点
         CIRCLE_POINT = new int[]{canvas.getWidth() / 2, (int) (actualValueCircleRadius + 20 + scaleArcWidth + actualValueArcWidth * 1.5)};
        canvas.translate(canvas.getWidth() / 2, (float) (actualValueCircleRadius * 1.3));

        //刻度线
        canvas.save();
        // Four tick lines, starting at 98° and stepping 320 / 6 ≈ 53.3° each. Each one runs from
        // just outside the scale circle to just inside it.
        canvas.rotate(98, 0, 0);
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(0, scaleCircleRadius + 2 * scaleArcWidth, 0, scaleCircleRadius - 4 * scaleArcWidth + 20, scaleLinePaintKe);
            canvas.rotate((float) (320d / totalScale), 0, 0);
        }
        canvas.restore();

        if (sugerValue > 0) {
            if (sugerValue > maxValue)
                sugerValue = 80;
            float currentAngle = sugerValue / 15f * 60;
            LogCommon.INSTANCE.e("currentAngle",currentAngle+"");
        }
        //刻度尺数字值
        textPaint.setTextSize(scaleTextSize);
        textPaint.setColor(getResources().getColor(R.color.color_D5D2D2));
        canvas.save();
        // getOffSet(3) through getOffSet(12) put the labels at 58°, 112°, 166° and 220° along the
        // path. Each is pulled back by half the width of the float's text form (for example "3.0")
        // plus 20 px. The 40 px vertical offset moves the text off the path line.
        canvas.drawTextOnPath("8", path, getOffSet(3) - getScacleValueLength(textPaint, 3) / 2 - 20, 40, textPaint);
        canvas.drawTextOnPath("16", path, getOffSet(6) - getScacleValueLength(textPaint, 6) / 2 - 20, 40, textPaint);
        canvas.drawTextOnPath("24", path, getOffSet(9) - getScacleValueLength(textPaint, 9) / 2 - 20, 40, textPaint);
        canvas.drawTextOnPath("32", path, getOffSet(12) - getScacleValueLength(textPaint, 12) / 2 - 20, 40, textPaint);
        canvas.restore();
        //内圆弧
        actualValueCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        actualValueCirclePaint.setStrokeWidth(actualValueArcWidth);
        canvas.save();
        // The 135° rotation makes arc angle 0 the start of the track, so the 270° sweep ends at
        // 45°, below and to the right of the center.
        canvas.rotate(135, 0, 0);
        oval1 = new RectF(-actualValueCircleRadius, -actualValueCircleRadius, actualValueCircleRadius, actualValueCircleRadius);
        canvas.drawArc(oval1, 0, 270, false, actualValueCirclePaint);
        canvas.restore();
        //罩住起点白色点
        /**
         * 正方形外接圆半径R0=((1/2)x^2*2)^(1/2)=(2/2)^(1/2)x
         */
        float v11 = (float) (Math.sqrt(2) * 1d / 2d * actualValueCircleRadius - Math.sqrt(2) * 1.4d / 2d * halfOfActualValueArcWidth);
        float v12 = (float) (Math.sqrt(2) * 1d / 2d * actualValueCircleRadius + Math.sqrt(2) * 1.4d / 2d * halfOfActualValueArcWidth);
        canvas.save();
        oval5 = new RectF(v11, v11, v12, v12);
        // From maxValue − 0.1 (41.9) upward, the half disc is skipped and the round cap at the
        // track's end stays visible. Below that, a filled half disc from 45° to 225° is painted
        // over the cap at the track's end.
        if (sugerValue >= (maxValue - 0.1)) {
            redCirclePaint.setColor(getResources().getColor(R.color.color_FFCD67));
        } else {
            canvas.drawArc(oval5, 45, 180, true, actualValueCirclePaint2);
        }
        canvas.restore();
        //预测血糖刻线
        float v1 = (float) (-(Math.sqrt(2) * 1d / 2d * actualValueCircleRadius + +Math.sqrt(2) * 1.4d / 2d * halfOfActualValueArcWidth));
        float v2 = (float) (-(Math.sqrt(2) * 1d / 2d * actualValueCircleRadius - Math.sqrt(2) * 1.4d / 2d * halfOfActualValueArcWidth));
        oval4 = new RectF(v1, -v2, v2, -v1);

        //血糖值的文字
        if (isXianShi) {
            canvas.save();
            float xuetangSize = redTextPaint.measureText(sugerValue + "");
            if (sugerValue==0){
                redTextPaint.setColor(getResources().getColor(R.color.color_D1D1D1));
            }else{
                redTextPaint.setColor(color_2);
            }
            if (sugerValue==0)
                canvas.drawText("--", (float) (-redTextPaint.measureText("--")*1d/2d), (float) (getFontHeight(redTextPaint)*1d/4d), redTextPaint);
            else{
                canvas.drawText(sugerValue + "", (float) (-xuetangSize*1d/2d), (float) (getFontHeight(redTextPaint)*1d/4d), redTextPaint);
            }

            canvas.restore();
        }


        float xuetangSize = redTextPaint.measureText(sugerValue + "");
        //实际血糖刻线
        if (sugerValue > 0) {
            canvas.save();
            canvas.rotate(135, 0, 0);
            // At or above maxValue the value is pushed to maxValue + 0.1, which makes the progress
            // arc slightly longer than the full track.
            if (sugerValue >= maxValue) {
                sugerValueTemp = maxValue + 0.1f;
            } else {
                sugerValueTemp = sugerValue;
            }
            // The last term is the angle covered by one round cap: (width / 2) / R in degrees,
            // which is width·90 / (π·R). Example: value 21, width 33, R 278 gives 135 + 2 − 3.40 ≈
            // 133.6°.
            float sweepAngle = (float) ((sugerValueTemp * 1d * 270d/ maxValue) + 2 - (actualValueArcWidth * 90d / Math.PI / actualValueCircleRadius));
            LogCommon.INSTANCE.e("sweepAngle", "" + sweepAngle);
            canvas.drawArc(oval1, 0f, sweepAngle, false, redValuePaint);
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
            double v = (sugerValue / maxValue * 270f - 225) / 180 * Math.PI;
            double cos = actualValueCircleRadius * Math.cos(v);
            double sin = actualValueCircleRadius * Math.sin(v);
        } else {
            double v = -1.25f * Math.PI;
            double cos = actualValueCircleRadius * Math.cos(v);
            double sin = actualValueCircleRadius * Math.sin(v);
        }
        canvas.restore();
        textPaint.setTextSize(unitTextSize);
    }

    //刻度尺的位置
    private float getOffSet(float one) {
        // This is an arc length on the text circle: the 270° span times one/15, plus the length of
        // a 4° lead (6π/270 radians). Example: one = 3, r = 240 gives 226.2 + 16.8 ≈ 243 px.
        return (float) (textCircleRadius * Math.PI * 2d * 3d / 4d * one / 15d + (textCircleRadius * 6 * Math.PI / 270));


    }

    //获取文字高度
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Takes the full ascent-to-descent height, rounded up, plus 2 px of padding.
        return (float) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    //获取文字宽度
    private float getScacleValueLength(Paint paint, float value) {
        // Measures the float's string form, so 3 is measured as "3.0" and not as the label that is
        // actually drawn.
        return paint.measureText(value + "");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The width is always the spec size. The height is computed unless it is EXACTLY, as twice
        // the scale radius plus four arc widths plus padding; for example 2·252 + 4·33 = 636 px
        // before padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = (int) (getPaddingTop() + (actualValueArcWidth * 4 + scaleCircleRadius * 2) + getPaddingBottom());
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Every change redraws the view. Values above maxValue are stored as given, and onDraw deals
     * with the overflow.
     */
    public void setSugerValue(float sugerValue) {
        this.sugerValue = sugerValue;
        invalidate();
    }

    private int maxValue = 42;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent for every event, so a scrolling parent cannot take over a gesture that starts on
        // this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    int[] startTouchPoint;
    int[] endTouchPoint;
    /**
     * Stays null until the first onDraw sets it.
     */
    int[] CIRCLE_POINT=null;
    Date touchStartTime = new Date();
    boolean isTouchCircle = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Date touchEndTime = new Date();
        if (!isXianShi) {
            LogCommon.INSTANCE.d("POINT", "POINT：" + x + "----------" + y);
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startTouchPoint = new int[]{x, y};
                    touchStartTime = new Date();
                    isTouchCircle = isInCircleOuter(startTouchPoint,CIRCLE_POINT , true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isTouchCircle) {
                        int[] touchPoint = new int[]{x, y};
                        // Once a drag leaves the move ring, isTouchCircle stays false, and later
                        // moves in the same gesture are ignored.
                        isTouchCircle = isInCircleOuter(touchPoint, CIRCLE_POINT, false);
                        if (isTouchCircle) {
                            double v = degreeToValue(degree(touchPoint, CIRCLE_POINT));
                            // The values are compared as decimal strings, so the float field and
                            // the rounded double count as equal when they print the same. This
                            // stops repeated redraws and callbacks for an unchanged value.
                            if (new BigDecimal(String.valueOf(v)).compareTo(new BigDecimal(String.valueOf(sugerValue))) != 0) {
                                LogCommon.INSTANCE.e("svalue++", "" + v);
                                setSugerValue((float) v);
                                onClick.onValueColor((float) v);

                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    endTouchPoint = new int[]{x, y};
                    long l = touchEndTime.getTime() - touchStartTime.getTime();
                    LogCommon.INSTANCE.i("duration", "duration：" + l);
                    // Only a press shorter than 500 ms counts as a tap that sets the value where
                    // the finger lifts. A longer press has already updated the value through its
                    // moves.
                    if (l < 500) {
                        isTouchCircle = isInCircleOuter(endTouchPoint, CIRCLE_POINT, false);
                        if (isTouchCircle) {
                            double v = degreeToValue(degree(endTouchPoint, CIRCLE_POINT));
                            if (new BigDecimal(String.valueOf(v)).compareTo(new BigDecimal(String.valueOf(sugerValue))) != 0) {
                                LogCommon.INSTANCE.e("svalue++", "" + v);
                                setSugerValue((float) v);
                                onClick.onValueColor((float) v);
                            }
                        }
                    }
                    startTouchPoint = null;
                    endTouchPoint = null;
                    // Cleared on every UP, so the gesture ends by returning false and the next one
                    // has to pass the down check again.
                    isTouchCircle = false;
                    break;
            }
        }
        return isTouchCircle;
    }

    /**
     * The touch must lie in a distance band around the center, and the y coordinate of the center
     * is used as the outer limit. A DOWN accepts the band from scaleCircleRadius − width to that y
     * value. MOVE and UP use a wider band: from scaleCircleRadius − 5·width out to y + 3·width.
     */
    boolean isInCircleOuter(int[] startTouchPoint, int[] CIRCLE_POINT, boolean isDown) {
        double pow = Math.pow(startTouchPoint[0] - CIRCLE_POINT[0], 2);
        double pow1 = Math.pow(startTouchPoint[1] - CIRCLE_POINT[1], 2);
        double sqrt = Math.sqrt(pow + pow1);
        float v1 = CIRCLE_POINT[1] + actualValueArcWidth * 3;
        float v2 = scaleCircleRadius-actualValueArcWidth * 5;
        if (isDown) {
            v1 = CIRCLE_POINT[1] ;
            v2 = scaleCircleRadius-actualValueArcWidth*1.0f;
        }
        if (sqrt < v1 && sqrt > v2) {
            LogCommon.INSTANCE.i("abs", "" + sqrt);
            double degree = degree(startTouchPoint, CIRCLE_POINT);
            // Angles between 80° and 100° fall in the gap at the bottom of the dial, where the
            // track has no values, so they are rejected even inside the band.
            if (degree > 80 && degree < 100) {
                LogCommon.INSTANCE.i("abs", sqrt + "--stop--degree" + degree);
                return false;
            } else {
                LogCommon.INSTANCE.i("abs", sqrt + "--degree" + degree);
                return true;
            }
        } else {
            return false;
        }
    }

    double degree(int[] startTouchPoint, int[] CIRCLE_POINT) {
        // The atan2 of the touch-to-center vector, plus 180, gives the touch's direction from the
        // center in screen terms, from 0 to 360. Right is 0 or 360, below is 90, left is 180,
        // above is 270.
        double degree = Math.atan2((CIRCLE_POINT[1] - startTouchPoint[1]), (CIRCLE_POINT[0] - startTouchPoint[0])) * 180.0 / Math.PI;
        LogCommon.INSTANCE.i("degree", "--degree" + degree);
        degree = degree + 180;
        return degree;
    }

    double degreeToValue(double degree) {
        // Maps the touch angle onto a 0 to maxValue scale along the 270 degree arc that runs
        // clockwise from 135. Angles just left of the bottom snap to 0 and angles just right of it
        // snap to maxValue. Angles of 45 or less get 360 added so the arc stays continuous across
        // 3 o'clock. Example: a touch straight above gives (270 - 135) / 270 * 42 = 21.
        if (degree <= 135 && degree > 90) {
            degree = 0.0d;
        } else if (degree <= 90 && degree > 45) {
            degree = maxValue;

        } else {
            degree = degree > 45 ? degree : degree + 360;
            degree = degree - 135;
            degree = (degree / 270.0d) * maxValue;
            String t = String.valueOf(degree);
            // Rounds half-up to one decimal by going through the decimal string. Example: 136°
            // gives 1 / 270 · 42 ≈ 0.156, which becomes 0.2.
            degree = new BigDecimal(t).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        return degree;
    }


    /**
     * A single-method float callback. Note that the listener field above is typed with the
     * like-named interface of BloodSugarDirectionView, not with this one.
     */
    public interface onClick {
        void onValueColor(float value);
    }
}
