/*
 * Holds a weight average for a user and a time, with getter/setter pairs that each read or write
 * the public field of the same name. Going through the field directly or through the accessor
 * gives the same value.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class WeightInfo {
    public double averageValue;
    public String userId;
    public String testTime;
    /**
     * An int here, while hospitalId is a String in JournalDataList and Monitors.
     */
    public int hospitalId;
    public int businessType;//体征数据 5体重

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(double averageValue) {
        this.averageValue = averageValue;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
