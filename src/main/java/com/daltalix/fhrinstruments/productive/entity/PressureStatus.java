/*
 * Pressure reading with an inflating flag and an error code, set through the constructor; value is
 * a signed byte, so it runs from -128 to 127.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class PressureStatus {
    public byte value;
    public boolean inflating;
    public int errCode;

    public PressureStatus(byte value, boolean inflating, int errCode) {
        this.value = value;
        this.inflating = inflating;
        this.errCode = errCode;
    }

}
