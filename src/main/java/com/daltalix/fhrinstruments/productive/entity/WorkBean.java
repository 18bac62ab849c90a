/*
 * A serializable work stage of frequency, pulse width and duration, matching one element of
 * SchemeVo's work list.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class WorkBean implements Serializable{
    /**
     * frequency : 1
     * pulseWidth : 1
     * duration : 1
     */

    private int frequency;
    private int pulseWidth;
    private int duration;


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns Object, so the int is boxed to Integer and callers must cast it. The setter still
     * takes an int.
     */
    public Object getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * This is boxed to Integer in the same way as getFrequency.
     */
    public Object getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(int pulseWidth) {
        this.pulseWidth = pulseWidth;
    }
}
