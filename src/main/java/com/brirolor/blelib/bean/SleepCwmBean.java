/*
 * Groups one night's sleep phases under the date string reported with them. partList starts null,
 * and the setter stores the caller's list itself, not a copy.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * The sleep phases of one night, by the date the watch gives (yyyy-MM-dd).
 */
public class SleepCwmBean {

    private String date;
    private List<SleepPartData> partList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SleepPartData> getPartList() {
        return partList;
    }

    public void setPartList(List<SleepPartData> partList) {
        this.partList = partList;
    }
}
