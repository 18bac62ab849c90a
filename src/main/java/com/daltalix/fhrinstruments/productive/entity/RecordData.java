/*
 * Serializable record whose date and time are split into year, month, day, hour and minute ints,
 * plus treatment length, serial numbers, an error code and an id.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class RecordData implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int lengthOfTreatment;
    public int serialNumber;
    public int programSerialNumber;
    public int errCode;
    public String id;
}
