/*
 * Holds a date string with an int haveRecord flag.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class Pharmacy {

    /**
     * date : 2017-12-26
     * haveRecord : 1
     */

    public String date;
    public int haveRecord;
}
