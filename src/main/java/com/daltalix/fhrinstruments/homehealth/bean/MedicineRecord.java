/*
 * Row entry for a multi-type medicine record list whose getItemType returns whatever type was
 * passed in, which the list adapter library uses to choose the row layout. MEDICINE_TITLE,
 * MEDICINE_ITEM and MEDICINE_TIME are the expected values.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 服药记录
 */
public class MedicineRecord implements MultiItemEntity {

    //服药记录     月份,药品,日期
    public String dateTime;
    public String description;
    public String beginTime; //服药时间
    public String time; //月份
    public static final int MEDICINE_TITLE = 1; //月份
    public static final int MEDICINE_ITEM = 2;  //药品
    public static final int MEDICINE_TIME = 3;  //日期

    public DefinitionCommonList pharmacies; //处方药品
    public int itemType;

    /**
     * Builds a full row, filling every field.
     */
    public MedicineRecord(String dateTime, String beginTime, String time, int itemType, DefinitionCommonList pharmacies, String description) {
        this.dateTime = dateTime;
        this.beginTime = beginTime;
        this.time = time;
        this.itemType = itemType;
        this.pharmacies = pharmacies;
        this.description = description;
    }

    /**
     * Builds a header-style row with only time and type set, so dateTime, beginTime, pharmacies
     * and description stay null.
     */
    public MedicineRecord(String time, int itemType) {
        this.time = time;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
