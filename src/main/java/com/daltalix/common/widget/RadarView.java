/*
 * Draws one circle, filled or as a ring when mUseRing is set, centred in the view with a radius of
 * half the smaller side.
 */
package com.daltalix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RadarView extends View {

    private Paint mPaint;
    private int mColor = Color.parseColor("#F9628A");
    private int mStrokeWidth = 2;
    private boolean mUseRing = false;

    private float mRadius;
    private float mCenterX;
    private float mCenterY;

    public RadarView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is built once, on the first draw, so it takes the colour and style the fields
        // hold at that moment.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(mColor);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(mUseRing ? Paint.Style.STROKE : Paint.Style.FILL);
            mPaint.setStrokeWidth(mUseRing ? (float) mStrokeWidth : 0);
        }
        // In ring mode the radius shrinks by the stroke width, so a stroke centred on the edge
        // stays inside the bounds.
        canvas.drawCircle(mCenterX, mCenterY, mUseRing ? mRadius - (float) mStrokeWidth : mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int height = getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // The reported size leaves out padding, and the centre and radius come from that smaller
        // size.
        setMeasuredDimension(width, height);
        this.mCenterX = (float) width * 0.5F;
        this.mCenterY = (float) height * 0.5F;
        this.mRadius = (float) Math.min(width, height) * 0.5F;
    }
}
