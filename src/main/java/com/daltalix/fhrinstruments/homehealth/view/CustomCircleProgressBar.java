/*
 * Draws a 270-degree gauge: a background arc in insideColor, a progress arc in outsideColor over
 * it, and a small filled dot at the progress end. The constructor reads colors, sizes, progress,
 * maximum and a direction code from XML attributes. onMeasure sizes the view from the radius and
 * stroke width, and onDraw turns progress / maxProgress into a sweep angle. setProgress and the
 * animation both write the shared progress field and then request a redraw.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.daltalix.common.utils.Tools;
import com.daltalix.fhrinstruments.R;

/**
 * @Description: (方向圆用到的圆形进度条在这里)
 */
public class CustomCircleProgressBar extends View {

    /**
     * 两个圆圈的画笔
     */
    private Paint paint;
    private Paint paints;

    /**
     * 外圆的颜色
     */
    private int outsideColor;

    /**
     * 外圆的半径
     */
    private float outsideRadius;

    /**
     * 内圆的颜色
     */
    private int insideColor;

    /**
     * 进度的颜色
     */
    private int progressTextColor;

    /**
     * 进度的字体大小
     */
    private float progressTextSize;

    /**
     * 圆环/圆弧的宽度
     */
    private float progressWidth;

    /**
     * 当前进度
     */
    private float progress;

    /**
     * 最大进度
     */
    private int maxProgress;

    /**
     * 圆弧开始的位属性
     */
    private int direction;

    /**
     * 文字的长和高
     */
    private Rect rect;

    /**
     * 需要显示的文字
     */
    private String progressText;

    /**
     * (获取动画对象)
     */
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性（按 styleable 下标读取）
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, defStyleAttr, 0);
        outsideColor = ta.getColor(3, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        outsideRadius = ta.getDimension(4, Tools.dp2px(getContext(), 60.0F));
        insideColor = ta.getColor(1, ContextCompat.getColor(getContext(), R.color.black));
        progressTextColor = ta.getColor(6, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        progressTextSize = ta.getDimension(7, Tools.dp2px(getContext(), 14.0F));
        progressWidth = ta.getDimension(8, Tools.dp2px(getContext(), 10.0F));
        progress = ta.getFloat(5, 50);
        maxProgress = ta.getInt(2, 100);
        direction = ta.getInt(0, 3);

        ta.recycle();

        paint = new Paint();
        paints = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取圆心的x坐标
        int centerWidth = getWidth() / 2;

        // 底部圆弧的画笔
        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // 画小外圆
        paints.setColor(Color.parseColor("#FFE7E8"));
        paints.setStyle(Paint.Style.FILL);
        paints.setStrokeWidth(progressWidth);
        paints.setAntiAlias(true);

        //保存Canvas
        canvas.save();

        // 画圆弧
        float drawLeft = centerWidth - outsideRadius;
        float drawRight = centerWidth + outsideRadius;
        // Android angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves
        // a 90-degree gap at the bottom. With width 300 and radius 120, the bounding square runs
        // from 30 to 270 on both axes.
        canvas.drawArc(new RectF(drawLeft, drawLeft, drawRight, drawRight), 135, 270, false, paint);

        // 设置进度不能超过最大进度
        if (progress >= maxProgress) {
            progress = maxProgress;
        }

        // 画弧（进度）
        paint.setColor(outsideColor);
        drawLeft = centerWidth - outsideRadius;
        drawRight = centerWidth + outsideRadius;
        // The sweep is progress / maxProgress * 270; e.g. progress 50 of 100 sweeps 135 degrees
        // and ends at 270, straight above the center. A maxProgress of 0 makes the float division
        // give NaN or an infinite sweep.
        canvas.drawArc(new RectF(drawLeft, drawLeft, drawRight, drawRight), 135, progress / maxProgress * 270, false, paint);

        //恢复Canvas
        canvas.restore();

        // Moving the origin to the arc center lets the dot be placed with plain polar coordinates.
        canvas.translate(centerWidth, centerWidth);
        // 画小外圆
        //总进度占270度，当前进度对应 progress / maxProgress * 270 度，再加上开始的角度（135）得到当前进度旋转角度
        float jiao = (progress / maxProgress) * 270 + 135;
        canvas.drawCircle((float) (outsideRadius * Math.cos(jiao / 180 * Math.PI)), (float) (outsideRadius * Math.sin(jiao / 180 * Math.PI)), 10, paints);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        int width;
        // Without an EXACTLY spec, the size is the diameter plus one stroke width plus 20 px; e.g.
        // radius 120 px and stroke 20 px give 280 px.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = (int) (outsideRadius * 2 + progressWidth + 20);
        } else {
            width = widthSpecSize;
        }

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) (outsideRadius * 2 + progressWidth + 20);
        } else {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        // Values above the maximum are clamped rather than rejected, so setProgress(150) with
        // maxProgress 100 draws a full arc.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            // 不断调用OnDraw()方法
            invalidate();
        }
    }

    private void startAnim(float progress) {
        // Animates from 0 up to the target so the arc fills from empty. It waits 500 ms, then runs
        // 2000 ms at constant speed, writing each frame's value straight into progress.
        animator = ObjectAnimator.ofFloat(0, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                CustomCircleProgressBar.this.progress = value;
                // 不断调用OnDraw()方法
                postInvalidate();
            }
        });

        animator.setStartDelay(500);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    enum DirectionEnum {
        LEFT(0, 180), TOP(1, 270), RIGHT(2, 0), BOTTOM(3, 90);
        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        /**
         * A linear search over the four values. Any code outside 0 to 3 falls back to RIGHT, so
         * this never returns null and getDegree yields 0 for such codes.
         */
        public static DirectionEnum getDirection(int direction) {
            for (DirectionEnum de : values()) {
                if (de.equalsDescription(direction)) {
                    return de;
                }
            }
            return RIGHT;
        }

        public static float getDegree(int direction) {
            DirectionEnum direction1 = getDirection(direction);
            if (direction1 == null) {
                return 0;
            }
            return direction1.getDegree();
        }
    }

}
