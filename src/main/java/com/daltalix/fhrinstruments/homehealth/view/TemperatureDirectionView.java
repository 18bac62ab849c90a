/*
 * Draws a body-temperature gauge. It has a gradient scale ring with 60 ticks, labels 35℃ to 39℃
 * laid along an arc path, a light outer track, and a green arc whose length follows the current
 * value. It also shows the value in the middle, the unit, a caption, and a warning image when the
 * value exceeds 37. init sizes everything once from the screen width rather than the view's own
 * width, and builds the paints, the label path and the bitmap. onDraw moves the origin to the
 * gauge centre and draws each layer between save and restore, so every rotation starts from that
 * centre. setTempValue and setSugerStr store a value and invalidate, and onMeasure takes its
 * height from getViewHeight.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.fhrinstruments.R;

/**
 * 测试仪表盘
 */
public class TemperatureDirectionView extends View {

    /**
     * Full screen width in pixels, read once in init; every radius is derived from it.
     */
    private  int width;
    private Path path;
    // 刻度圆弧宽度
    private float scaleArcWidth;
    private float actualValueArcWidth;
    // 刻度圆弧画笔
    private Paint scaleCirclePaint;
    private Paint actualValueCirclePaint;
    // 刻度线画笔
    private Paint scaleLinePaint;
    // 刻度划分
    private int totalScale;
    // 圆弧所在矩形
    private RectF oval;
    private RectF oval1;
    // 刻度圆弧半径
    private int scaleCircleRadius;
    /**
     * Radius of the arc path that carries the scale labels, just outside the gradient ring.
     */
    private int textCircleRadius;
    /**
     * Radius of the outer track and the value arc, and also the distance used by getX and getY.
     */
    private int actualValueCircleRadius;
    // 最大刻度值
    private float maxValue=40;
    /**
     * Temperature where the value arc starts; values at or below it draw no arc.
     */
    private float initValue = 34;
    private float warnValue = 37;
    /**
     * Absolute canvas angle, in degrees clockwise from the positive x axis, where the warning
     * bitmap is placed; 265 is just left of straight up.
     */
    private float warnAngle = 265;
    /**
     * Upper cap on the value arc's sweep, in degrees.
     */
    private float maxAngle = 300;
    private Paint textPaint;
    private Paint grayTextPaint;
    private Paint dpTextPaint;
    private Paint redTextPaint;
    private Paint blueValuePaint;
    private Bitmap bm;
    private Paint bitmapPaint;
    /**
     * An exact zero makes onDraw show "--" in the centre instead of a number.
     */
    private float tempValue = 0;// 当前温度值
    private String unit = "℃";
    private float scaleTextSize;
    private float sugerTextSize;

    private float grayTextDis1;
    private float grayTextDis2;
    private float bmDistance;
    private float lineWidth;
    private String sugerStr = "";

    private static final int PIE_360 = 360;
    private float oneDip;
    float halfOfActualValueArcWidth;
    public TemperatureDirectionView(Context context) {
        super(context);
        init(context, null, 0);
    }
    public TemperatureDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
    public TemperatureDirectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setBackgroundColor(Color.WHITE);
        // 获取屏幕宽度和dp转sp的辅助类
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        sugerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50f, dm);
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, dm);
        bmDistance= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, dm);
        grayTextDis1=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, dm);
        // The result is negative (40sp minus 70sp = -30sp), so it lies above the centre. At a text
        // scale of 3, the caption drawn at grayTextDis2 - 50 sits at -90 - 50 = -140 px.
        grayTextDis2=grayTextDis1-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 70, dm);
        scaleArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm);
        oneDip=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,dm);
        actualValueArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        totalScale = 60;
        width = dm.widthPixels;
        scaleCircleRadius = width / 4;
        textCircleRadius = (int) (scaleCircleRadius + scaleArcWidth);
        // With a 1080 px screen and a scale of 3 for both dp and sp, the label ring radius is 270
        // + 21 = 291 and the outer ring is 291 + 30 + 10 = 331, so getViewHeight gives 2*331 + 50
        // = 712.
        actualValueCircleRadius =  (int) (textCircleRadius + scaleTextSize+10);
        halfOfActualValueArcWidth=(float)((actualValueArcWidth*1.0)/2);
        // 绘制刻度圆弧画笔
        scaleCirclePaint = new Paint();
        scaleCirclePaint.setAntiAlias(true);
        scaleCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        scaleCirclePaint.setStyle(Paint.Style.STROKE);
        scaleCirclePaint.setStrokeWidth(scaleArcWidth);
        int[] linearGradient = new int[]{Color.parseColor("#76d97d"), Color.parseColor("#f5d16c"), Color.parseColor("#fed16c"), Color.parseColor("#fdc176"), Color.parseColor("#e95680"), Color.parseColor("#e659b1")};
        // The gradient is centred on the origin, which onDraw moves to the gauge centre, and null
        // positions spread the six colours evenly around the full circle. The shader turns with
        // the canvas rotation in onDraw, so green falls at the start of the scale ring and pink
        // toward its end.
        SweepGradient sweepGradient = new SweepGradient(0, 0, linearGradient, null);
        scaleCirclePaint.setShader(sweepGradient);
        // 绘制刻度画笔
        scaleLinePaint = new Paint();
        scaleLinePaint.setAntiAlias(true);
        scaleLinePaint.setStyle(Paint.Style.STROKE);
        scaleLinePaint.setStrokeWidth(lineWidth);
        scaleLinePaint.setColor(Color.parseColor("#ffffff"));
        // 绘制刻度文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // 灰色文字画笔
        grayTextPaint = new Paint();
        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setColor(Color.parseColor("#D5D2D2"));
        float grayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, dm);
        grayTextPaint.setTextSize(grayTextSize);

        dpTextPaint=new Paint();
        dpTextPaint.setAntiAlias(true);
        dpTextPaint.setColor(Color.parseColor("#D5D2D2"));
        float dptextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm);
        dpTextPaint.setTextSize(dptextSize);

        actualValueCirclePaint = new Paint();
        actualValueCirclePaint.setAntiAlias(true);
        actualValueCirclePaint.setStyle(Paint.Style.STROKE);
        actualValueCirclePaint.setColor(Color.parseColor("#EFF0EE"));
        actualValueCirclePaint.setStrokeWidth(actualValueArcWidth);

        blueValuePaint=new Paint();
        blueValuePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, dm));
        blueValuePaint.setStrokeCap(Paint.Cap.ROUND);
        blueValuePaint.setAntiAlias(true);
        blueValuePaint.setColor(Color.parseColor("#76d97d"));
        blueValuePaint.setStyle(Paint.Style.STROKE);

        // 参考线文字画笔
        redTextPaint = new Paint();
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextSize(sugerTextSize);

        bitmapPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        // The warning image is decoded once here and reused on every draw.
        bm= BitmapFactory.decodeResource(context.getResources(), R.mipmap.temperature_tips);
        path=new Path();
        RectF oval1 = new RectF(-textCircleRadius, -textCircleRadius, textCircleRadius,textCircleRadius);
        // The arc starts at -225°, the same as 135° at lower left, and sweeps 270° clockwise over
        // the top to 45°; labels are placed by distance along it. The RectF here is a local
        // variable, not the oval1 field.
        path.addArc(oval1, -225, 270);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translate that follows puts the origin at the horizontal centre, 1.2 outer radii
        // down, so the outer ring's top sits 0.2 radii below the view's top. It stays in force for
        // all of onDraw because every save comes after it.
        super.onDraw(canvas);

        // 将坐标原点移到表盘圆心
        canvas.translate(canvas.getWidth() / 2, (float) ((actualValueCircleRadius)*1.2));

        // 保存状态
        canvas.save();

       // 画刻度圆弧
        float startAngle=110;
        float sweepAngle=300;
        // Rotating by 110° and starting the arc at 10° makes the ring run from 120° to 420°, which
        // is 60°, leaving a 60° gap at the bottom.
        canvas.rotate(startAngle, 0, 0);
        oval = new RectF(-scaleCircleRadius, -scaleCircleRadius, scaleCircleRadius, scaleCircleRadius);
        canvas.drawArc(oval, 10, sweepAngle, false, scaleCirclePaint);
        // 恢复状态
        canvas.restore();
        canvas.save();

        //画刻度线
        float startAngle1=48;
        // The first tick lies along the rotated positive y axis, at 90 + 48 = 138°, and each of
        // the 60 ticks turns a further 270/60 = 4.5°, so the last is at 138 + 59*4.5 = 403.5°.
        // Each tick spans the ring's full stroke width.
        canvas.rotate(startAngle1, 0, 0);
        for (int i = 0; i < totalScale; i++) {
            canvas.drawLine(0, scaleCircleRadius + scaleArcWidth / 2, 0, scaleCircleRadius - scaleArcWidth / 2, scaleLinePaint);
            canvas.rotate((float) ( (270.0)/ totalScale), 0, 0);
        }
        // 恢复状态
        canvas.restore();
        canvas.save();

        //画刻度值
        textPaint.setTextSize(scaleTextSize);
        textPaint.setColor(Color.parseColor("#7CDA79"));
        // getOffSet1 gives the distance along the label path; subtracting half the text width
        // centres each label on that point.
        canvas.drawTextOnPath("35℃",path,getOffSet1(35)-getScacleValueLength(textPaint,"35℃")/2,0,textPaint);
        textPaint.setColor(Color.parseColor("#BFD171"));
        canvas.drawTextOnPath("36℃",path,getOffSet1(36)-getScacleValueLength(textPaint,"36℃")/2,0,textPaint);
        textPaint.setColor(Color.parseColor("#FFC575"));
        canvas.drawTextOnPath("37℃",path,getOffSet1(37)-getScacleValueLength(textPaint,"37℃")/2,0,textPaint);
        textPaint.setColor(Color.parseColor("#FA817B"));
        canvas.drawTextOnPath("38℃",path,getOffSet1(38)-getScacleValueLength(textPaint,"38℃")/2,0,textPaint);
        textPaint.setColor(Color.parseColor("#EA5481"));
        canvas.drawTextOnPath("39℃",path,getOffSet1(39)-getScacleValueLength(textPaint,"39℃")/2,0,textPaint);
        // 恢复状态
        canvas.restore();
        canvas.save();

        //画外层圆圈
        float startAngle2=120;
        float sweepAngel2=300;
        canvas.rotate(startAngle2, 0, 0);
        oval1 = new RectF(-actualValueCircleRadius, -actualValueCircleRadius, actualValueCircleRadius,actualValueCircleRadius);
        // The same 120° to 420° span as the scale ring, drawn as the light gray track under the
        // value arc.
        canvas.drawArc(oval1, 0, sweepAngel2, false, actualValueCirclePaint);
        // 恢复状态
        canvas.restore();
        canvas.save();
        //画当前温度度数
        float startAngle3=120;
        canvas.rotate(startAngle3, 0, 0);
        oval1 = new RectF(-actualValueCircleRadius, -actualValueCircleRadius, actualValueCircleRadius,actualValueCircleRadius);
        float sweepAngel=0;
        if(tempValue>initValue) {
            // The +15 lines the arc up with the labels. Starting at 120°, the 34 position at 135°
            // is 15° in, and each degree is 270/6 = 45°. For 37, (3/6)*270 + 15 = 150, so the arc
            // ends at 120 + 150 = 270°, under the 37 label.
            sweepAngel = ((tempValue - initValue) / (maxValue - initValue)) * 270f + 15f;
            // The sweep reaches the 300° cap only above about 40.33, where (t - 34)/6*270 reaches
            // 285.
            if(sweepAngel<maxAngle) {
                canvas.drawArc(oval1, 0, sweepAngel, false, blueValuePaint);
                // getX and getY work in this rotated frame, so the small circle lands on the arc's
                // end point.
                canvas.drawCircle(getX(sweepAngel),getY(sweepAngel),4,blueValuePaint);
            }else{
                canvas.drawArc(oval1, 0, maxAngle, false, blueValuePaint);
                canvas.drawCircle(getX(maxAngle),getY(maxAngle),4,blueValuePaint);
            }
        }
        // 恢复状态
        canvas.restore();

        redTextPaint.setColor(Color.parseColor("#FE6F7E"));
        // Any value other than an exact zero is printed in Float's string form, so 37 shows as
        // "37.0". It is centred by subtracting half its width and drawn a sixth of the font height
        // below the centre.
        if(tempValue==0.0f)
            canvas.drawText("--",0.0f-getScacleValueLength(redTextPaint,"--")/2,(float)(1.0*getFontHeight(redTextPaint)/6),redTextPaint);
        else
            canvas.drawText(tempValue+"",0.0f-getScacleValueLength(redTextPaint,tempValue+"")/2,(float)(1.0*getFontHeight(redTextPaint)/6),redTextPaint);
        // The unit goes below the centre at grayTextDis1; the caption goes above it at
        // grayTextDis2 - 50.
        canvas.drawText(unit, 0.0f - getScacleValueLength(grayTextPaint, unit) / 2, grayTextDis1, grayTextPaint);
        canvas.drawText(sugerStr,0.0f-getScacleValueLength(dpTextPaint,sugerStr)/2,grayTextDis2-50,dpTextPaint);

        // After the restores only the translate remains, so warnAngle is an absolute angle. The
        // bitmap's top-left corner goes on the outer ring at 265°, raised by bmDistance.
        if(tempValue>warnValue)
            canvas.drawBitmap(bm,getX(warnAngle),getY(warnAngle)-bmDistance,bitmapPaint);
    }
    private float getX(float angle){
        // Converts degrees to radians and returns the x of that angle on the outer ring; the
        // parameter is reused to hold the result.
        angle = (float) (actualValueCircleRadius * Math.cos(angle * Math.PI / 180));
        return angle;
    }
    private float getY(float angle){
        angle = (float) (actualValueCircleRadius * Math.sin(angle * Math.PI / 180));
        return angle;
    }

    private float getOffSet1(float tempValue){
        // The arc length of the 270° label path is split into 60 ticks, at 10 ticks per degree, so
        // each degree covers 45° of arc measured from 34 at the path start. That puts 35 at 180°,
        // 37 straight up at 270° and 39 at 360°.
        return ((tempValue-34)*(float)((2*Math.PI*textCircleRadius*3/4)/60))*10f;
    }

    private float getScacleValueLength(Paint paint,String value){
        return paint.measureText(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every touch position at error level, then lets View handle the event.
        LogCommon.INSTANCE.e("dev",event.getX()+"  "+event.getY());
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed by getViewHeight whatever heightMeasureSpec asks for.
        setMeasuredDimension(widthMeasureSpec,getViewHeight());
    }

    public float getFontHeight(Paint paint){
        Paint.FontMetrics fm=paint.getFontMetrics();
        // The line height, rounded up, plus 2 px.
        return (float) (Math.ceil(fm.descent-fm.ascent)+2.0);
    }

    public int getViewHeight(){
        // The outer ring's diameter plus 50 px.
        return (actualValueCircleRadius*2)+50;
    }

    public void setTempValue(float mTempValue) {
        this.tempValue = mTempValue;
        // invalidate schedules a redraw, so the arc, the number and the warning image follow the
        // new value.
        invalidate();
    }
    public void setSugerStr(String str){
        sugerStr=str;
        invalidate();
    }

    private void getState(){
        if(tempValue>37f){
            // Picks the first label above 37 and the second otherwise. It does not call
            // invalidate, so the caption changes only at the next redraw.
            sugerStr="偏高";
        }else{
            sugerStr="正常";
        }
    }
}
