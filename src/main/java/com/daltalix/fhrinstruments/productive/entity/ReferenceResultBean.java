/*
 * Getter-and-setter bean for one reference result: start time and duration, rest and after static
 * pressure, and a dynamic pressure value, grade and fatigue for each of fast and slow twitch.
 * Pressure, grade and fatigue are kept as strings, not numbers, so callers must parse them before
 * doing any arithmetic.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class ReferenceResultBean {

    /**
     * Typed Object, so whatever a deserializer or setter puts here, such as a number or a string,
     * is kept as given and must be checked before casting.
     */
    private Object startTime;
    private Object duration;
    /**
     * Held as text; a caller that parses it must handle null and non-numeric values.
     */
    private String restStaticPressureValue;
    private String fastTwitchDynamicPressureValue;
    /**
     * Grade and fatigue come in fast and slow twitch pairs with identical types, so code that
     * reads one group can be reused for the other.
     */
    private String fastTwitchGrade;
    private String fastTwitchFatigue;
    private String slowTwitchDynamicPressureValue;
    private String slowTwitchGrade;
    private String slowTwitchFatigue;
    private String afterStaticPressureValue;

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
