/*
 * Request shape for a page of records, filtered by time, newborn id and date type.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class SugarRecord {

    /**
     * searchTime : 0
     * newbornId : 7090900001002
     * dateType : 3
     * pageSize : 10
     * pageNum : 1
     */


    public long searchTime;
    public String newbornId;
    public int dateType;
    /**
     * The sample asks for page 1 with 10 entries per page.
     */
    public int pageSize;
    public int pageNum;
}
