// Stand-in for AVLoadingIndicatorView (com.wang.avi): a ring of dots that turns while the view is
// shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are only passed to View, so indicatorName and indicatorColor set in XML are
     * ignored and a fixed ring of pink dots is drawn, unlike the library, which reads both.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF6B9A"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.75f;
        float dot = Math.min(cx, cy) * 0.15f;
        for (int i = 0; i < DOTS; i++) {
            double a = 2 * Math.PI * i / DOTS;
            mPaint.setAlpha(60 + 195 * ((i + mStep) % DOTS) / (DOTS - 1));
            canvas.drawCircle((float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), dot, mPaint);
        }
        if (isShown()) {
            mStep = (mStep + 1) % DOTS;
            postInvalidateDelayed(100);
        }
    }
}
