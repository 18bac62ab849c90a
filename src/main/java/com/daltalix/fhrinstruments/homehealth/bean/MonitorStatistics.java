/*
 * Groups four TotalStatistics windows: seven, thirty, ninety and total.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class MonitorStatistics {
    public TotalStatistics thirty;
    public TotalStatistics ninety;
    public TotalStatistics seven;
    public TotalStatistics total;
}
