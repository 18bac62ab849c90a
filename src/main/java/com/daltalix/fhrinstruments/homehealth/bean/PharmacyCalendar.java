/*
 * Holds all dates in a single string field.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class PharmacyCalendar {
    public String dates;
}
