/*
 * A Serializable holder of one double duration with a plain get and set; values are stored as
 * given, without a range check.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

/**
 * The rise of a scheme's current: its duration (升时).
 */
public class RiseBean implements Serializable {
    /**
     * duration : 1
     */

    private double duration;

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }
}
