/*
 * Holds one chart point. The sample pairs a millisecond-sized date with preformatted timeStr,
 * dateStr and dayStr.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class TemperatureChart {


    /**
     * date : 1532998056075
     * value : 37.1
     * high : 0
     * low : 0
     * timeStr : 09:00
     * dateStr : 07-31
     * dayStr : 01
     */

    public long date;
    public double value;
    public double high;
    public double low;
    public int type;
    public String timeStr;
    public String dateStr;
    public String dayStr;
    /**
     * Weight, heart rate, blood pressure and temperature share this point with value, so any of
     * them can be left at the default 0.
     */
    public double weight;
    public int heartRate;
    public int highBloodPressure;
    public int lowBloodPressure;
    public double temperature;
}
