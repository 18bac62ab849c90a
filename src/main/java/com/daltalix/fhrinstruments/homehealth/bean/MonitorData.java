/*
 * Upload or record shape for one monitoring session, combining device identity, time range,
 * counters and a nested Monitor result.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class MonitorData {
    public String userId;       // ID
    public int businessId;
    public String pregnantId;    //孕妇ID
    public String newbornId;
    public String beginTime;    // 开始时间
    public String endTime;      // 结束时间
    public String description;
    public String serialNumber;  // 机器编号
    public String equipmentMac;  // 机器Mac地址
    public String equipmentName; // 机器名称
    public int collectionType;  // 胎心仪&&监护数据的格式
    public String type;
    public String id;          // id
    public int uid;
    public int submitTimes;    // 使用次数
    public String version;
    public Monitor monitorData; //监护结果
    public String timeStamp;    // 时间戳
    /**
     * week and day are boxed Integers, so either may be null, and unboxing a null throws
     * NullPointerException.
     */
    public Integer week;  // 孕周数
    public Integer day;
}
