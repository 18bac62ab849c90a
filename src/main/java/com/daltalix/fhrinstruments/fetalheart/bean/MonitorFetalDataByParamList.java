/*
 * A flat record of one monitoring report as returned in a page. It holds identity and device
 * fields, timing strings, status codes, the grade block with its two gradings, the pregnant user's
 * profile, and the raw data nested under monitorData. Every field is public and unchecked, and
 * dates and times are plain strings.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * 分页
 */

public class MonitorFetalDataByParamList {
    public String monitorId;
    public String userId;
    public String pregnantId;
    public int businessId;
    public String type;
    public int dataType;
    public String serialNumber;
    public String equipmentMac;
    public String equipmentName;
    public String source;
    /**
     * A boolean here, while MonitorResultDto keeps deleted as a String, so copying between the two
     * types needs a conversion.
     */
    public boolean deleted;
    public String day;
    public String week;
    public String beginTime;
    public String endTime;
    public String costTime;
    public int status;
    public int collectionType;
    public String description;
    public String version;
    public String remind;

    /**
     * contractionsFlag : -1
     * autoFreqVarScore : -1
     * autoNumDecScore : -1
     * formType : 1
     * monitorId : 233382
     * autoBaseLine : -1
     * type : 0
     * autoFetalMoveScore : -1
     * autoResult : 2
     * autoNumAcc : -1
     * autoNumAccScore : -1
     * autoFreqVar : -1
     * autoNumDec : -1
     * autoBaseLineScore : -1
     * autoNumFetalMove : 0
     * autoBpmVarScore : -1
     * autoBpmVar : -1
     */

    public MonitorFetalDataGrade grade;
    /**
     * 结果： 1:监测中 0:建议复查 2:正常胎心率  3:需进一步观察  4:专家异常 5:宫内窘迫
     */
    public int monitorResults;
    public String result;
    public String total;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public String imageUrl;
    public String chineseName;
    public String mobile;
    public String hospitalId;
    public String hospitalName;
    public String birthday;
    public String age;
    /**
     * An int here but a String in MonitorResultDto, so the same code must be converted when moving
     * between the types.
     */
    public int riskLevel;
    public int establishWeek;
    public int establishDay;
    public String outpatientNumber;
    public String inpatientNumber;
    public String babyDateBirth;
    public String sex;
    public String babyBirthWeek;
    public String babyBirthDay;
    /**
     * The series sit two levels down, at monitorData.data, as a MonitorFetalDataBy.
     */
    public MonitorFetalDataByParam monitorData;

}
