/*
 * Holds one weight and body-composition measurement as public fields with matching getters and
 * setters, plus a full constructor and a two-value one for weight and bmi. Records sort by
 * testTime through compareTo, earliest first. The static getWeight converts a kilogram value to
 * the requested unit, and float4float rounds it to one decimal for display.
 */
package com.daltalix.fhrinstruments.homehealth.weight.bean;

import android.util.Log;

/**
 * Fields are public and also have getters and setters, so either path can change a record.
 */
public class WeightInfo implements Comparable<WeightInfo> {

    public long id;
    /**
     * The only field used for ordering in compareTo.
     */
    public long testTime;
    public String monitorData;
    public long userId;
    public float weightValue;

    @Override
    public int compareTo(WeightInfo o) {
        // Only the sign of the difference is returned, so records with testTime 1000 and 2000
        // compare as -1, and equal times compare as 0.
        long v = this.testTime - o.testTime;
        if ( v > 0){
            return 1;
        }else if (v == 0){
            return 0;
        }else {
            return -1;
        }
    }

    public WeightInfo() {
    }

    /**
     * Sets only weight and bmi; every other field keeps its default of 0, null or false.
     */
    public WeightInfo(float weight, float bmi) {
        this.weightValue = weight;
        this.bmi = bmi;
    }

    public float bmi;
    public int state;
    public float radicalGeneration;
    public float waterContent;
    public float fat;
    public float boneMass;
    public float bfr;
    public float bodyFat;
    public int bodyAge;
    public float weightControl;
    public float weightWithoutFat;
    public float amountOfProtein;
    public float muscle;
    public float muscleWeight;
    public float pp;
    public String pageNum;
    public String pageSize;
    public String createDate;
    public String startTime;
    public String endTime;
    public String type;
    public boolean online;
    public boolean unfold;

    /**
     * Arguments follow the field declaration order, so a misplaced float among the many same-typed
     * ones compiles without error.
     */
    public WeightInfo(long id, long testTime, String monitorData, long userId, float weightValue, float bmi, int state, float radicalGeneration, float waterContent, float fat, float boneMass, float bfr, float bodyFat, int bodyAge, float weightControl, float weightWithoutFat, float amountOfProtein, float muscle, float muscleWeight, float pp, String pageNum, String pageSize, String createDate, String startTime, String endTime, String type, boolean online, boolean unfold) {
        this.id = id;
        this.testTime = testTime;
        this.monitorData = monitorData;
        this.userId = userId;
        this.weightValue = weightValue;
        this.bmi = bmi;
        this.state = state;
        this.radicalGeneration = radicalGeneration;
        this.waterContent = waterContent;
        this.fat = fat;
        this.boneMass = boneMass;
        this.bfr = bfr;
        this.bodyFat = bodyFat;
        this.bodyAge = bodyAge;
        this.weightControl = weightControl;
        this.weightWithoutFat = weightWithoutFat;
        this.amountOfProtein = amountOfProtein;
        this.muscle = muscle;
        this.muscleWeight = muscleWeight;
        this.pp = pp;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.createDate = createDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.online = online;
        this.unfold = unfold;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTestTime() {
        return testTime;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public String getMonitorData() {
        return monitorData;
    }

    public void setMonitorData(String monitorData) {
        this.monitorData = monitorData;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(float weightValue) {
        this.weightValue = weightValue;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getRadicalGeneration() {
        return radicalGeneration;
    }

    public void setRadicalGeneration(float radicalGeneration) {
        this.radicalGeneration = radicalGeneration;
    }

    public float getWaterContent() {
        return waterContent;
    }

    public void setWaterContent(float waterContent) {
        this.waterContent = waterContent;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getBoneMass() {
        return boneMass;
    }

    public void setBoneMass(float boneMass) {
        this.boneMass = boneMass;
    }

    public float getBfr() {
        return bfr;
    }

    public void setBfr(float bfr) {
        this.bfr = bfr;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getWeightControl() {
        return weightControl;
    }

    public void setWeightControl(float weightControl) {
        this.weightControl = weightControl;
    }

    public float getWeightWithoutFat() {
        return weightWithoutFat;
    }

    public void setWeightWithoutFat(float weightWithoutFat) {
        this.weightWithoutFat = weightWithoutFat;
    }

    public float getAmountOfProtein() {
        return amountOfProtein;
    }

    public void setAmountOfProtein(float amountOfProtein) {
        this.amountOfProtein = amountOfProtein;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getMuscleWeight() {
        return muscleWeight;
    }

    public void setMuscleWeight(float muscleWeight) {
        this.muscleWeight = muscleWeight;
    }

    public float getPp() {
        return pp;
    }

    public void setPp(float pp) {
        this.pp = pp;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as null inside the quotes.
        return "WeightInfo{" +
                "id=" + id +
                ", testTime=" + testTime +
                ", monitorData='" + monitorData + '\'' +
                ", userId=" + userId +
                ", weightValue=" + weightValue +
                ", bmi=" + bmi +
                ", state=" + state +
                ", radicalGeneration=" + radicalGeneration +
                ", waterContent=" + waterContent +
                ", fat=" + fat +
                ", boneMass=" + boneMass +
                ", bfr=" + bfr +
                ", bodyFat=" + bodyFat +
                ", bodyAge=" + bodyAge +
                ", weightControl=" + weightControl +
                ", weightWithoutFat=" + weightWithoutFat +
                ", amountOfProtein=" + amountOfProtein +
                ", muscle=" + muscle +
                ", muscleWeight=" + muscleWeight +
                ", pp=" + pp +
                ", pageNum='" + pageNum + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", createDate='" + createDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", type='" + type + '\'' +
                ", online=" + online +
                ", unfold=" + unfold +
                '}';
    }

    /**
     * kg转换器
     *
     * @param unit        单位
     * @param weightValue 体重值kg
     */
    public static float getWeight(String unit, float weightValue) {
        // Logs every call at error level, whatever the unit.
        Log.e("weightValue", weightValue + "");
        // Switching on a String throws NullPointerException when unit is null, and the match is
        // exact and case-sensitive.
        switch (unit) {
            case "kg":
                return float4float(weightValue);
            case "lb":
                // Pounds: 70 kg times 2.2046226 gives 154.32358, which rounds to 154.3.
                weightValue = (float) (weightValue * 2.2046226);
                return float4float(weightValue);
            case "斤":
                // This unit doubles the kilogram value: 70 kg gives 140.0.
                weightValue = weightValue * 2;
                return float4float(weightValue);
            case "st":
                // Stones: 70 kg divided by 6.35029318 gives about 11.023, which rounds to 11.0.
                weightValue = (float) (weightValue / 6.35029318);
                Log.e("WEIGHT_ST", weightValue + "");
                return float4float(weightValue);
            default:
                // An unknown unit returns 0, the same value as a zero weight in a known unit.
                return 0;
        }

    }

    /**
     * Rounds to one decimal place, half values rounding up toward positive infinity.
     */
    public static float float4float(float f) {
        // Multiplies by 10, rounds to an int, then divides by 10 as a double: 154.32358 becomes
        // 1543.2358, then 1543, then 154.3; -1.25 becomes -12.5, then -12, then -1.2. Values whose
        // tenfold is beyond the int range clamp to that range before the division.
        return (float) (Math.round((f * 10)) / (double) 10);
    }

}
