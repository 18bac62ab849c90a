/*
 * Groups five ids, with businessId as an int and the rest as Strings.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class SugarHomePageData {
    public int businessId;
    public String pregnantId;    //孕妇ID
    public String newbornId;
    public String sugarId;
    public String monitorId;
}
