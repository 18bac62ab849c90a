/*
 * Has the same set of grading fields as MonitorFetalJumperInfo and holds a second grading of a
 * record. Every field is a plain int except the string monitorId, and autoResult and algorithmType
 * use the codes noted on them.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

public class MonitorFetalLookComeInfo {

    public int contractionsFlag;
    public int autoFreqVarScore;
    public int autoNumDecScore;
    public int formType;
    public String monitorId;
    public int autoBaseLine;
    public int type;
    /**
     * 算法类型 ：0：曲线规律  1：家庭胎心仪  2:临床胎心仪
     */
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
    public int autoNumFetalMove;
    public int autoBpmVarScore;
    public int autoBpmVar;
    /**
     * 临床类型 0:孕检算法 1:分娩算法
     */
    public int algorithmType;



}
