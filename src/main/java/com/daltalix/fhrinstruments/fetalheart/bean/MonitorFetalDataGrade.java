package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * jumperInfo holds the machine grading and lookComeInfo the specialist one. lookComeInfo can be
 * null for home monitoring, so check it before reading.
 */
public class MonitorFetalDataGrade {

    /**
     * contractionsFlag : -1
     * autoFreqVarScore : -1
     * autoNumDecScore : -1
     * formType : 1
     * monitorId : 233382
     * autoBaseLine : -1
     * type : 0
     * 1 机器诊断
     * autoFetalMoveScore : -1
     * autoResult : 2
     * 0,0-- >1,99%概率正常胎心率| 1,0-- >2,99%概率可疑胎心率| 1,1-- >3, 99%概率异常胎心率| 0,0-- >0,需计数30次胎动
     * autoNumAcc : -1
     * autoNumAccScore : -1
     * autoFreqVar : -1
     * autoNumDec : -1
     * autoBaseLineScore : -1
     * autoNumFetalMove : 0
     * autoBpmVarScore : -1
     * autoBpmVar : -1
     */

    public MonitorFetalJumperInfo jumperInfo;
    /**
     * 家庭胎心率计算此字段无值
     * 2 专科医生诊断
     */
    public MonitorFetalLookComeInfo lookComeInfo;


}
