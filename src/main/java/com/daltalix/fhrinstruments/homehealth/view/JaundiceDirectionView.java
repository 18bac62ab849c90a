/*
 * Draws a gauge dial whose 270° track is open at the bottom, and lets the user set its value by
 * touching the ring. The dial has a gradient arc whose length follows the current value, four
 * ticks and labels at fifths of the range, and the value printed in the centre. init derives every
 * radius and text size from the screen width and builds the paints and label path once; onDraw
 * moves the origin to the dial centre and paints ticks, labels, grey track, end half-disc, centre
 * text and value arc in that order. The range top is maxValue, 700 or 40 via setJudgmentUnit,
 * which also picks the label set; when isXianShi is false, onTouchEvent turns the finger's angle
 * around CIRCLE_POINT into a value through degree and degreeToValue, stores it with setSugerValue
 * and reports it to onClick. CIRCLE_POINT is set only in onDraw, so touch handling relies on the
 * view having been drawn first.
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

//黄疸值刻度盘自定义view
public class JaundiceDirectionView extends View {
    private Paint scaleCirclePaint, scaleLinePaint, scaleLinePaintKe, scaleMinPaint, scaleMinPaintKe, scaleOutLinePaint, scaleOutLinePaintCheck;
    private Paint actualValueCirclePaint, actualValueCirclePaint2, redValuePaint, redCirclePaint;
    private Paint redTextPaint, textPaint;
    private Path path;
    private RectF oval, oval1, oval2, oval3, oval4, oval4T, oval5;
    private int width;
    /**
     * Fixed at 6 in init; onDraw uses it only to space the tick marks 320/6 ≈ 53.3° apart.
     */
    private int totalScale;//刻度总共有几打

    /**
     * A value equal to this fills the whole 270° track; setJudgmentUnit switches it between 700
     * and 40, and degreeToValue returns it for touches in the gap just right of the bottom.
     */
    private int maxValue = 700;        //刻度最大值


    /**
     * These three radii are recomputed in init from the screen width, and every constructor calls
     * init, so these literals are overwritten before any draw.
     */
    private int textCircleRadius = 300;
    private int scaleCircleRadius = 400;
    private int actualValueCircleRadius = 345;
    private float scaleTextSize;
    private float sugerTextSize;
    private float bottomTextSize;
    private float unitTextSize;
    private float scaleArcWidth = 30;
    private float actualValueArcWidth = 30;
    private float lineWidth;
    private float oneDip;
    private Drawable drawable;
    private float sugerValue = 0;
    private String unit = "mmol/L";
    private String sugerStr = "血糖小知识";
    /**
     * When true the centre number is drawn and onTouchEvent ignores the gesture; when false the
     * number is hidden and the ring accepts taps and drags.
     */
    public boolean isXianShi = true;
    private Bitmap bm;
    private static final int PIE_360 = 360;
    /**
     * Field initialisers run after the View constructor, so getResources is available here; this
     * colour fills the centre number and setColors replaces it.
     */
    public int color_2 = getResources().getColor(R.color.color_6ACDA2);//游标颜色

    public boolean judgmentUnit = true;


    public JaundiceDirectionView(Context context) {
        super(context);
        init(null, 0);
    }

    public JaundiceDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public JaundiceDirectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Called with each value chosen by touch; it is invoked without a null check, so setOnClick
     * must be called before the ring is used interactively.
     */
    public BloodSugarDirectionView.onClick onClick;


    public interface onClick {
        void onValueColor(float sugerValue);
    }

    public void setOnClick(BloodSugarDirectionView.onClick click) {
        this.onClick = click;
    }

    public void setIsXianShi(boolean isXianShi) {
        this.isXianShi = isXianShi;
        invalidate();
    }

    /**
     * Stored as given: onDraw caps only the arc at maxValue, while the centre text shows the raw
     * number ("--" for 0), and no arc is drawn for 0 or less.
     */
    public void setSugerValue(float sugerValue) {
        this.sugerValue = sugerValue;
        invalidate();
    }

    public void setColors(int color) {
        this.color_2 = color;
        invalidate();
    }

    // 设置刻度值的阈值
    public void setJudgmentUnit(boolean judgmentUnit) {
        // Only the range and label set change; sugerValue keeps its number, so 350 shown against
        // the 40 range is clamped to 40.1 and fills the whole arc.
        this.judgmentUnit = judgmentUnit;
        if (judgmentUnit) {
            maxValue = 700;
        } else {
            maxValue = 40;
        }
        invalidate();
    }

    private void init(AttributeSet attrs, int defStyle) {
        setBackgroundColor(Color.WHITE);

        // Text sizes in sp and widths in dp are converted to pixels once here, so onDraw works
        // purely in pixels.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        sugerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, dm);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm);
        bottomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.5f, dm);

        scaleArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        oneDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);//1dp
        actualValueArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);//数值圆弧厚度
        totalScale = 6;
        width = dm.widthPixels;
        // Each ring is sized from the full screen width, not the view's: on a 1080 px, density-3
        // screen, scaleArcWidth is 6 and actualValueArcWidth 33, giving textCircleRadius 240,
        // scaleCircleRadius 252 and actualValueCircleRadius 252 + 39/1.5 = 278.
        textCircleRadius = (int) (width / 4.5);
        scaleCircleRadius = (int) (textCircleRadius + 2 * scaleArcWidth);
        actualValueCircleRadius = (int) (scaleCircleRadius + (scaleArcWidth + actualValueArcWidth) / 1.5);
        // Half the thickness of the value arc (16.5 px in that example), used to size the
        // half-disc over the track's end.
        halfOfActualValueArcWidth = (float) (actualValueArcWidth * 1.0 / 2);

        LogCommon.INSTANCE.e("Alden", textCircleRadius + " " + scaleCircleRadius + " " + actualValueCircleRadius);
        scaleCirclePaint = new Paint();
        scaleCirclePaint.setAntiAlias(true);//是否抗锯齿
        scaleCirclePaint.setStyle(Paint.Style.STROKE);//空心
        scaleCirclePaint.setStrokeWidth(scaleArcWidth);
        DashPathEffect dashEffect = new DashPathEffect(new float[]{14, 5}, 0);
        scaleCirclePaint.setPathEffect(dashEffect);
        scaleCirclePaint.setColor(getResources().getColor(R.color.gray2));

        scaleOutLinePaint = new Paint();
        scaleOutLinePaint.setAntiAlias(true);
        scaleOutLinePaint.setStyle(Paint.Style.STROKE);
        scaleOutLinePaint.setStrokeWidth(5);

        scaleOutLinePaintCheck = new Paint();
        scaleOutLinePaintCheck.setAntiAlias(true);
        scaleOutLinePaintCheck.setStyle(Paint.Style.STROKE);
        scaleOutLinePaintCheck.setStrokeWidth(5);

        scaleOutLinePaintCheck.setColor(getResources().getColor(R.color.gray2));//全部时候颜色 选时颜色
        //刻度短线
        scaleLinePaint = new Paint();
        scaleLinePaint.setAntiAlias(true);//是否抗锯齿
        scaleLinePaint.setStyle(Paint.Style.STROKE);//空心
        scaleLinePaint.setStrokeWidth(lineWidth);
        scaleLinePaint.setColor(getResources().getColor(R.color.color_FA98BD));

        //刻度中心点
        scaleMinPaintKe = new Paint();
        scaleMinPaintKe.setAntiAlias(true);//是否抗锯齿
        scaleMinPaintKe.setStyle(Paint.Style.STROKE);//空心
        scaleMinPaintKe.setStrokeWidth(1);
        scaleMinPaintKe.setColor(getResources().getColor(R.color.color_FFCD67));

        scaleMinPaint = new Paint();
        scaleMinPaint.setAntiAlias(true);//是否抗锯齿
        scaleMinPaint.setStyle(Paint.Style.FILL);//实心
        scaleMinPaint.setStrokeWidth(1);
        scaleMinPaint.setColor(getResources().getColor(com.daltalix.fhrinstruments.R.color.white));
        //短线
        scaleLinePaintKe = new Paint();
        scaleLinePaintKe.setAntiAlias(true);//是否抗锯齿
        scaleLinePaintKe.setStyle(Paint.Style.STROKE);//空心
        scaleLinePaintKe.setStrokeWidth(4);
        scaleLinePaintKe.setColor(getResources().getColor(R.color.color_D5D2D2));


        //刻度数值text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//是否抗锯齿
        //底部小半圆
        actualValueCirclePaint2 = new Paint();
        actualValueCirclePaint2.setAntiAlias(true);
        actualValueCirclePaint2.setColor(getResources().getColor(R.color.color_F3F3F3));

        //半圆
        actualValueCirclePaint = new Paint();
        actualValueCirclePaint.setAntiAlias(true);//是否抗锯齿
        actualValueCirclePaint.setStyle(Paint.Style.STROKE);//空心
        actualValueCirclePaint.setColor(getResources().getColor(R.color.color_F3F3F3));


        //红线
        redValuePaint = new Paint();
        redValuePaint.setStrokeWidth(actualValueArcWidth);
        redValuePaint.setStrokeCap(Paint.Cap.ROUND);// 圆润
        redValuePaint.setAntiAlias(true);
        // With null positions the four colours sit evenly round the full circle at 0°, 120°, 240°
        // and 360°, so along the 270° arc the colour runs from yellow to green a third of the way
        // round and is red from 240° on. The gradient is centred on (0,0) and read in the canvas
        // space current at draw time, which onDraw rotates by 135° so 0° lies at the arc's start.
        SweepGradient shader = new SweepGradient(0, 0, new int[]{Color.parseColor("#ffd200"), Color.parseColor("#61f09a"), Color.parseColor("#ff2b00"), Color.parseColor("#ff2b00")}, null);
        Matrix matrix = new Matrix();
        // A round cap reaches a little before 0°, where the sweep wraps to its red end; turning
        // the gradient back 3.2° moves that seam behind most of the start cap so it keeps the
        // first colour.
        matrix.setRotate(-3.2f, 0, 0);
        shader.setLocalMatrix(matrix);
        redValuePaint.setShader(shader);
        redValuePaint.setStyle(Paint.Style.STROKE);


        redTextPaint = new Paint();
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextSize(sugerTextSize);

        //红色中间
        redCirclePaint = new Paint();
        redCirclePaint.setAntiAlias(true);

        path = new Path();
        // Label baseline: the text circle traced clockwise from -225° (lower left) over the top to
        // 45° (lower right), the same 270° span as the value track, so distance along it maps
        // linearly to value.
        path.addArc(new RectF(-textCircleRadius, -textCircleRadius, textCircleRadius, textCircleRadius), -225f, 270);

        int offset = scaleCircleRadius - 10 - (10 - scaleCircleRadius);
        offset = offset / 2;
    }

    int[] startTouchPoint;
    int[] endTouchPoint;
    float halfOfActualValueArcWidth;
    private float sugerValueTemp;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sugerValue == 0) {
            // redValuePaint has a shader, so only the alpha of color_2 affects the value arc.
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);
        } else {
            redValuePaint.setColor(color_2);
            scaleOutLinePaint.setColor(color_2);

        }

        //圆心坐标
        CIRCLE_POINT = new int[]{canvas.getWidth() / 2, (int) (actualValueCircleRadius + 20 + scaleArcWidth + actualValueArcWidth * 1.5)};

        // From here on (0,0) is the dial centre, horizontally centred and 1.3 ×
        // actualValueCircleRadius down; CIRCLE_POINT, set just before in view coordinates, is what
        // touch hit-testing uses as the centre.
        canvas.translate(canvas.getWidth() / 2, (float) (actualValueCircleRadius * 1.3));

        //刻度
        canvas.save();
        // The tick line points straight down (90°) before rotating, so the 98° turn puts the first
        // tick at 188° and later ones at about 241°, 295° and 348°, near where 1/5 to 4/5 of the
        // 270° sweep fall (189°, 243°, 297°, 351°).
        canvas.rotate(98f, 0, 0);
        float rotate = (float) (320.0 / totalScale);

        for (int i = 0; i < 4; i++) {//画刻度线，每画一条旋转一次
            // Each tick runs from two scale-arc widths outside scaleCircleRadius to four widths
            // minus 20 px inside it, from 264 to 248 px out in the example.
            canvas.drawLine(0, scaleCircleRadius + scaleArcWidth * 2, 0, scaleCircleRadius - scaleArcWidth * 4 + 20, scaleLinePaintKe);
            canvas.rotate(rotate, 0, 0);
        }
        canvas.restore();

        if (sugerValue > 0) {
            //计算当前数值角度
            float angleValue = sugerValue;
            if (sugerValue > maxValue) {
                angleValue = maxValue;//这里高得不能够确定
            }

            float currentAngle;
            currentAngle = (angleValue / 15) * 60;
            LogCommon.INSTANCE.e("currentAngle", "" + currentAngle);
        }

        textPaint.setTextSize(scaleTextSize);
        textPaint.setColor(getResources().getColor(R.color.color_D5D2D2));//刻度颜色
        canvas.save();

        if (judgmentUnit) {
            // getOffSet(3) is the distance along the path to 3/15 = 1/5 of the arc, so "140" lands
            // at 140/700 and "8" at 8/40; subtracting half the width of the printed scale number
            // and a fixed pixel shift centres the text there, and the vertical offset pushes it
            // inward toward the centre.
            canvas.drawTextOnPath("140", path, getOffSet(3) - getScacleValueLength(textPaint, 3) / 2 - (33), 40, textPaint);
            canvas.drawTextOnPath("280", path, getOffSet(6) - getScacleValueLength(textPaint, 6) / 2 - (33), 40, textPaint);
            canvas.drawTextOnPath("420", path, getOffSet(9) - getScacleValueLength(textPaint, 9) / 2 - (33), 40, textPaint);
            canvas.drawTextOnPath("560", path, getOffSet(12) - getScacleValueLength(textPaint, 12) / 2 - (33), 40, textPaint);
        } else {
            canvas.drawTextOnPath("8", path, getOffSet(3) - getScacleValueLength(textPaint, 3) / 2 - (15), 35, textPaint);
            canvas.drawTextOnPath("16", path, getOffSet(6) - getScacleValueLength(textPaint, 6) / 2 - (23), 35, textPaint);
            canvas.drawTextOnPath("24", path, getOffSet(9) - getScacleValueLength(textPaint, 9) / 2 - (27), 35, textPaint);
            canvas.drawTextOnPath("32", path, getOffSet(12) - getScacleValueLength(textPaint, 12) / 2 - (16), 35, textPaint);
        }

        canvas.restore();
        actualValueCirclePaint.setStrokeCap(Paint.Cap.ROUND);// 圆弧突出状态，圆形
        actualValueCirclePaint.setStrokeWidth(actualValueArcWidth);//底部弧形宽度
        //底部半圆
        canvas.save();
        // The grey track: rotated 135° so the arc's 0° lies at the lower left, then drawn
        // clockwise for 270° to the lower right with round caps.
        canvas.rotate(135f, 0, 0);
        oval1 = new RectF(-actualValueCircleRadius, -actualValueCircleRadius, actualValueCircleRadius, actualValueCircleRadius);
        canvas.drawArc(oval1, 0, 270, false, actualValueCirclePaint);
        canvas.restore();


        // √2/2 × actualValueCircleRadius is both coordinates of the track's end at 45°; left1 and
        // right1 bound a square about that point with half-side 0.7·√2 ≈ 0.99 of the half arc
        // width, 196.6 ± 16.3 px in the example, so oval5 is a disc of the track's thickness on
        // its end.
        float left1 = (float) (Math.sqrt(2) * 1 / 2 * actualValueCircleRadius - Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);//画圆弧的位置，确定中心点的位置
        float right1 = (float) (Math.sqrt(2) * 1 / 2 * actualValueCircleRadius + Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        //底部文字一部分的小灰半圆
        canvas.save();
        oval5 = new RectF(left1, left1, right1, right1);

        // Below maxValue − 0.1 the half-disc from 45° to 225° is filled over that end in the track
        // colour; at or above it nothing is drawn there.
        if (sugerValue >= maxValue - 0.1) {
            redCirclePaint.setColor(getResources().getColor(R.color.color_FFCD67));//灰部分 红色
        } else {
            canvas.drawArc(oval5, 45, 180, true, actualValueCirclePaint2);
        }
        canvas.restore();

        float left = (float) -(Math.sqrt(2) * 1 / 2 * actualValueCircleRadius + Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        float top = (float) -(Math.sqrt(2) * 1 / 2 * actualValueCircleRadius - Math.sqrt(2) * 1.4 / 2 * halfOfActualValueArcWidth);
        oval4 = new RectF(left, -top, top, -left);
        // 中间文字
        if (isXianShi) {
            canvas.save();
            // Both branches centre the text horizontally on x = 0 and put the baseline a quarter
            // of the font height below the centre.
            float measureText = redTextPaint.measureText(sugerValue + "");
            if (sugerValue == 0) {
                redTextPaint.setColor(getResources().getColor(R.color.color_D1D1D1));
                canvas.drawText("--", -(float) (redTextPaint.measureText("--") * 1 / 2), (float) (getFontHeight(redTextPaint) * 1 / 4), redTextPaint);
            } else {
                redTextPaint.setColor(color_2);
                canvas.drawText("" + sugerValue, (float) (-measureText * 1 / 2), (float) (getFontHeight(redTextPaint) * 1 / 4), redTextPaint);
            }
            canvas.restore();
        }

        float value = redTextPaint.measureText(sugerValue + "");
        if (sugerValue > 0) {

            canvas.save();
            canvas.rotate(135f, 0, 0);

            // Values at or over the top are treated as maxValue + 0.1 so the arc covers the full
            // span; 700.1 × 270 / 700 ≈ 270.04°.
            if (sugerValue >= maxValue) {
                sugerValueTemp = (float) (maxValue + 0.1);
            } else {
                sugerValueTemp = sugerValue;
            }
            //角度计算 这个270是和oval1 对应的
            float sweepAngleofTemp = (float) (sugerValueTemp * 1.0 * 270 / maxValue);//sugerValueTemp是当前值 ,sweepAngleofTemp是当前值在游标里占的范围值
            // A round cap extends half the stroke past the end, which at radius R is w × 90 / (π ×
            // R) degrees; subtracting it (3.4° for w 33, R 278) and adding 2° sets the arc's
            // visible tip. Value 350 of 700 gives 135 + 2 − 3.4 = 133.6°.
            float sweepAngle = sweepAngleofTemp + 2 - (float) (actualValueArcWidth * 90 / Math.PI / actualValueCircleRadius);
            LogCommon.INSTANCE.e("sweepAngle", "" + sweepAngle);
            canvas.drawArc(oval1, 0, sweepAngle, false, redValuePaint);

            canvas.restore();
        }

        canvas.save();
        actualValueCirclePaint.setStrokeWidth(1);

        canvas.save();

        if (sugerValue > 0) {
            double a;
            if (sugerValue >= maxValue) {
                sugerValueTemp = (float) (maxValue + 0.1);
            } else {
                sugerValueTemp = sugerValue;
            }
            a = Math.PI * (-225 + (sugerValue / maxValue) * 270) / 180;
            double cos = Math.cos(a);//cos 角度的余弦
            double sin = Math.sin(a);//sin  角度的正弦
        } else {
            double a = Math.PI * (-180 - 45) / 180;
            double cos = Math.cos(a);
            double sin = Math.sin(a);
        }
        canvas.restore();
        textPaint.setTextSize(unitTextSize);
    }

    //刻度数值text弯曲
    private float getOffSet(float scale) {
        int allScale = 15;//刻度总条数
        // Distance along the label path: the 270° arc length 2πr × 3/4 cut into 15 steps times
        // scale, plus r × 6π / 270, the arc length of 4°. With r 240, scale 3 gives 226.2 + 16.8 ≈
        // 243 px.
        float r = (float) (textCircleRadius * Math.PI * 2 * (3.0 / 4) * (scale) / allScale);
        float top = (float) (textCircleRadius * 6 * Math.PI / 270);
        return r + top;
    }

    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent − ascent is the full line height, rounded up and padded
        // by 2 px.
        return (float) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    private float getScacleValueLength(Paint paint, float scaleValue) {
        // Measures the scale index printed as a float, e.g. "3.0", not the label that is drawn.
        String str = "" + scaleValue;
        return paint.measureText(str);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Under EXACTLY the given height is kept; otherwise it is padding plus 2 ×
        // scaleCircleRadius + 4 × actualValueArcWidth (504 + 132 = 636 px in the example). The
        // width is always the spec's size.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = (int) (getPaddingTop() + (scaleCircleRadius * 2 + actualValueArcWidth * 4) + getPaddingBottom());
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 让父类不要拦截触摸事件为了点击边缘的时候可以滑动到0和max附近值
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        Date date = new Date();
        // Editing is active only while the centre number is hidden; otherwise the last
        // isTouchCircle is returned, false after any completed gesture.
        if (isXianShi == false) {
            LogCommon.INSTANCE.d("POINT", "POINT：" + x + "----------" + y);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Once a move falls outside the band, isTouchCircle goes false and stays false
                    // for the rest of the gesture, so the finger must lift and press again to keep
                    // dragging.
                    if (isTouchCircle) {
                        int[] position = new int[]{x, y};
                        isTouchCircle = isInCircleOuter(position, CIRCLE_POINT, false);
                        if (isTouchCircle) {
                            double value = degreeToValue(degree(position, CIRCLE_POINT));
                            // Both values go through their decimal strings before comparing, so a
                            // float such as 0.1f, whose double widening is 0.10000000149…, still
                            // equals the rounded double 0.1; only a real change triggers a redraw
                            // and the callback.
                            BigDecimal bgMove = new BigDecimal(String.valueOf(value));
                            BigDecimal bgLast = new BigDecimal(String.valueOf(sugerValue));
                            if (bgMove.compareTo(bgLast) != 0) {

                                LogCommon.INSTANCE.e("svalue++", value + "");

                                setSugerValue((float) value);
                                onClick.onValueColor((float) value);
                            }
                        }
                    }

                    break;
                case MotionEvent.ACTION_DOWN:
                    startTouchPoint = new int[]{x, y};//之前点击的位置，初次点击
                    touchStartTime = new Date();
                    // ACTION_DOWN uses the narrower first-touch band; returning false for it means
                    // the view gets no MOVE or UP for this gesture.
                    isTouchCircle = isInCircleOuter(startTouchPoint, CIRCLE_POINT, true);
                    break;
                case MotionEvent.ACTION_UP:
                    endTouchPoint = new int[]{x, y};//反复滑动后，点击位置
                    // date was taken at the start of this call, so duration is the time since
                    // ACTION_DOWN.
                    long duration = date.getTime() - touchStartTime.getTime();
                    LogCommon.INSTANCE.i("duration", "duration：" + duration);

                    // A press shorter than 500 ms counts as a tap: the value jumps to the lifted
                    // point if it lies in the wider band; longer presses keep whatever the moves
                    // already set.
                    if (duration < 500) {
                        isTouchCircle = isInCircleOuter(endTouchPoint, CIRCLE_POINT, false);
                        if (isTouchCircle) {
                            double value = degreeToValue(degree(endTouchPoint, CIRCLE_POINT));
                            BigDecimal bgMove = new BigDecimal(String.valueOf(value));
                            BigDecimal bgLast = new BigDecimal(String.valueOf(sugerValue));
                            if (bgMove.compareTo(bgLast) != 0) {

                                LogCommon.INSTANCE.e("svalue++", value + "");

                                setSugerValue((float) value);
                                onClick.onValueColor((float) value);
                            }
                        }
                    }

                    // Clearing the gesture state makes this UP return false.
                    startTouchPoint = null;
                    endTouchPoint = null;
                    isTouchCircle = false;
                    break;

            }
        }


        return isTouchCircle;
    }

    /**
     * Null until the first onDraw; isInCircleOuter reads it directly.
     */
    int[] CIRCLE_POINT = null;
    Date touchStartTime = new Date();
    boolean isTouchCircle = false;

    /**
     * 触摸点是否落在可触摸的圆环区域内
     *
     * @param point1       触摸点
     * @param point2       圆心
     * @param isFirstTouch 是否为按下时的首次触摸
     * @return
     */
    boolean isInCircleOuter(final int[] point1, final int[] point2, boolean isFirstTouch) {
        boolean isIn = false;

        double abs = Math.sqrt(Math.pow(point1[0] - point2[0], 2) + Math.pow(point1[1] - point2[1], 2));//两点之间的距离，开平方
        // The outer limit reuses the centre's y coordinate as a radius. In the example
        // CIRCLE_POINT y is 353, so a first touch must land between 219 (252 − 33) and 353 px from
        // the centre, and later moves between 87 (252 − 5 × 33) and 452 (353 + 3 × 33).
        float v = CIRCLE_POINT[1] + actualValueArcWidth * 3;
        float v1 = scaleCircleRadius - actualValueArcWidth * 5;
        if (isFirstTouch) {
            v = CIRCLE_POINT[1];
            v1 = scaleCircleRadius - actualValueArcWidth * 1;
        }

        if (abs < v && abs > v1) {
            LogCommon.INSTANCE.i("abs", "" + abs);
            double degree = degree(point1, point2);//当前手指触摸角度
            // degree() puts 90° straight below the centre, so this rejects a 20° wedge in the
            // bottom gap; the rest of the gap is handled by degreeToValue.
            if ((degree > 80 && degree < 100)) {//限制进入绘制弧区域
                LogCommon.INSTANCE.i("abs", abs + "--stop--degree" + degree);
                isIn = false;
            } else {
                LogCommon.INSTANCE.i("abs", abs + "--degree" + degree);
                isIn = true;
            }

        }
        return isIn;
    }

    /**
     * 获取两点连线的角度
     *
     * @param point1
     * @param point2
     * @return
     */
    double degree(final int[] point1, final int[] point2) {
        // This is the vector from touch to centre; atan2 lies in (−180°, 180°], and adding 180
        // gives the touch's own direction in screen convention: right 360, down 90, left 180, up
        // 270, matching the arc angles in onDraw.
        final double a = (point2[1] - point1[1]);
        final double b = (point2[0] - point1[0]);
        final double angle = (Math.atan2(a, b) * (180 / Math.PI));//弧度转角度
        LogCommon.INSTANCE.i("degree", "--degree" + angle);
        return angle + 180;//触摸的点和圆心
    }

    /**
     * 角度转刻度值
     *
     * @param degree
     * @return
     */
    double degreeToValue(final double degree) {
        double value = 0;//整数有误差，误差太大，保留一位小数
        // The track starts at 135° (lower left) and ends at 405°, i.e. 45°, so a touch in the gap
        // snaps to 0 on the left side and to maxValue on the right.
        if (degree <= 135 && degree > 90) {//起点之前的空白区域取0
            return 0;
        }
        if (degree > 45 && degree <= 90) {//终点之后的空白区域取最大值
            return maxValue;
        }
        double angle;
        if (degree <= 45) {
            angle = degree + 360;
        } else {
            angle = degree;
        }
        // Angles at or below 45° get 360 added so the track is one run from 135 to 405. Straight
        // up, 270°, gives 135/270 × 700 = 350; 30° becomes 390 and gives 255/270 × 700 ≈ 661.11.
        value = (angle - 135) / 270 * maxValue;
        String value1 = String.valueOf(value);
        BigDecimal bd = new BigDecimal(value1);
        // Rounding mode 4 is ROUND_HALF_UP, so 661.11 becomes 661.1 and 583.33 (straight right)
        // becomes 583.3.
        bd = bd.setScale(1, 4);
        value = bd.doubleValue();
        return value;
    }


}
