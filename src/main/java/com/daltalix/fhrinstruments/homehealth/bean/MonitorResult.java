package com.daltalix.fhrinstruments.homehealth.bean;

public class MonitorResult {

    /**
     * resultId : 20d682fdeee9451bb750868538ec9894
     * modifyId : f5e5254bc54b0b0f62e789ad7eedc70a
     * resultRemark : 数据跳动太快，建议进行检测。
     * monitorId : 2abfcf58ededa2ba90791b179f2adc2c
     * autoGradeInfoVo : 手动给无
     * monitorResults : 2
     * description : 请到医院检测
     */

    public String resultId;
    public String modifyId;
    public String resultRemark;
    public String monitorId;
    public String autoGradeInfoVo;
    /**
     * monitorResults is an int here but a String in JournalDataList and MeasuredData; convert when
     * moving values.
     */
    public int monitorResults;
    public String description;
    public int dataType;
}
