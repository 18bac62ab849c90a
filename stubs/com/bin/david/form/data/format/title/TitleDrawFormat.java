// Stand-in for SmartTable (com.bin.david.form): draws a column's title (lines split at \n) in the title style, over the title background.
package com.bin.david.form.data.format.title;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.utils.DrawUtils;

public class TitleDrawFormat implements ITitleDrawFormat {

    @Override
    public int measureWidth(Column column, TableConfig config) {
        Paint paint = config.getPaint();
        config.getColumnTitleStyle().fillPaint(paint);
        int width = 0;
        String name = column.getColumnName() == null ? "" : column.getColumnName();
        for (String line : name.split("\n")) width = Math.max(width, (int) paint.measureText(line));
        return width;
    }

    @Override
    public int measureHeight(TableConfig config) {
        Paint paint = config.getPaint();
        config.getColumnTitleStyle().fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas c, Column column, Rect rect, TableConfig config) {
        Paint paint = config.getPaint();
        boolean special = drawBackground(c, column, rect, config);
        config.getColumnTitleStyle().fillPaint(paint);
        ICellBackgroundFormat<Column> format = config.getColumnCellBackgroundFormat();
        if (special && format.getTextColor(column) != 0) paint.setColor(format.getTextColor(column));
        if (column.getTitleAlign() != null) paint.setTextAlign(column.getTitleAlign());
        String name = column.getColumnName() == null ? "" : column.getColumnName();
        DrawUtils.drawMultiText(c, paint, rect, name.split("\n"));
    }

    /** Draws the column's own title background, if the config has one; true when it did. */
    public boolean drawBackground(Canvas c, Column column, Rect rect, TableConfig config) {
        ICellBackgroundFormat<Column> format = config.getColumnCellBackgroundFormat();
        if (format == null || c == null || rect == null) return false;
        format.drawBackground(c, rect, column, config.getPaint());
        return true;
    }
}
