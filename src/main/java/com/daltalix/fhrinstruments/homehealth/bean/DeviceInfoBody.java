/*
 * Gathers the ids, Bluetooth name, mac and order details that describe a device to add. businessId
 * and packageType are boxed Integers, so unlike ints they stay null until set.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe: 添加设备
 */
public class DeviceInfoBody {

    public Integer businessId;//": 0,//返回结果中的业务id,如果没有，传0即可
    public String equipmentId;//": "",//用户选择的设备id
    public Integer packageType;//": 0,//返回结果中的类型,如果没有，传0即可
    public String bluetoothName;//": "",//返回结果中的蓝牙名称
    public String mac;//": ""//返回结果中的设备名称
    public String deviceId;
    public String userId;
    public String commodityId;
    public String orderId;
    public String equipmentType;

  }
