/*
 * Carries two ids as strings and nothing else.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class MonitorUpdateBody {

    public String monitorId;   //监护
    public String sugarId;   //能量

}
