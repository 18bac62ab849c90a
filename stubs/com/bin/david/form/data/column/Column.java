// Stand-in for SmartTable (com.bin.david.form): one column: its title, the field of the row items it shows (or the columns grouped under
// it), and how its cells are drawn.
package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Column<T> {

    private String columnName;
    private String fieldName;
    private IDrawFormat<T> drawFormat;
    private boolean fixed;
    private final List<Column> children = new ArrayList<>();
    private final List<T> datas = new ArrayList<>();
    private int id;
    private Paint.Align textAlign;
    private Paint.Align titleAlign;
    private OnColumnItemClickListener<T> onColumnItemClickListener;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    @SuppressWarnings("unchecked")
    public Column(String columnName, String fieldName, IDrawFormat drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat != null ? drawFormat : new TextDrawFormat<>();
    }

    /** A column that groups others under one title. */
    public Column(String columnName, List<? extends Column> children) {
        this.columnName = columnName;
        this.drawFormat = new TextDrawFormat<>();
        if (children != null) this.children.addAll(children);
    }

    public String getColumnName() { return columnName; }

    public void setColumnName(String columnName) { this.columnName = columnName; }

    public String getFieldName() { return fieldName; }

    public boolean isParent() { return !children.isEmpty(); }

    public List<Column> getChildren() { return children; }

    public void addChildren(Column column) { children.add(column); }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public IDrawFormat<T> getDrawFormat() { return drawFormat; }

    public void setDrawFormat(IDrawFormat<T> drawFormat) { this.drawFormat = drawFormat != null ? drawFormat : new TextDrawFormat<>(); }

    /** A fixed column stays in view; this table lays every column out at once, so all do. */
    public boolean isFixed() { return fixed; }

    public void setFixed(boolean fixed) { this.fixed = fixed; }

    public Paint.Align getTextAlign() { return textAlign; }

    public void setTextAlign(Paint.Align textAlign) { this.textAlign = textAlign; }

    public Paint.Align getTitleAlign() { return titleAlign; }

    public void setTitleAlign(Paint.Align titleAlign) { this.titleAlign = titleAlign; }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() { return onColumnItemClickListener; }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> listener) { this.onColumnItemClickListener = listener; }

    /** The cell values: the field of each row item. */
    public List<T> getDatas() { return datas; }

    /** The text of the cell in this row. */
    public String format(int position) {
        if (position < 0 || position >= datas.size()) return "";
        T value = datas.get(position);
        return value == null ? "" : value.toString();
    }

    /** Reads this column's field from each row item. */
    @SuppressWarnings("unchecked")
    public void fillValues(List<?> items) {
        datas.clear();
        if (items == null) return;
        for (Object item : items) datas.add((T) valueOf(item));
    }

    /**
     * Reads fieldName as a single field name, found in the item's class or a superclass, or as a
     * key when the item is a Map. SmartTable also takes a dotted chain such as "a.b" and follows
     * it through nested objects; this stub has no such step, so a dotted name finds no field and
     * the cell gets null, which format then shows as "".
     */
    private Object valueOf(Object item) {
        if (item == null || fieldName == null) return null;
        if (item instanceof Map) return ((Map<?, ?>) item).get(fieldName);
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
