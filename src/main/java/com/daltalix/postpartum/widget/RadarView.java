/*
 * Draws one circle centred in the view, either filled or as a ring. onMeasure sets the centre and
 * radius from the padded size, and onDraw uses them.
 */
package com.daltalix.postpartum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RadarView extends View {

	private int mColor;

	private int mStrokeWidth;

	private Paint mPaint;

	private float mRadius;

	private float mCenterX;

	private float mCenterY;

	private boolean mUseRing;

	public RadarView(Context context) {
		super(context);
		this.mColor = Color.parseColor("#F8E7EC");
		this.mStrokeWidth = 2;
		this.mUseRing = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The paint is built on the first draw only.
		if (mPaint == null) {
			mPaint = new Paint();
			mPaint.setColor(mColor);
			mPaint.setAntiAlias(true);
			mPaint.setStyle(mUseRing ? Paint.Style.STROKE : Paint.Style.FILL);
			mPaint.setStrokeWidth(mUseRing ? mStrokeWidth : 0);
		}
		// In ring mode the radius shrinks by the stroke width.
		canvas.drawCircle(mCenterX, mCenterY, mUseRing ? mRadius - mStrokeWidth : mRadius, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, 200x150 with 10 px padding on each side gives 180x130, centre (90, 65) and
		// radius 65.
		int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		setMeasuredDimension(viewWidth, viewHeight);
		mCenterX = viewWidth * 0.5f;
		mCenterY = viewHeight * 0.5f;
		mRadius = Math.min(viewWidth, viewHeight) * 0.5f;
	}
}
