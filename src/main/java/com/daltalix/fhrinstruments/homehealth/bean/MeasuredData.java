package com.daltalix.fhrinstruments.homehealth.bean;

public class MeasuredData {

    /**
     * age : 0
     * date : 1532534400000
     * dateStr : 07-26
     * description :
     * growth : normal
     * hourStr : 00
     * monitorResults : alarm
     * monitorResultsId : 6458d87f049042058b544f9d434c139b
     * position : chest
     * timeStr : 16:53
     * unit : 0
     * value : 0
     */

    public int age;
    /**
     * In the sample, date holds epoch milliseconds as text, while dateStr, hourStr and timeStr
     * arrive already formatted.
     */
    public String date;
    public String dateStr;
    public String description;
    public String growth;
    public String hourStr;
    public String monitorResults;
    public String monitorResultsId;
    public String position;
    public String timeStr;
    public String unit;
    /**
     * value is a primitive float, so a missing reading reads as 0.
     */
    public float value;
}
