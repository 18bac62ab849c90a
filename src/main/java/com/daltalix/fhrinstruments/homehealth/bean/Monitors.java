/*
 * Holds one dated entry, with monitorDate as a long, a list of Data and one MonitorResult.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class Monitors {
    public String userId;
    public String hospitalId;
    public long monitorDate;
    public int dataType;
    public String total;
    public String monitorId;
    public String grade;
    public List<Data> data;
    public MonitorResult result;

}
