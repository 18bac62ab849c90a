// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line of a legend: a label and the
// colour of its slice.
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public int formColor;

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
