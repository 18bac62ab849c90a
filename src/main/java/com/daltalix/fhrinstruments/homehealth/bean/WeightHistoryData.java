/*
 * Holds one history point: a nested WeightData, formatted date parts, and x and y values.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class WeightHistoryData {
    /**
     * weightData : {"color":"#34f026","leftFat":0,"rightFoot":0,"visceral":0,"boneMass":0,"bmi":0,"rightHand":0,"updateTime":0,"monitorResultsId":"7f5eac087e5340db968d5cc47bfbbfdd","leftArm":0,"rightArm":0,"recommendList":[""],"userId":"7090900001002","monitorResults":"良好","description":"","bodyFatRate":0,"leftHand":0,"metabolism":0,"monitorDate":1535328000000,"leftFoot":0,"weight":50.2,"muscle":0,"dataSource":"彩色","weightType":"1","leftLeg":0,"waterContent":0}
     * dateStr : 08-27
     * dayStr : 27
     * timeStr : 18:03
     * showStatus : 1
     * yresult : 29.3
     * xresult : 0
     * date : 1535342582237
     * pregnancyTimes : 2
     */

    public WeightData weightData;
    public String dateStr;
    public String dayStr;
    public String timeStr;
    public String date;
    public int showStatus;
    /**
     * yresult and xresult are primitive doubles, so a missing value reads as 0.0, not null.
     */
    public double yresult;
    public double xresult;
    /**
     * Kept as an int, in the same shape as SugarRecords.
     */
    public int pregnancyTimes;
}
