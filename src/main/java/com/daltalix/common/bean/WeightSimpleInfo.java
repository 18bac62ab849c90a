/*
 * Holds a minimal weight entry whose date getter accepts either of two date field names.
 */
package com.daltalix.common.bean;

import android.text.TextUtils;

import com.daltalix.common.utils.Tools;

public class WeightSimpleInfo {
    public int id;
    public String test_date;
    public String testDate;
    public int test_week;
    public int test_day;

    public float weight;

    public String getTestDate() {
        //兼容两种日期字段，都为空时取当前日期
        if (!TextUtils.isEmpty(testDate)) {
            return testDate;
        }
        if (!TextUtils.isEmpty(test_date)) {
            return test_date;
        }
        // Example: testDate "" and test_date null both reach this call, because TextUtils.isEmpty
        // treats null and "" alike.
        return Tools.getDataStringInOxygen();
    }
    public int getTestDay() { return test_day;}

    public int getTestWeek(){ return test_week;}
}
