/*
 * Holds one piece of equipment's record as mutable public fields, with no behavior. Text fields
 * carry identity, Bluetooth name and MAC, model, image URL, battery and audit times, and int
 * fields carry codes such as status and type.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class EquipmentUser {
    public String application;
    public String battery;
    public String bluetoothName;
    public String connectionMethod;
    public String contentId;
    public String createId;
    public String createTime;
    public String description;
    public String id;
    public String imgUrl;
    public String mac;
    public String model;
    public String modifyId;
    public String modifyTime;
    public String name;
    public int status;
    public int supplier;
    public int type;
    public int verify;
}
