/*
 * Holds a date string with a boolean flag.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class Pharmacys {

    /**
     * date : 2017-12-26
     * flag : true
     */

    public String date;
    public boolean flag;
}
