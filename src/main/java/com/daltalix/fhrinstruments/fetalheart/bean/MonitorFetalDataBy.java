/*
 * Groups the raw series of one report: heart-rate and uterine samples, manual and automatic
 * fetal-movement times, uterine reset times, device-sent records, a record time and a music URL.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.daltalix.common.upload.bean.FetalRecord;

import java.util.List;

/**
 * 最新报告
 */

public class MonitorFetalDataBy {

    /*胎心列表*/
    public List<Integer> heartRateFirst;
    /*宫缩数列表*/
    public List<Integer> uterus;
    /*手动胎动时间*/
    public List<FetalMove> fetalMove;
    /*自动胎动时间*/
    public List<FetalMove> fetalMoveAuto;
    /*宫缩重置时间*/
    public List<FetalMove> uterusReset;
    /*机器传过来需要播放的广播*/
    public List<FetalRecord> fetalArousal;
    /*记录时间*/
    public String recordTime;
    public String musicUrl;
}
