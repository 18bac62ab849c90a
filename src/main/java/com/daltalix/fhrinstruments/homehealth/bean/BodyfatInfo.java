/*
 * Holds one body composition record. It keeps six measures stored as text, an averageValue double,
 * testTime text, the hospitalId, isBodyfat and businessType ints, and userId. Each field is public
 * and has a getter and setter that only read or assign it, so callers may use either. No value is
 * checked or converted here.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class BodyfatInfo {

    /**
     * fatMass through bodyFatRate are Strings although their samples are numbers, so any
     * arithmetic needs parsing and must cope with null or non-numeric text.
     */
    public String fatMass;//": 111,";
    public String muscle;//":222,
    public String moistureContent;//":333,
    public String boneRate;//":44,
    public String basalMetabolism;//":55,
    public String bodyFatRate;//":666,
    /**
     * averageValue is the only numeric measurement and reads 0.0 when never set.
     */
    public double averageValue;
    /**
     * testTime is text, so ordering records by time needs parsing first.
     */
    public String testTime;
    public int hospitalId;//": 4, <p>院所Id</p>
    /**
     * isBodyfat is a plain int; this class gives its values no meaning and enforces no range.
     */
    public int isBodyfat;
    public int businessType;//": 档案id
    public String userId;//": "2041",

    public int getIsBodyfat() {
        return isBodyfat;
    }

    public void setIsBodyfat(int isBodyfat) {
        this.isBodyfat = isBodyfat;
    }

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

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public String getBodyFatRate() {
        return bodyFatRate;
    }

    public void setBodyFatRate(String bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    public String getFatMass() {
        return fatMass;
    }

    public void setFatMass(String fatMass) {
        this.fatMass = fatMass;
    }

    public String getMuscle() {
        return muscle;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    public String getMoistureContent() {
        return moistureContent;
    }

    public void setMoistureContent(String moistureContent) {
        this.moistureContent = moistureContent;
    }

    public String getBoneRate() {
        return boneRate;
    }

    public void setBoneRate(String boneRate) {
        this.boneRate = boneRate;
    }
}
