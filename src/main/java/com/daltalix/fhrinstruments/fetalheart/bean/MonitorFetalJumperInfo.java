/*
 * Holds one automatic grading of a monitoring record: per-criterion values with their scores,
 * fetal-movement count, the overall autoResult code and the algorithm type. Every field is a plain
 * int except the string monitorId.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

public class MonitorFetalJumperInfo {
    public int contractionsFlag;
    public int autoFreqVarScore;
    public int autoNumDecScore;
    public int formType;
    public String monitorId;
    public int autoBaseLine;
    public int type;
    public int autoFetalMoveScore;
    /**
     * 1:正常胎心率 ，2:可疑胎心率 ，3:异常胎心率
     */
    public int autoResult;
    public int autoNumAcc;
    public int autoNumAccScore;
    public int autoFreqVar;
    public int autoNumDec;
    public int autoBaseLineScore;
    /**
     * 胎动次数
     */
    public int autoNumFetalMove;
    public int autoBpmVarScore;
    public int autoBpmVar;
    /**
     * 临床类型 0:孕检算法 1:分娩算法
     */
    public int algorithmType;



}
