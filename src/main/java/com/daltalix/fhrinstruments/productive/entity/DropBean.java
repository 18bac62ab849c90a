/*
 * A Serializable holder of a single double duration; the setter stores any value without a check,
 * and no unit is fixed here.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

/**
 * The drop of a scheme's current: its duration (降时).
 */
public class DropBean implements Serializable {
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
