// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's legend: one entry a slice
// (made when the chart gets its data) and where it goes.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private boolean enabled = true;
    private LegendEntry[] entries = new LegendEntry[0];
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public LegendEntry[] getEntries() { return entries; }

    public void setEntries(LegendEntry[] entries) { this.entries = entries; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment v) { this.verticalAlignment = v; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment h) { this.horizontalAlignment = h; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
}
