/*
 * Holds a single name string, with no other fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * 获取服药提醒
 */

public class MedicationReminderList {

    public String name;
}
