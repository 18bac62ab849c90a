/*
 * Mutable record of one sleep phase, listed per night in SleepCwmBean and filled only through
 * setters.
 */
package com.brirolor.blelib.bean;

/**
 * One sleep phase in minutes since midnight, its length in minutes and its type (10000 for light sleep).
 */
public class SleepPartData {

    /**
     * Counts minutes since midnight, e.g. 1410 is 23:30 (23 × 60 + 30).
     */
    private int startTime;
    private int endTime;
    /**
     * The setters never check this length against endTime minus startTime, so all three values are
     * kept exactly as given.
     */
    private int time;
    private int type;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
