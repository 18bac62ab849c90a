/*
 * Vertical index strip that draws DEFAULT_INDEX_ITEMS in equal rows and maps touches to rows. Down
 * and move events pick the row under the finger, clamped to the list, and only a change of row
 * updates the overlay and calls the listener. Release or cancel clears the selection and hides the
 * overlay. Rows are worked out from the actual height, so the strip spreads evenly over whatever
 * size it is given.
 */
package com.daltalix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The letter index beside a city list: 定位, 热门, A to Z and #. Touching or sliding over it reports
 * the index under the finger, and shows it in the overlay text view while the finger is down.
 */
public class SideIndexBar extends View {

    public static final String[] DEFAULT_INDEX_ITEMS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    /**
     * Row under the finger, or -1 when no touch is active, so the first touch always reports.
     */
    private int current = -1;
    @Nullable
    private TextView overlay;
    @Nullable
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextSize(sp);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // The preferred row height is 1.6 times the text size; 33px text gives 52.8px rows.
        itemHeight = sp * 1.6f;
    }

    public void setOverlayTextView(@Nullable TextView overlay) {
        this.overlay = overlay;
        if (overlay != null) {
            // The overlay starts hidden and shows only while a finger is down.
            overlay.setVisibility(GONE);
        }
    }

    public void setOnIndexChangedListener(@Nullable OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits a two-character label plus padding and half a row of margin.
        int width = (int) (paint.measureText("热门") + getPaddingLeft() + getPaddingRight() + itemHeight / 2);
        int height = (int) (itemHeight * DEFAULT_INDEX_ITEMS.length) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's exact or smaller size override these preferred values.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowHeight() {
        // Based on the real height, so drawing and touch mapping agree even when the measured size
        // was overridden.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DEFAULT_INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < DEFAULT_INDEX_ITEMS.length; i++) {
            float centre = getPaddingTop() + row * i + row / 2;
            // Subtracting the ascent/descent midpoint centers each label vertically in its row.
            canvas.drawText(DEFAULT_INDEX_ITEMS[i], x, centre - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With no padding and 29 rows in 580px each row is 20px, so y 45 maps to index 2,
                // "A".
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                // Touches above or below the strip map to the first or last item.
                index = Math.max(0, Math.min(DEFAULT_INDEX_ITEMS.length - 1, index));
                // Further moves within the same row produce no callback.
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(DEFAULT_INDEX_ITEMS[index]);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(DEFAULT_INDEX_ITEMS[index], index);
                    }
                }
                // Consuming the down event keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that touching the same row again reports it once more.
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
