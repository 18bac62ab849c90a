/*
 * Holds one weight measurement, with the body-composition values as strings and weight as a float.
 * getSimple copies id, weight, date, week and day into a new WeightSimpleInfo.
 */
package com.daltalix.common.bean;

/**
 * @Description: 保存到服务器的体重信息
 */
public class SaveWeightDetail {

    public String addTime;
    public String basalMetabolism;
    public String bodyFatRate;
    public String fatMass;
    public int id;
    public String moistureContent;
    public String muscle;
    public String testDate;
    public int testDay;
    public int testWeek;
    public float weight;
    public String boneRate;

    public String getTestDate() { return testDate;}
    public int getTestDay() {return testDay;}
    public int getTestWeek() { return  testWeek;}

    public WeightSimpleInfo getSimple() {
        WeightSimpleInfo simpleInfo = new WeightSimpleInfo();
        simpleInfo.weight = weight;
        simpleInfo.id = id;
        // Copies into test_date, not testDate. WeightSimpleInfo.getTestDate checks testDate first
        // and then falls back to test_date, so this value is still found.
        simpleInfo.test_date = testDate;
        simpleInfo.test_week = testWeek;
        simpleInfo.test_day = testDay;

        return simpleInfo;
    }

}
