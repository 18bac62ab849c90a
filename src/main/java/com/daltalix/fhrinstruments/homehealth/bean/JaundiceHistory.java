/*
 * Holds only two int codes, dateType and timeType, both 0 until set. The JSON sample below them
 * lists more keys than the class has fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class JaundiceHistory {

    public int dateType;//","monitorDate":"2018-12-10 15:27:57
    public int timeType;
//    {"dateType":0,"monitorDate":"2018-12-10 15:27:57",
//        "pressure":0,"resultRemark":"","signRemark":"","signResult":0,"temperature":0,
//        "timeType":0,"userId":"","yellow":0}

}
