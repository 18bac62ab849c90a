/*
 * Groups string values for one date under blood-glucose time slots. The slots cover meals,
 * bedtime, night and an empty stomach, and are public fields with no logic.
 */
package com.daltalix.common.bean;

/**
 * @Description: 血糖用餐时间
 */

public class BloodGlucoseMealTimes {
    public String beforeBed;
    public String afterDinner2hour;
    public String afterDinner1hour;
    public String beforeDinner;
    public String afterLunch2hour;
    public String afterLunch1hour;
    public String beforeLunch;
    public String afterBreakfast2hour;
    public String date;
    public String afterBreakfast1hour;
    public String night;
    public String emptyStomach;
}
