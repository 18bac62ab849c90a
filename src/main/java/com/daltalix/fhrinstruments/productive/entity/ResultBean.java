/*
 * A mutable holder for one report's values: when the session started, how long it ran, and the
 * pressure, grade and fatigue readings. Each getter and setter pair stores and returns its value
 * unchanged, so null or malformed strings pass through as given. No method reads or updates
 * another field, so callers can fill the fields in any order.
 */
package com.daltalix.fhrinstruments.productive.entity;

/**
 * 报告实体
 **/


public class ResultBean {

    /**
     * This is typed as Object, so callers must cast or format it themselves. The class imposes no
     * time format.
     */
    private Object startTime;//康复开始时间 ,
    /**
     * This is also Object, so its unit and concrete type are whatever the setter's caller
     * supplied.
     */
    private Object duration;//康复时长 ,
    /**
     * Pressure readings are kept as strings. Any numeric parsing or unit handling happens outside
     * this class.
     */
    private String restStaticPressureValue;// 初始静息压 ,
    private String fastTwitchDynamicPressureValue;// 初始快肌收缩压 ,
    /**
     * Grade and fatigue stay as unparsed strings, with no range or enum check here.
     */
    private String fastTwitchGrade;//初始快肌收缩能力等级 ,
    private String fastTwitchFatigue;// 初始快肌疲劳度 ,
    private String slowTwitchDynamicPressureValue;//初始慢肌收缩压力 ,
    private String slowTwitchGrade;//初始慢肌收缩能力等级 ,
    private String slowTwitchFatigue;// 初始慢肌疲劳度 ,
    /**
     * The end of the session has only a resting-pressure field and no matching contraction, grade
     * or fatigue fields.
     */
    private String afterStaticPressureValue;//结束静息压 ,

    /**
     * Returns the stored reference as set, which is null if setStartTime was never called.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public String getRestStaticPressureValue() {
        return restStaticPressureValue;
    }

    public void setRestStaticPressureValue(String restStaticPressureValue) {
        this.restStaticPressureValue = restStaticPressureValue;
    }

    public String getFastTwitchDynamicPressureValue() {
        return fastTwitchDynamicPressureValue;
    }

    public void setFastTwitchDynamicPressureValue(String fastTwitchDynamicPressureValue) {
        this.fastTwitchDynamicPressureValue = fastTwitchDynamicPressureValue;
    }

    public String getFastTwitchGrade() {
        return fastTwitchGrade;
    }

    public void setFastTwitchGrade(String fastTwitchGrade) {
        this.fastTwitchGrade = fastTwitchGrade;
    }

    public String getFastTwitchFatigue() {
        return fastTwitchFatigue;
    }

    public void setFastTwitchFatigue(String fastTwitchFatigue) {
        this.fastTwitchFatigue = fastTwitchFatigue;
    }

    public String getSlowTwitchDynamicPressureValue() {
        return slowTwitchDynamicPressureValue;
    }

    public void setSlowTwitchDynamicPressureValue(String slowTwitchDynamicPressureValue) {
        this.slowTwitchDynamicPressureValue = slowTwitchDynamicPressureValue;
    }

    public String getSlowTwitchGrade() {
        return slowTwitchGrade;
    }

    public void setSlowTwitchGrade(String slowTwitchGrade) {
        this.slowTwitchGrade = slowTwitchGrade;
    }

    public String getSlowTwitchFatigue() {
        return slowTwitchFatigue;
    }

    public void setSlowTwitchFatigue(String slowTwitchFatigue) {
        this.slowTwitchFatigue = slowTwitchFatigue;
    }

    public String getAfterStaticPressureValue() {
        return afterStaticPressureValue;
    }

    public void setAfterStaticPressureValue(String afterStaticPressureValue) {
        this.afterStaticPressureValue = afterStaticPressureValue;
    }
}
