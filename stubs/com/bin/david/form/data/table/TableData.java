// Stand-in for SmartTable (com.bin.david.form): the rows (items) of a table and its columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.title.ITitleDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> {

    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;
    private ITitleDrawFormat titleDrawFormat;

    public TableData(String tableName, List<T> t, List<? extends Column> columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<>() : t;
        this.columns = columns == null ? new ArrayList<>() : new ArrayList<>(columns);
    }

    public TableData(String tableName, List<T> t, Column... columns) {
        this(tableName, t, Arrays.asList(columns));
    }

    public String getTableName() { return tableName; }

    public List<T> getT() { return t; }

    public List<Column> getColumns() { return columns; }

    /** The columns that have cells: grouping columns give way to the columns under them. */
    public List<Column> getChildColumns() {
        List<Column> leaves = new ArrayList<>();
        for (Column c : columns) addLeaves(c, leaves);
        return leaves;
    }

    private static void addLeaves(Column column, List<Column> leaves) {
        if (!column.isParent()) {
            leaves.add(column);
            return;
        }
        for (Object child : column.getChildren()) addLeaves((Column) child, leaves);
    }

    public ITitleDrawFormat getTitleDrawFormat() { return titleDrawFormat; }

    public void setTitleDrawFormat(ITitleDrawFormat titleDrawFormat) { this.titleDrawFormat = titleDrawFormat; }
}
