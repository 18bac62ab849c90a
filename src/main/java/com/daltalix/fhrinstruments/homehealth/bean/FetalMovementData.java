/*
 * Holds one reading's measurements as ints: blood pressures, heart rate, jaundice, temperature,
 * weight, value, type and result id. It also keeps the start, end and record times as text. Unset
 * ints read 0 and the times read null.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class FetalMovementData {

    /**
     * highBloodPressure : 0
     * temperature : 0
     * resultId : 0
     * type : 0
     * value : 0
     * lowBloodPressure : 0
     * jaundice : 0
     * weight : 0
     * endTime : 2018-08-17 13:37:44
     * heartRate : 96
     * recordTime : 2018-08-17 13:37:44
     * startTime : 2018-08-17 13:25:44
     */

    public int lowBloodPressure;
    public int heartRate;
    public int jaundice;
    public int temperature;
    public int resultId;
    public int type;
    public int value;
    public int weight;
    public int highBloodPressure;
    public String endTime;
    public String recordTime;
    public String startTime;
}
