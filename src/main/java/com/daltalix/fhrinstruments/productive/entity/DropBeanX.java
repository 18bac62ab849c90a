/*
 * Gson bean of duration, frequency and pulse width, each bound to the JSON key of the same name.
 */
package com.daltalix.fhrinstruments.productive.entity;

import com.google.gson.annotations.SerializedName;

public class DropBeanX {
    @SerializedName("duration")
    private int duration;
    @SerializedName("frequency")
    private Object frequency;
    @SerializedName("pulseWidth")
    private Object pulseWidth;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Object getFrequency() {
        return frequency;
    }

    public void setFrequency(Object frequency) {
        this.frequency = frequency;
    }

    public Object getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(Object pulseWidth) {
        this.pulseWidth = pulseWidth;
    }
}
