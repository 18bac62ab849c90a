/*
 * Pairs a text date with a long timestamp value.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class FetalMovementId {
    /**
     * date : 2018-08-17 13:25:44
     * timestamp : 1534483544000
     */

    public String date;
    public long timestamp;
}
