/*
 * A public-field record of one monitoring entry, where device, user, serial, type and times are
 * all kept as unparsed strings.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class StimulateMonitorBean {
    public String description;
    public String descriptionField;
    public String equipmentMac;
    public String equipmentName;
    public String userId;
    public String endTime;
    public String beginTime;
    public String serialNumber;
    public String type;
    public String duration;//康复时长
}
