/*
 * Shared settings: Bluetooth device names, mode codes with Bluetooth as 1 and line input as 0, and
 * a 44100 Hz sample rate.
 */
package com.daltalix.fetalheart;

public class Constant {
    public static final String BLUE_DEVICE = "MT Fetal";
    public static final String BLUE_DEVICE_OTHER = "Fetal Doppler";
    public static final int BlUE_MODE = 1;
    public static final int LINE_MODE = 0;
    public static final int sampleRateInHz = 44100;
}
