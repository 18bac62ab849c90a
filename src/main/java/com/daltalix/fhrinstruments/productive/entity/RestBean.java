/*
 * A Serializable holder of three ints for a rest stage, each with a plain getter and setter. All
 * three default to 0, and the setters take any value, negative ones too, with no check.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

/**
 * The rest stage of a scheme: its frequency, pulse width and duration.
 */
public class RestBean implements Serializable {
    /**
     * duration : 90
     */

    private int frequency;
    private int pulseWidth;
    private int duration;

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(int pulseWidth) {
        this.pulseWidth = pulseWidth;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
