package com.daltalix.fhrinstruments.homehealth.bean;

public class WeightHome {
    /**
     * increasedWeight : 1.1
     * bodyFat : 0.0
     * bone : 0.0
     * bmi : 18.61
     * monitorResultsId : 0
     * color : null
     * bodyWater : 0.0
     * distanceTargetDifference : 0.86
     * weekIncreasedWeight : 1.1
     * muscle : 0.0
     * weekIncreaseWeightMax : 2.5
     * distanceTarget : -7.36kg
     * recommendStr : 下周增幅需在0.35千克以内
     * basalMetabolism : 0.0
     * weight : 43.96
     * fatVolume : 0.0
     * bodyFatScaleMonitor :
     * showStatus : 1
     * recordTime :
     * speedResultsId : 36608f93df1d44738acb5ed85248c42d
     * weekIncreaseWeightMin : -0.5
     * monitorResults :
     * yresult : 18.61
     * xresult : 0.0
     * pregnancyTimes : 28
     */

    public String increasedWeight;
    /**
     * Body-composition values are boxed Floats and may be null; the core weight numbers are
     * primitive doubles that default to 0.
     */
    public Float bodyFat;
    public Float bone;
    public double bmi;
    public int monitorResultsId;
    public String color;
    public Float bodyWater;
    public String distanceTargetDifference;
    public double weekIncreasedWeight;
    public Float muscle;
    public double weekIncreaseWeightMax;
    /**
     * distanceTarget carries its unit, as in -7.36kg, so parse it before doing math.
     */
    public String distanceTarget; //体重目标差值
    public String recommendStr;
    public Float basalMetabolism;
    public double weight;
    public Float fatVolume;
    /**
     * bodyFatScaleMonitor is a String, as the sample shows an empty string.
     */
    public String bodyFatScaleMonitor;
    public Integer showStatus;
    public String recordTime;
    public String speedResultsId;
    /**
     * In the sample, the weekly gain of 1.1 lies between weekIncreaseWeightMin -0.5 and
     * weekIncreaseWeightMax 2.5.
     */
    public double weekIncreaseWeightMin;
    public String monitorResults;
    public double yresult;
    public double xresult;
    public int pregnancyTimes;
    public String recommend; //推荐增重范围
    public String weekRecommend; //推荐增重范围
}
