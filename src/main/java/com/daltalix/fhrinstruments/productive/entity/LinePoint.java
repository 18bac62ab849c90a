/*
 * Serializable segment running from a begin point to an end point, with a pulse width; both points
 * are stored as floats.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class LinePoint implements Serializable {

    /**
     * Defaults to 0 when not set, as do both points.
     */
    private int pulseWidth;
    private float beginDatePoint;
    private float endDatePoint;

    public float getBeginDatePoint() {
        return beginDatePoint;
    }

    public void setBeginDatePoint(float beginDatePoint) {
        this.beginDatePoint = beginDatePoint;
    }

    public float getEndDatePoint() {
        return endDatePoint;
    }

    public void setEndDatePoint(float endDatePoint) {
        this.endDatePoint = endDatePoint;
    }

    public int getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(int pulseWidth) {
        this.pulseWidth = pulseWidth;
    }
}
