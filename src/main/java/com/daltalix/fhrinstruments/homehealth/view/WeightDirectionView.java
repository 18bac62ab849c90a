/*
 * onDraw draws everything from the weight and the paints set up in the constructor. setColors and
 * setSugerValue only store a value and call invalidate, so they can be called at any time, before
 * layout too. The ring is sized to the view's smaller side and centred. The fill grows clockwise
 * in proportion to the weight.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Dial of the weight home page: a grey 270° ring, filled up to the latest weight on a 0 to 150 kg
 * scale, with the weight in its centre. The fill and the number take the colour the server gives
 * for the weight's state (setColors).
 */
public class WeightDirectionView extends View {

    /**
     * Weights above this fill the whole ring; values are clamped, not rescaled.
     */
    private static final float MAX_WEIGHT = 150f;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135° starts at the lower left and a 270°
     * sweep ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float weight = 0f;

    public WeightDirectionView(Context context) {
        this(context, null);
    }

    public WeightDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, shared by both arcs so the fill lies exactly over the grey track.
        float ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#EFF0EE"));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStrokeWidth(ringWidth);
        valuePaint.setColor(Color.parseColor("#76D97D"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Starts the same green as the fill; setColors later changes both together.
        textPaint.setColor(valuePaint.getColor());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(Color.parseColor("#999999"));
        unitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * Colour of the filled arc and of the number.
     */
    public void setColors(int color) {
        valuePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * The weight in kg; 0 shows "--".
     */
    public void setSugerValue(float sugerValue) {
        this.weight = sugerValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shrinks the square by one stroke width on each side, so the round stroke, half of which
        // lies outside the oval, stays inside the view.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // Nothing is drawn before layout or when the view is too small to hold the ring.
        if (size <= 0) return;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, ringPaint);
        // 75 kg gives part 0.5 and a 135° fill; 200 kg is clamped to a full ring, and 0 or a
        // negative weight draws no fill.
        float part = Math.max(0f, Math.min(weight, MAX_WEIGHT)) / MAX_WEIGHT;
        if (part > 0f) {
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * part, false, valuePaint);
        }
        // Only exactly 0 shows "--"; 60 prints as "60.0".
        String text = weight == 0f ? "--" : String.valueOf(weight);
        float cx = oval.centerX();
        float cy = oval.centerY();
        // Lowering the baseline by a third of the text size roughly centres the digits; "kg" sits
        // 1.6 unit-text sizes below them.
        canvas.drawText(text, cx, cy + textPaint.getTextSize() / 3f, textPaint);
        canvas.drawText("kg", cx, cy + textPaint.getTextSize() / 3f + unitPaint.getTextSize() * 1.6f, unitPaint);
    }
}
