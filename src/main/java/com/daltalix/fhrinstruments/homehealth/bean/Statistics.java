/*
 * Holds an int dateType and a newbornId string.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class Statistics {

    /**
     * dateType : 2
     * newbornId : 8000001000002
     */


    public int dateType;
    public String newbornId;
}
