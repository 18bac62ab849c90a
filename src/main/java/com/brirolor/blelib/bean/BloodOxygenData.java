/*
 * Plain mutable sample holder whose int fields start at 0 until set.
 */
package com.brirolor.blelib.bean;

/**
 * One blood-oxygen sample: seconds since midnight, saturation in percent and measuring mode.
 */
public class BloodOxygenData {

    /**
     * Measured from midnight, so 13:30 is stored as 48600.
     */
    private int timeSeconds;
    private int bloodOxygen;
    /**
     * Stored as a byte, so it holds values from -128 to 127.
     */
    private byte mode;

    public int getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }
}
