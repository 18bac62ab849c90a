/*
 * Holds the details of one medicine-taking entry: names, image addresses, formatted date and time
 * strings, quantity and unit.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * 服药记录信息
 */
public class Pharmacies {

    public String id;
    public String beginTime;
    public String categoryName;
    public String imgBigUrl;
    public String imgSmallUrl;
    public String recordTime;
    public String dateStr; //MM-dd
    public String timeStr; //HH-mm
    public String dateMinStr;
    public String type; //服药类型1、漏服2、补服3、正常服药4、备份（向前推一个数据）5、备份（向后推一个数据）
    public String description;
    public String name;
    public int quantity;
    public String category;
    /**
     * Kept as a String, not a boolean.
     */
    public String timeType ;//是否晚上/13-19时
    public int unit;
}
