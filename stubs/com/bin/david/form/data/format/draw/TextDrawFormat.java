// Stand-in for SmartTable (com.bin.david.form): draws a cell's text (lines split at \n), in the content style.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.utils.DrawUtils;

public class TextDrawFormat<T> implements IDrawFormat<T> {

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        int width = 0;
        for (String line : column.format(position).split("\n")) {
            width = Math.max(width, (int) paint.measureText(line));
        }
        return width;
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) ((fm.descent - fm.ascent) * column.format(position).split("\n").length);
    }

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        Paint paint = config.getPaint();
        setTextPaint(config, cellInfo, paint);
        if (cellInfo.column.getTextAlign() != null) paint.setTextAlign(cellInfo.column.getTextAlign());
        drawText(c, cellInfo.value, rect, paint);
    }

    /** The content style, the cell's own text colour, the zoom. */
    public void setTextPaint(TableConfig config, CellInfo<T> cellInfo, Paint paint) {
        config.getContentStyle().fillPaint(paint);
        if (config.getContentCellBackgroundFormat() != null) {
            int color = config.getContentCellBackgroundFormat().getTextColor(cellInfo);
            if (color != 0) paint.setColor(color);
        }
        paint.setTextSize(paint.getTextSize() * config.getZoom());
    }

    protected void drawText(Canvas c, String value, Rect rect, Paint paint) {
        DrawUtils.drawMultiText(c, paint, rect, value == null ? null : value.split("\n"));
    }
}
