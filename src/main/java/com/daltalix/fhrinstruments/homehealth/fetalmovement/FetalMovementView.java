/*
 * Draws a filled disc with a thinner concentric ring of short evenly spaced ticks around its edge.
 * onSizeChanged derives the centre, the disc radius, the ring radius and the tick spacing from the
 * view size, and onDraw paints with those values. onMeasure takes an exact size as given and
 * otherwise asks for the disc's diameter. setMRadius and setDeflectionAngle store their value and
 * trigger a redraw.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.daltalix.common.R;
import com.daltalix.common.utils.Tools;

public class FetalMovementView extends View {
    public int dashHeight;
    public int dashWidth;
    public float mRadius;//圆的半径
    public Context context;
    public int strokeWidth = 40;
    public int ringStrokeWidth = 1;
    public Path path = new Path();
    public Path dash = new Path();
    private Paint arcPaint;//圆弧paint
    private Paint ringPaint;
    private Paint mCirclePaint;
    private int mXCenter;// View 中心位置
    private int mYCenter;
    private PathEffect pathEffect;
    private float deflectionAngle = 0f;
    private float ringRadius;//圆环半径

    public FetalMovementView(Context context) {
        super(context);
        this.context = context;
        setPaint();
    }

    public FetalMovementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setPaint();
    }

    public FetalMovementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setPaint();
    }


    public void setMRadius(float mRadius) {
        this.mRadius = mRadius;
        invalidate();
    }

    public void setDeflectionAngle(float deflectionAngle) {
        this.deflectionAngle = deflectionAngle;
        invalidate();
    }


    /**
     * Creates the paints that onDraw uses: a filled paint for the disc and a 1dp stroked paint for
     * the ring. It also builds the tick shape that is stamped along the ring.
     */
    public void setPaint() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.color_FFDDE1));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(5);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getResources().getColor(R.color.color_FFDDE1));

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(R.color.color_FFCDD9));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringStrokeWidth = Tools.dp2px(context, 1);
        ringPaint.setStrokeWidth(ringStrokeWidth);


        dashWidth = Tools.dp2px(context, 1);
        dashHeight = Tools.dp2px(context, 3);

        // Each tick is a rectangle dashWidth wide and dashHeight tall, drawn in negative y. The
        // ROTATE stamping style turns it to follow the ring's direction, so it stands across the
        // circle.
        dash.addRect(0, 0, dashWidth, -dashHeight, Path.Direction.CCW);

    }


    @Override
    protected void onDraw(Canvas canvas) {


        // mRadius comes from onSizeChanged or from the most recent setMRadius call.
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);


        // The ring paint's dash effect means only the tick stamps are drawn along this circle, not
        // a continuous line.
        canvas.drawPath(path, ringPaint);


        Log.e("drawCircle", "mXCenter:" + mXCenter + "mYCenter:" + mYCenter + "mRadius:" + mRadius);
        double radians = (float) (0.017453292519943295 * (deflectionAngle - 140f));
        //点的坐标 对于圆心的坐标
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);


    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // The radius is computed in int math before it is stored as a float. For example, a 300px
        // width at density 2 gives (300 - 28) / 2 = 136, and ringRadius is then 136 - 12 = 124.
        mRadius = (getWidth() - Tools.dp2px(context, 14)) / 2;
        ringRadius = mRadius - Tools.dp2px(context, 6);
        path.reset();
        path.addCircle(mXCenter, mYCenter, ringRadius, Path.Direction.CCW);


        PathMeasure pathMeasure = new PathMeasure(path, false);
        // Steps the stamps by one twelfth of (ring length - dashWidth). The last stamp then ends
        // exactly where the first begins instead of overlapping it. For example, ringRadius 124
        // gives a length of about 779.1, and with dashWidth 2 the step is about 64.8.
        pathEffect = new PathDashPathEffect(dash, (pathMeasure.getLength() - dashWidth) / 12f, 0.0f, PathDashPathEffect.Style.ROTATE);
        ringPaint.setPathEffect(pathEffect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of the super call is replaced by the sizes computed here.
        int width = measureDimension(widthMeasureSpec);
        int height = measureDimension(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * EXACTLY returns the given size. AT_MOST returns the diameter 2 * mRadius, capped at the
     * given size, and UNSPECIFIED returns the diameter as is. mRadius is 0 until onSizeChanged or
     * setMRadius sets it, so a wrap_content measure at that point gives 0.
     */
    private int measureDimension(int measureSpec) {
        int result = 0;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) (mRadius * 2);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

}
