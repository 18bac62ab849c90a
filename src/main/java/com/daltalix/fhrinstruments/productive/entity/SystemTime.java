/*
 * Public date and time fields plus an error code, with no range validation.
 */
package com.daltalix.fhrinstruments.productive.entity;

/**
 * 系统时间
 **/

public class SystemTime {
    public int errCode;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
