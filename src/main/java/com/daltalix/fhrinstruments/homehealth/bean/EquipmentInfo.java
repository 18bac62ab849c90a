/*
 * Holds a single public deviceId that callers read and write directly, with no accessors.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * A device model that a service offers; deviceId names the model to search for.
 */
public class EquipmentInfo {
    public String deviceId;
}
