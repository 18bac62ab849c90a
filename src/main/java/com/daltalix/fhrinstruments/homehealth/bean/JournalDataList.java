/*
 * Flat record for one journal row, with public fields and no behavior, mixing device, time,
 * patient and result details. Most values are kept as text, including day, type, source and
 * version, so code that compares or sorts them must parse them first. A nested Data object holds a
 * further payload.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class JournalDataList {


    /**
     * Free text, separate from monitorResults and riskLevel, which hold their own values.
     */
    public String result;     //检测结果

    /**
     * businessId : 0
     * userId : 17090936
     * collectionType : 0
     * pregnantId : 7079000001002
     * serialNumber : 1223333
     * equipmentName : TOCO_01
     * equipmentMac :
     * beginTime : 2017-10-11 22:13:34
     * endTime : 2017-10-11 22:13:34
     * day : 11
     * type : 4
     * source : 1
     * createId : 9b523f-37d24efd7f3668ca06cba700e5632ed1
     * modifyId : 17090936
     * createTime : 2017-10-12 10:27:03
     * modifyTime : 2017-10-12 10:27:03
     * status : 0
     * version : 1
     * deleted : false
     */

    public int businessId;
    /**
     * The sample shows a numeric id, but it is kept as a String, so no number conversion is needed
     * on read.
     */
    public String userId;
    public int collectionType;
    public String pregnantId;
    public String serialNumber;// 机器编号
    public String equipmentName;
    public String equipmentMac;
    public String beginTime;
    public String endTime;

    public String day;
    public String costTime;
    public String type;
    public String source;
    public String createId;
    public String modifyId;
    public String createTime;// 创建时间
    public String modifyTime;// 修改时间
    /**
     * status is an int and deleted a boolean, while type and source sit in Strings.
     */
    public int status;
    public String version;
    public boolean deleted;

    public String monitorId;
    public String description;
    public Data data;
    public String monitorDate;
    public int dataType;

    public String week;
    public String total;
    public int riskLevel;
    public String hospitalId;
    public String hospitalName;
    public String monitorResults;
    public String outpatientNumber;// 如果是门诊订单则表示门诊号，如果是住院订单则表示住院号
    public String chineseName;// 人员姓名
    public String grade;// 等级

    public String mobile;// 手机号
    public String inpatientNumber;// 住院号

    public String age;// 体检人年龄
    public String birthday;
    public String imageUrl;

    /**
     * The week and day counts are ints, unlike the text-valued week and day fields above.
     */
    public int establishWeek; //建档周数
    public int establishDay; //建档天数

    public String remind;
}
