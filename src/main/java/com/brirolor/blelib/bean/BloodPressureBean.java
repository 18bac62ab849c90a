/*
 * Plain mutable holder that pairs a day string with that day's samples, and both fields stay null
 * until their setters run.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * Blood-pressure samples of one day (yyyy-MM-dd).
 */
public class BloodPressureBean {

    private String date;
    private List<BloodPressureData> bpDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<BloodPressureData> getBpDataList() {
        return bpDataList;
    }

    public void setBpDataList(List<BloodPressureData> bpDataList) {
        this.bpDataList = bpDataList;
    }
}
