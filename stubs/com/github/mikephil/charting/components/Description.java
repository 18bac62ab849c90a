// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart's description text.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;
    /**
     * Empty in this stub, while the library's default text is "Description Label".
     */
    private String text = "";

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
