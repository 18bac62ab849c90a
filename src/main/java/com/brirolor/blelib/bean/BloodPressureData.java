/*
 * Plain mutable sample holder in which every field starts at 0 until its setter runs, and each
 * getter returns exactly what was stored.
 */
package com.brirolor.blelib.bean;

/**
 * One blood-pressure sample: seconds since midnight, systolic (bpH) and diastolic (bpL), heart rate and modes.
 */
public class BloodPressureData {

    /**
     * Measured from midnight, so 08:15 is stored as 29700.
     */
    private int timeSeconds;
    /**
     * mode is a byte and testMode an int, so they are separate fields and setting one leaves the
     * other unchanged.
     */
    private byte mode;
    private int testMode;
    private int hr;
    private int bpH;
    private int bpL;

    public int getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }
}
