/*
 * Groups one day's heart-rate samples under a date string. Both fields start null, so check
 * getHrDataList before iterating.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * Heart-rate samples of one day (yyyy-MM-dd).
 */
public class HeartRateBean {

    private String date;
    private List<HeartRateData> hrDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<HeartRateData> getHrDataList() {
        return hrDataList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setHrDataList(List<HeartRateData> hrDataList) {
        this.hrDataList = hrDataList;
    }
}
