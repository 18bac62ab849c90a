/*
 * Mutable holder for one heart-rate reading, filled through setters and grouped per day by
 * HeartRateBean.
 */
package com.brirolor.blelib.bean;

/**
 * One heart-rate sample: seconds since midnight, beats per minute and measuring mode.
 */
public class HeartRateData {

    /**
     * Counts seconds since midnight, e.g. 3725 is 01:02:05 (3600 + 120 + 5).
     */
    private int timeSeconds;
    private int heartRate;
    /**
     * Kept as a signed byte, so a raw value above 127 reads as negative; mask it with & 0xff to
     * get the unsigned value.
     */
    private byte mode;

    public int getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }
}
