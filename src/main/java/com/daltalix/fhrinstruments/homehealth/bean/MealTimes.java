/*
 * Groups a name, an integer order list and a list of table column definitions.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class MealTimes {

    public String name;
    public List<Integer> order;
    public List<Column<String>> columnList;
}
