package com.daltalix.fhrinstruments.productive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The device's battery: an outline with a cap, filled to the level in percent; red at 20 and below.
 */
public class DrawView1 extends View {
    private int progress;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DrawView1(Context context) {
        this(context, null);
    }

    public DrawView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
        outlinePaint.setColor(Color.parseColor("#666666"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        float cap = getWidth() / 12f;
        float bodyRight = getWidth() - cap;
        rect.set(stroke, stroke, bodyRight - stroke, getHeight() - stroke);
        canvas.drawRect(rect, outlinePaint);
        rect.set(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f);
        fillPaint.setColor(Color.parseColor("#666666"));
        canvas.drawRect(rect, fillPaint);
        float inset = stroke * 2;
        float fillWidth = (bodyRight - 2 * inset) * progress / 100f;
        fillPaint.setColor(progress <= 20 ? Color.parseColor("#F44336") : Color.parseColor("#4CAF50"));
        rect.set(inset, inset, inset + fillWidth, getHeight() - inset);
        canvas.drawRect(rect, fillPaint);
    }
}
