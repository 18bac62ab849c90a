/*
 * Receives the minute position derived from a tap on the playback chart.
 */
package com.daltalix.chart2;

public interface DoctorTouchListener
{
    public void scrollMinute(float minute);


}
