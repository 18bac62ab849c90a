// Stand-in for SmartTable (com.bin.david.form): a view that lays out a TableData: a title row
// (two rows where columns are grouped), then one row an item, each column as wide as its widest
// text (widened to the config's minimum table width); a tap on a cell goes to its column's
// listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.title.ITitleDrawFormat;
import com.bin.david.form.data.format.title.TitleDrawFormat;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;
    private boolean canVerticalScroll = true;
    private final ITitleDrawFormat defaultTitleFormat = new TitleDrawFormat();
    private List<Column> leaves;
    private int[] widths = new int[0];
    private int[] heights = new int[0];
    private int titleRowHeight;
    private boolean grouped;
    private final Rect rect = new Rect();
    private float downX, downY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        requestLayout();
        invalidate();
    }

    /**
     * The flag is stored but never read here: this stub neither scrolls nor zooms and draws the
     * whole table at its measured size, while the library's SmartTable scrolls and can zoom by
     * touch.
     */
    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    private ITitleDrawFormat titleFormat() {
        return tableData != null && tableData.getTitleDrawFormat() != null ? tableData.getTitleDrawFormat() : defaultTitleFormat;
    }

    @SuppressWarnings("unchecked")
    private void measureTable(int maxWidth) {
        leaves = tableData.getChildColumns();
        List<T> rows = tableData.getT();
        ITitleDrawFormat title = titleFormat();
        grouped = false;
        for (Column c : tableData.getColumns()) grouped |= c.isParent();
        widths = new int[leaves.size()];
        heights = new int[rows.size()];
        int total = 0;
        for (int i = 0; i < leaves.size(); i++) {
            Column c = leaves.get(i);
            c.fillValues(rows);
            int w = config.isShowColumnTitle() ? title.measureWidth(c, config) + 2 * config.getColumnTitleHorizontalPadding() : 0;
            for (int r = 0; r < rows.size(); r++) {
                w = Math.max(w, c.getDrawFormat().measureWidth(c, r, config) + 2 * config.getHorizontalPadding());
                heights[r] = Math.max(heights[r], c.getDrawFormat().measureHeight(c, r, config) + 2 * config.getVerticalPadding());
            }
            widths[i] = w;
            total += w;
        }
        int min = config.getMinTableWidth() > 0 ? config.getMinTableWidth() : maxWidth;
        if (total < min && widths.length > 0) {
            int extra = (min - total) / widths.length;
            for (int i = 0; i < widths.length; i++) widths[i] += extra;
        }
        titleRowHeight = config.isShowColumnTitle() ? title.measureHeight(config) + 2 * config.getColumnTitleVerticalPadding() : 0;
    }

    private int titlesHeight() {
        return grouped ? titleRowHeight * 2 : titleRowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tableData == null) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        measureTable(available);
        int width = 0;
        for (int w : widths) width += w;
        int height = titlesHeight();
        for (int h : heights) height += h;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only column titles and cells are drawn here; this stub never draws the table title or the X
     * and Y sequence strips, which the library draws when the config shows them.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null || leaves == null) return;
        ITitleDrawFormat title = titleFormat();
        int titles = titlesHeight();
        if (config.isShowColumnTitle()) {
            rect.set(0, 0, sum(widths, widths.length), titles);
            if (config.getColumnTitleBackground() != null) config.getColumnTitleBackground().drawBackground(canvas, rect, config.getPaint());
            int x = 0;
            for (Column c : tableData.getColumns()) {
                int span = leafCount(c);
                int w = 0;
                int first = leaves.indexOf(firstLeaf(c));
                for (int i = first; i < first + span && i < widths.length; i++) w += widths[i];
                if (c.isParent()) {
                    rect.set(x, 0, x + w, titleRowHeight);
                    title.draw(canvas, c, rect, config);
                    int cx = x;
                    for (int i = first; i < first + span && i < widths.length; i++) {
                        rect.set(cx, titleRowHeight, cx + widths[i], titles);
                        title.draw(canvas, leaves.get(i), rect, config);
                        cx += widths[i];
                    }
                } else {
                    rect.set(x, 0, x + w, titles);
                    title.draw(canvas, c, rect, config);
                }
                x += w;
            }
        }
        List<T> rows = tableData.getT();
        int y = titles;
        for (int r = 0; r < rows.size(); r++) {
            int x = 0;
            for (int i = 0; i < leaves.size(); i++) {
                Column c = leaves.get(i);
                rect.set(x, y, x + widths[i], y + heights[r]);
                CellInfo info = new CellInfo();
                info.set(c, c.getDatas().get(r), c.format(r), i, r);
                if (config.getContentCellBackgroundFormat() != null) {
                    config.getContentCellBackgroundFormat().drawBackground(canvas, rect, info, config.getPaint());
                }
                c.getDrawFormat().draw(canvas, rect, info, config);
                x += widths[i];
            }
            y += heights[r];
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && tableData != null && leaves != null) {
            int col = -1, x = 0;
            for (int i = 0; i < widths.length; i++) {
                if (downX >= x && downX < x + widths[i]) col = i;
                x += widths[i];
            }
            int row = -1, y = titlesHeight();
            for (int r = 0; r < heights.length; r++) {
                if (downY >= y && downY < y + heights[r]) row = r;
                y += heights[r];
            }
            if (col >= 0 && row >= 0) {
                Column c = leaves.get(col);
                if (c.getOnColumnItemClickListener() != null) {
                    c.getOnColumnItemClickListener().onClick(c, c.format(row), c.getDatas().get(row), row);
                }
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static int sum(int[] values, int count) {
        int s = 0;
        for (int i = 0; i < count && i < values.length; i++) s += values[i];
        return s;
    }

    private static int leafCount(Column c) {
        if (!c.isParent()) return 1;
        int n = 0;
        for (Object child : c.getChildren()) n += leafCount((Column) child);
        return n;
    }

    private static Column firstLeaf(Column c) {
        return c.isParent() ? firstLeaf((Column) c.getChildren().get(0)) : c;
    }
}
