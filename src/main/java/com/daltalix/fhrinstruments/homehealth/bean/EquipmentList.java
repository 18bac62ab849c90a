/*
 * Holds one page of UserEquipment entries with currPage, pageSize, totalCount and totalPage. The
 * page counters are plain ints that read 0 when absent, so a 0 total can mean either an empty
 * result or a field that was never filled.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe: 查询用户绑定的所有设备
 */
public class EquipmentList {

    /**
     * currPage : 0
     * list : [{"addTime":"2018-10-24 18:11:54","bluetoothName":"ZKD001","businessId":17,"commodityId":1,"createId":"1",
     * "createTime":"","deviceId":"3f41e0cb46d64c97b52ff84b4a9af3f9","hospitalId":2,"id":"b1277d583bf52f6aa36acb23a1b4f9e8",
     * "lastUpdate":"","mac":"AABBCCDDEEFF","mailId":"","model":"","modifyId":"0","modifyTime":"","packageType":0,"status":3,
     * "supplier":0,"tagsTab":"","type":0,"userId":"777","versionNo":"","weight":0,"weightType":0,"weightUnit":0}]
     * pageSize : 0
     * totalCount : 0
     * totalPage : 0
     */

    public int currPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * list stays null until assigned, so callers must check it before iterating.
     */
    public List<UserEquipment> list;

}
