/*
 * Holds one blood pressure record: diastolic, shrinkage and heartRate as doubles, plus addTime,
 * businessType, hospitalId, recordType and userId. Every field is public and also has a getter and
 * setter that only read or assign it. Either path can change the state, and nothing validates or
 * converts the values. Unset doubles and ints read 0 and the Strings read null.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe: 血压
 */
public class BloodpressureInfo {

    public double diastolic;//": null, 舒张压
    public double shrinkage;//": null, 收缩压
    public double heartRate; //": null, 脉率
    /**
     * addTime is kept as text, so a millisecond time must be turned into a String before it is
     * set.
     */
    public String addTime;//": 1553131488000, 添加时间
    public int businessType;//": 99, 关联档案
    public int hospitalId;//": 4, <p>院所Id</p>
    public int recordType;//": 2 , <p>1、其他信息，2、线上数据</p>
    public String userId;//": "2041",

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(double diastolic) {
        this.diastolic = diastolic;
    }

    public double getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(double shrinkage) {
        this.shrinkage = shrinkage;
    }

    public double getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(double heartRate) {
        this.heartRate = heartRate;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

}
