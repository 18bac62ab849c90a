/*
 * Holds two int codes, while type is kept as a String.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class SugarData {

    /**
     * dateType : 3
     * timeType : 11
     */

    public int dateType;
    public int timeType;
    public String type;
}
