/*
 * Holds one reminder's time strings and description, plus a list of DefinitionCommonList items.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

/**
 * 获取服药提醒
 */

public class MedicationReminder {

    public String dateTime;
    public String description;
    public String time;
    public String beginTime; //beginTime:服药开始时间
    public List<DefinitionCommonList> pharmacies; //pharmacies:处方药品
}
