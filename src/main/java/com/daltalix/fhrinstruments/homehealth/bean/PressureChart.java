package com.daltalix.fhrinstruments.homehealth.bean;

public class PressureChart {

    /**
     * imsi : 0020111219
     * id : 254
     * userId : 1
     * recommend : 没有数据
     * seriesNumber : 0020111219
     * testTime : 2017-06-26 21:44:35
     * pressureLow : 71
     * pressureHeight : 104
     * heartRate : 74
     * imsi1 : 0020111219
     * addTime : 2017-06-26 21:44:42
     * user : 1
     * user2 : 2254
     * user1 : 1
     * pressureState : 0
     */

    public String imsi;
    public int id;
    public long userId;
    public String recommend;
    public String seriesNumber;
    public String testTime;
    /**
     * Sample reading: pressureHeight 104 over pressureLow 71, heart rate 74.
     */
    public int pressureLow;
    public int pressureHeight;
    public int heartRate;
    public String imsi1;
    public String addTime;
    public String user;
    public String user2;
    public String user1;
    public int pressureState;


    /**
     * showStr, stateStr and testTimeMd are absent from the sample payload and stay null until set.
     */
    public String showStr; //居上显示内容 根据当前和上次血压判断
    public String stateStr; //居下显示内容
    public String testTimeMd; //MM-dd
}
