/*
 * Holds one body-composition measurement together with paging, time-range and display flags, and
 * converts a weight in kilograms to a chosen unit. Values are public fields with plain accessors,
 * so code can read or write them either way with no checks. compareTo orders records by testTime.
 * The static getWeight converts a value and then passes the result through float4float, which
 * rounds it to one decimal place.
 */
package com.daltalix.fhrinstruments.homehealth.weight.model;

import android.util.Log;

/**
 * The natural ordering is ascending by testTime alone, so Collections.sort puts the earliest
 * measurement first. Two records with equal times compare as equal even if every other field
 * differs, so a TreeSet keeps only one of them.
 */
public class WeightInfo implements Comparable<WeightInfo>{
    /**
     * 用户的id
     */
    public long userId;
    /**
     * 数据id
     */
    public long id;
    /**
     * 测量时间
     */
    public long testTime;
    /**
     * 监测数据
     */
    public String monitorData;
    /**
     * 体重（单位Kg）
     */
    public float weightValue;
    /**
     * BMI
     */
    public float bmi;
    /**
     * 工具状态
     */
    public int state;
    /**
     * 基础代谢（单位千卡）
     */
    public float radicalGeneration;
    /**
     * 水分（单位百分比）
     */
    public float waterContent;
    /**
     * 脂肪量（单位KG）
     */
    public float fat;
    /**
     * 骨盐量（单位KG）
     */
    public float boneMass;
    /**
     * 体脂率（单位百分比）
     */
    public float bfr;
    /**
     * 体脂肪量
     */
    public float bodyFat;
    /**
     * 身体年龄（单位岁）
     */
    public int bodyAge;
    /**
     * 体重控制（单位KG）
     */
    public float weightControl;
    /**
     * 瘦体重（去脂体重，单位Kg）
     */
    public float weightWithoutFat;
    /**
     * 蛋白质含量（单位KG）
     */
    public float amountOfProtein;
    /**
     * 肌肉量
     */
    public float muscle;
    /**
     * 肌肉重量
     */
    public float muscleWeight;
    /**
     * 体质系数
     */
    public float pp;
    //分页参数
    public String pageNum;
    //分页参数
    public String pageSize;
    //创建的日期时间
    public String createDate;
    //开始时间和结束时间
    public String startTime;
    public String endTime;
    /**
     * 类型
     */
    public String type;
    /**
     * 是否上传了服务器
     */
    public boolean online;
    //历史数据折叠控制
    public boolean unfold;

    @Override
    public int compareTo(WeightInfo weightInfo) {
        // Decides by the sign of the difference of the two times; e.g. 2000 against 1000 gives
        // 1000, so the result is 1, while 1000 against 2000 returns -1.
        if (testTime - weightInfo.testTime > 0) {
            return 1;
        } else if (testTime - weightInfo.testTime == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * All fields keep Java defaults: zero numbers, null strings and false flags.
     */
    public WeightInfo() {
    }

    /**
     * Sets only weight and BMI; everything else stays at its default, including a testTime of 0,
     * which sorts such a record before any measurement with a positive time.
     */
    public WeightInfo(float weightValue, float bmi) {
        this.weightValue = weightValue;
        this.bmi = bmi;
    }

    /**
     * The parameter order starts id, testTime, monitorData, userId, which differs from the field
     * declaration order where userId comes first. Positional callers must follow this list, not
     * the field list.
     */
    public WeightInfo(long id, long testTime, String monitorData, long userId, float weightValue, float bmi, int state,
                      float radicalGeneration, float waterContent, float fat, float boneMass, float bfr,
                      float bodyFat, int bodyAge, float weightControl, float weightWithoutFat,
                      float amountOfProtein, float muscle, float muscleWeight, float pp, String pageNum,
                      String pageSize, String createDate, String startTime, String endTime, String type, boolean online, boolean unfold) {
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

    /**
     * The accessors below only read or assign the matching public field and add no validation,
     * copying or change notification.
     */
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
        // Prints every field; string fields are wrapped in single quotes, so a null one appears as
        // 'null' rather than as an empty value.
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
     * Takes a weight in kilograms and a unit label and returns the weight in that unit, rounded to
     * one decimal. "kg" passes the value through apart from the rounding. The switch matches the
     * label exactly, so a null unit throws NullPointerException and any other label, including a
     * different case such as "KG", yields 0. Each call logs the input, and the stone branch logs
     * again.
     */
    public static float getWeight(String unit, float weight) {
        Log.e("weightValue", weight + "");
        switch (unit) {
            case "kg"://kg
                break;
            case "斤"://斤
                // Counted as two per kilogram, so 70 kg becomes 140.0.
                weight = 2 * weight;
                break;
            case "lb"://lb
                // Pounds per kilogram: 70 kg gives 154.323582, which is rounded below to 154.3.
                weight = (float) (weight * 2.2046226);
                break;
            case "st"://st
                // Stone is pounds divided by 14: 70 kg gives about 11.0231, which is rounded to
                // 11.0.
                weight = (float) (weight * 2.2046226 / 14);
                Log.e("WEIGHT_ST", weight + "");
                break;
            default:
                weight = 0;
                break;
        }
        return float4float(weight);
    }

    /**
     * Rounds to one decimal: the float is scaled by ten, Math.round picks the nearest int with
     * halves going up, and dividing by 10.0 scales back. For example, 154.32358 becomes 1543.2358,
     * then 1543, then 154.3, while -0.25 scales to -2.5, rounds to -2 and returns -0.2. Math.round
     * on a float saturates at the int range, so inputs above about 214748364 clamp.
     */
    public static float float4float(float aFloat) {
        return (float) (Math.round(aFloat * 10) / 10.0);
    }
}
