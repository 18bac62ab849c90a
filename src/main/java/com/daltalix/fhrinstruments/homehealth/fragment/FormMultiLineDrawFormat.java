/*
 * Renders a table column's formatted text as word-wrapped, multi-line cells for the table library.
 * Every cell has a fixed pixel width. measureHeight lays the text out with StaticLayout at that
 * width so each row grows to fit its lines. draw lays the text out again inside the cell rectangle
 * minus the zoomed horizontal padding and centres the block vertically. Both methods share one
 * textPaint, which they refill from the table style on every call.
 */
package com.daltalix.fhrinstruments.homehealth.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.DrawUtils;

/**
 * 自定义绘制多行文字。
 */
public class FormMultiLineDrawFormat<T> extends TextDrawFormat<T> {
    /**
     * Pixel width used for measuring. The single-argument constructor takes pixels as given, while
     * the Context constructors convert from dp.
     */
    private int width;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero or negative keeps the size from the table's content style. Only a positive value
     * overrides it.
     */
    private float textSize = 0f;

    public FormMultiLineDrawFormat(int width) {
        this.width = width;
    }

    public FormMultiLineDrawFormat(Context context, int width) {
        this.width = DensityUtils.dp2px(context, width);
    }

    public FormMultiLineDrawFormat(Context context, int width,float textSize) {
        this.width = DensityUtils.dp2px(context, width);
        this.textSize=textSize;
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        return width;
    }

    @Override
    public int measureHeight(Column<T> column, int position,
                             TableConfig config) {

        config.getContentStyle().fillPaint(textPaint);
        // The override is set after fillPaint so that it replaces the size the style just wrote
        // into the shared paint.
        if (textSize>0){
            textPaint.setTextSize(textSize);
        }

        String text = column.format(position);

        // The height follows the number of wrapped lines: text that breaks into three lines at
        // this width returns roughly three line heights.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return staticLayout.getHeight();
    }


    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        //分别设置对齐方式
        setTextPaint(config, cellInfo, textPaint);
        if (cellInfo.column.getTextAlign() != null) {
            textPaint.setTextAlign(cellInfo.column.getTextAlign());
        }
        if (textSize>0){
            textPaint.setTextSize(textSize);
        }

        // The padding is scaled by the zoom. For example, padding 10 at zoom 1.5 gives 15 px per
        // side, so a 200 px cell wraps the text at 170 px.
        int padding = (int) (config.getHorizontalPadding() * config.getZoom());
        int w = rect.width() - padding * 2;
        StaticLayout staticLayout = new StaticLayout(cellInfo.column.format(cellInfo.row), textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // 文本在单元格内垂直居中
        c.save();
        // The vertical offset splits the spare height: a 100 px cell holding a 60 px layout starts
        // 20 px below rect.top. save/restore keeps this translation from shifting later cells.
        c.translate(DrawUtils.getTextCenterX(rect.left + padding,
                rect.right - padding, textPaint),
                rect.top+(rect.height()-staticLayout.getHeight())/2);

        staticLayout.draw(c);
        c.restore();
    }
}
