// Stand-in for SmartTable (com.bin.david.form): text drawing helpers.
package com.bin.david.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawUtils {

    /** The x to draw at for the paint's alignment within left..right. */
    public static float getTextCenterX(int left, int right, Paint paint) {
        Paint.Align align = paint.getTextAlign();
        if (align == Paint.Align.LEFT) return left;
        if (align == Paint.Align.RIGHT) return right;
        return (left + right) / 2f;
    }

    /** Draws the lines one under another, centred on the rect's middle. */
    public static void drawMultiText(Canvas c, Paint p, Rect rect, String[] values) {
        if (c == null || p == null || rect == null || values == null || values.length == 0) return;
        Paint.FontMetrics fm = p.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = rect.centerY() - lineHeight * values.length / 2f;
        float x = getTextCenterX(rect.left, rect.right, p);
        for (int i = 0; i < values.length; i++) {
            c.drawText(values[i], x, top + i * lineHeight - fm.ascent, p);
        }
    }
}
