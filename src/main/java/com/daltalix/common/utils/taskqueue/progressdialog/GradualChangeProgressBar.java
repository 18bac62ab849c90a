/*
 * Draws a horizontal pill-shaped progress bar in three layers. First an outer colored rounded
 * rectangle, then a white rectangle inset by the border width, then a gradient fill whose right
 * edge scales with progress / max. setProgress clamps the value and triggers a redraw. onMeasure
 * fixes the bar's size, which onDraw reads.
 */
package com.daltalix.common.utils.taskqueue.progressdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.daltalix.common.R;

public class GradualChangeProgressBar extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private RectF mRectF;
    /**
     * Inset in pixels of the white layer from the outer edge.
     */
    private float BORDER_STROCK;
    /**
     * Inset in pixels of the progress fill from the outer edge.
     */
    private float PROGRESS_STROCK;
    private int[] GRADIENT_COLORS = {Color.parseColor("#f3f3f3"), Color.parseColor("#06c661")};//渐变色
    /**
     * Progress is measured against this value; setMax does not re-clamp the current progress or
     * redraw.
     */
    private float max = 100;
    private float progress;
    private String FirstLayerColor = "#98d98e";

    public GradualChangeProgressBar(Context context) {
        this(context, null);
    }

    public GradualChangeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualChangeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        BORDER_STROCK = getResources().getDimension(R.dimen.dp2);
        BORDER_STROCK = getResources().getDimension(R.dimen.dp2);
        PROGRESS_STROCK = getResources().getDimension(R.dimen.dp3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //一层背景颜色
        int draw_hight = mHeight / 2;
        mRectF.set(0, 0, mWidth, mHeight);
        mPaint.setColor(Color.parseColor(FirstLayerColor));
        canvas.drawRoundRect(mRectF, draw_hight, draw_hight, mPaint);
        //第二层白色
        mPaint.setColor(Color.WHITE);
        mRectF.set(BORDER_STROCK, BORDER_STROCK, mWidth - BORDER_STROCK, mHeight - BORDER_STROCK);
        canvas.drawRoundRect(mRectF, draw_hight, draw_hight, mPaint);
        //画进度
        if (progress == 0)
            return;
        float progressNum = progress / max;//进度比例
        // The right edge is the inset width times the ratio; for example, with width 200, inset 3
        // and progress 50 of 100, it is 197 * 0.5 = 98.5.
        mRectF.set(PROGRESS_STROCK, PROGRESS_STROCK, (mWidth - PROGRESS_STROCK) * progressNum, mHeight - PROGRESS_STROCK);
        // The gradient spans only the filled part, so the full color range shows at any progress.
        LinearGradient mShader = new LinearGradient(PROGRESS_STROCK, PROGRESS_STROCK, (mWidth - PROGRESS_STROCK) * progressNum,
                mHeight - PROGRESS_STROCK, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        mPaint.setShader(mShader);
        canvas.drawRoundRect(mRectF, draw_hight, draw_hight, mPaint);
        // The shader is cleared so the solid background layers on the next draw are not shaded.
        mPaint.setShader(null);
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setProgress(float progress) {
        // Values above max are cut to max; smaller values, including negative ones, pass through
        // unchanged.
        this.progress = progress > max ? max : progress;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heigth = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED width yields 0, so the bar needs a bounded width to be visible.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = width;
        } else {
            mWidth = 0;
        }

        // wrap_content and unspecified heights fall back to the dp20 dimension; only an exact
        // height is taken from the spec.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = (int) getResources().getDimension(R.dimen.dp20);
        } else {
            mHeight = heigth;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
