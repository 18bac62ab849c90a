/*
 * Plain record of one monitor session, held as the monitor field of ReportData.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class MonitorBean {

    public String beginTime;
    public String endTime;
    public String equipmentMac;
    public String equipmentName;
    public String serialNumber;
    public String status;
    public String type;
}
