/*
 * Has the same three fields as LinePoint, a pulse width and float begin and end points. It is not
 * Serializable, though, so it cannot be passed where a Serializable value is required.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class ListBean {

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
