/*
 * Mutable holder of the three packed parts of a date, which start at 0.
 */
package com.brirolor.blelib.bean;

/**
 * A date as the watch packs it: year since 2000, month and day.
 */
public class DeviceDateBean {

    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Adds 2000 to the year and pads with %04d and %02d, so year 24 becomes 2024 and month 3
     * becomes 03. Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
     */
    public String getFormatDate() {
        return String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", year + 2000, month, day);
    }
}
