/*
 * Callback that receives a chart position computed from a touch.
 */
package com.daltalix.chart;

public interface PositionListener{

    public void onPositionChanged(float position);
}
