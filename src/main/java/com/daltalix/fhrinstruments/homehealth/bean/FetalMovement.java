package com.daltalix.fhrinstruments.homehealth.bean;

public class FetalMovement {

    /**
     * data : {"highBloodPressure":0,"temperature":0,"resultId":0,"type":0,"value":0,"lowBloodPressure":0,
     * "jaundice":0,"weight":0,"endTime":"2018-08-17 13:37:44","heartRate":96,"recordTime":"2018-08-17 13:37:44",
     * "startTime":"2018-08-17 13:25:44"}
     * monitorDate : 2018-08-17 13:25:44
     * monitorId : 2dc2221dcace4476a0b06cd78a60f3b7
     * result : {"monitorResults":"胎动正常","color":"#4c91ae"}
     * total : 15
     * dataType : 100
     * grade : A
     * id : {"date":"2018-08-17 13:25:44","timestamp":1534483544000}
     * hospitalId : 2
     * userId : 777
     */

    public String hospitalId;
    public String monitorId;
    public int dataType;
    public FetalMovementData data;
    public String monitorDate;
    public FetalMoveResult result;
    /**
     * total and hospitalId are Strings although the sample shows numbers, so numeric use needs
     * parsing.
     */
    public String total;
    public String grade;
    /**
     * id is an object holding a date string and a millisecond timestamp, not a plain identifier.
     */
    public FetalMovementId id;
    public String userId;
}
