package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.text.DecimalFormat;

/**
 * Horizontal ruler of the manual-entry pages (weight, temperature, blood sugar, diet amounts): the
 * value under the centre of the view is the one chosen. Dragging or flinging moves the scale; it
 * always comes to rest on a tick, and every change of the chosen value goes to the listener.
 * Each tick is spanValue tenths of a unit: with spanValue 1 the ruler moves in steps of 0.1, with
 * 10 in whole units. Every fifth tick is longer and every tenth carries its value.
 */
public class DecimalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private int itemSpacing = 30;
    private int maxLineHeight = 96;
    private int middleLineHeight = 72;
    private int minLineHeight = 42;
    private int textMarginTop = 27;

    private float minValue = 0f;
    private float maxValue = 100f;
    private int spanValue = 1;
    private int lineCount = 1001;
    /** Distance in pixels of the centre from tick 0. */
    private float offset = 0f;
    private int lastIndex = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");
    private final Scroller scroller;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private OnValueChangeListener listener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2f);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    /**
     * Sizes in pixels: the gap between ticks, the heights of the tenth, fifth and other ticks,
     * the gap between the longest tick and its value, and the text size of the values.
     */
    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight,
                         int textMarginTop, int textSize) {
        this.itemSpacing = Math.max(1, itemSpacing);
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginTop = textMarginTop;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Scale from minValue to maxValue in ticks of spanValue tenths, resting on value (kept within
     * the scale). The listener is not called for this value.
     */
    public void initViewParam(float value, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
        this.spanValue = Math.max(1, spanValue);
        lineCount = Math.round((this.maxValue - minValue) * 10f / this.spanValue) + 1;
        scroller.forceFinished(true);
        lastIndex = indexOf(value);
        offset = lastIndex * (float) itemSpacing;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int indexOf(float value) {
        int index = Math.round((value - minValue) * 10f / spanValue);
        return Math.max(0, Math.min(lineCount - 1, index));
    }

    private float valueOf(int index) {
        // Rounded to a tenth so that float steps do not show as 36.800003.
        return Math.round((minValue * 10f + index * spanValue)) / 10f;
    }

    private void moveBy(float dx) {
        float max = (lineCount - 1) * (float) itemSpacing;
        offset = Math.max(0f, Math.min(max, offset + dx));
        int index = Math.round(offset / itemSpacing);
        if (index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onValueChange(valueOf(index));
            }
        }
        invalidate();
    }

    private void settle() {
        float target = Math.round(offset / itemSpacing) * (float) itemSpacing;
        moveBy(target - offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastX - event.getX());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling((int) offset, 0, (int) -velocity, 0, 0, (lineCount - 1) * itemSpacing, 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveBy(scroller.getCurrX() - offset);
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        int first = Math.max(0, (int) ((offset - centre) / itemSpacing) - 1);
        int last = Math.min(lineCount - 1, (int) ((offset + centre) / itemSpacing) + 1);
        for (int i = first; i <= last; i++) {
            float x = centre - offset + i * (float) itemSpacing;
            int height = i % 10 == 0 ? maxLineHeight : (i % 5 == 0 ? middleLineHeight : minLineHeight);
            canvas.drawLine(x, 0, x, height, linePaint);
            if (i % 10 == 0) {
                canvas.drawText(format.format(valueOf(i)), x, maxLineHeight + textMarginTop + textPaint.getTextSize(), textPaint);
            }
        }
    }
}
