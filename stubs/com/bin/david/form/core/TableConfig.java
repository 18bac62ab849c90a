// Stand-in for SmartTable (com.bin.david.form): how a table looks: text styles, paddings, backgrounds, what it shows.
package com.bin.david.form.core;

import android.graphics.Paint;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

public class TableConfig {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FontStyle contentStyle = new FontStyle();
    private FontStyle columnTitleStyle = new FontStyle();
    /**
     * Zoom stays at 1 in this stub because nothing sets it; in the library it follows the user's
     * zooming.
     */
    private float zoom = 1f;
    private int horizontalPadding = 10;
    private int verticalPadding = 10;
    private int columnTitleHorizontalPadding = 10;
    private int columnTitleVerticalPadding = 10;
    private int minTableWidth = -1;
    /**
     * SmartTable here reads only showColumnTitle; this flag, showYSequence and showTableTitle
     * change nothing, unlike the library, where they show the sequences and the table title.
     */
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    private IBackgroundFormat columnTitleBackground;
    private ICellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    private ICellBackgroundFormat<Column> columnCellBackgroundFormat;

    public Paint getPaint() { return paint; }

    public float getZoom() { return zoom; }

    public FontStyle getContentStyle() { return contentStyle; }

    public TableConfig setContentStyle(FontStyle contentStyle) { this.contentStyle = contentStyle; return this; }

    public FontStyle getColumnTitleStyle() { return columnTitleStyle; }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) { this.columnTitleStyle = columnTitleStyle; return this; }

    public int getHorizontalPadding() { return horizontalPadding; }

    public TableConfig setHorizontalPadding(int horizontalPadding) { this.horizontalPadding = horizontalPadding; return this; }

    public int getVerticalPadding() { return verticalPadding; }

    public TableConfig setVerticalPadding(int verticalPadding) { this.verticalPadding = verticalPadding; return this; }

    public int getColumnTitleHorizontalPadding() { return columnTitleHorizontalPadding; }

    public TableConfig setColumnTitleHorizontalPadding(int p) { this.columnTitleHorizontalPadding = p; return this; }

    public int getColumnTitleVerticalPadding() { return columnTitleVerticalPadding; }

    public TableConfig setColumnTitleVerticalPadding(int p) { this.columnTitleVerticalPadding = p; return this; }

    public int getMinTableWidth() { return minTableWidth; }

    public TableConfig setMinTableWidth(int minTableWidth) { this.minTableWidth = minTableWidth; return this; }

    public boolean isShowXSequence() { return showXSequence; }

    public TableConfig setShowXSequence(boolean show) { this.showXSequence = show; return this; }

    public boolean isShowYSequence() { return showYSequence; }

    public TableConfig setShowYSequence(boolean show) { this.showYSequence = show; return this; }

    public boolean isShowTableTitle() { return showTableTitle; }

    public TableConfig setShowTableTitle(boolean show) { this.showTableTitle = show; return this; }

    public boolean isShowColumnTitle() { return showColumnTitle; }

    public TableConfig setShowColumnTitle(boolean show) { this.showColumnTitle = show; return this; }

    public IBackgroundFormat getColumnTitleBackground() { return columnTitleBackground; }

    public TableConfig setColumnTitleBackground(IBackgroundFormat background) { this.columnTitleBackground = background; return this; }

    public ICellBackgroundFormat<CellInfo> getContentCellBackgroundFormat() { return contentCellBackgroundFormat; }

    public TableConfig setContentCellBackgroundFormat(ICellBackgroundFormat<CellInfo> format) { this.contentCellBackgroundFormat = format; return this; }

    public ICellBackgroundFormat<Column> getColumnCellBackgroundFormat() { return columnCellBackgroundFormat; }

    public TableConfig setColumnCellBackgroundFormat(ICellBackgroundFormat<Column> format) { this.columnCellBackgroundFormat = format; return this; }
}
