/*
 * Draws one anti-aliased circle, filled or, with mUseRing set, stroked as a ring, centred in the
 * view and as large as the smaller side of its padded size. onMeasure computes the centre and
 * radius that onDraw reads, so drawing relies on a measure pass having run first.
 */
package com.daltalix.fhrinstruments.homehealth.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RadarView extends View {
    private Paint mPaint;

    private int mColor = Color.parseColor("#F8E7EC");
    private int mStrokeWidth = 2;
    private boolean mUseRing = false;

    private float mCenterX, mCenterY, mRadius;
    public RadarView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is built once, on the first draw, from the colour and ring fields as they are
        // at that moment.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(mColor);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(mUseRing ? Paint.Style.STROKE : Paint.Style.FILL);
            mPaint.setStrokeWidth(mUseRing ? mStrokeWidth : 0);
        }
        // In ring mode the radius shrinks by the stroke width, so the stroke stays inside the
        // measured bounds.
        canvas.drawCircle(mCenterX, mCenterY, mUseRing ? mRadius - mStrokeWidth : mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured 200x120 with 10px padding on every side gives 180x100, centre (90, 50)
        // and radius 50.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(width, height);
        mCenterX = width * 0.5f;
        mCenterY = height * 0.5f;
        mRadius = Math.min(width, height) * 0.50f;
    }
}
