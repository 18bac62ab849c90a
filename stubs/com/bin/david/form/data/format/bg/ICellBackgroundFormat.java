// Stand-in for SmartTable (com.bin.david.form): the background and text colour of one cell (or column title).
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {

    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);

    /** 0 keeps the style's colour. */
    int getTextColor(T t);
}
