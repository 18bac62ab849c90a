/*
 * Plain mutable holder that pairs a day string with that day's samples, and both fields stay null
 * until their setters run.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * Blood-oxygen samples of one day (yyyy-MM-dd).
 */
public class BloodOxygenBean {

    private String date;
    private List<BloodOxygenData> boDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<BloodOxygenData> getBoDataList() {
        return boDataList;
    }

    public void setBoDataList(List<BloodOxygenData> boDataList) {
        this.boDataList = boDataList;
    }
}
