/*
 * Holds the data of one fetal heart report for an order: fetal-movement time strings, uterine and
 * heart-rate samples, additional fetal data sets and a numeric begin time.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.daltalix.common.upload.bean.MoreFetalData;

import java.util.List;

public class FetalHeartReport {
    //胎动
    public String[] fetalMoveList;
    //有胎动误判+机器默认胎动时间段
    public String[] fetalMoveAutoList;
    public int[] uterusList;
    public int[] heartRateList;
    public Integer monitorFetalNumber;
    /*0:双胎 1:三胎*/
    public List<MoreFetalData> moreFetalDatas;
    public String orderId;
    public long beginTime;
}
