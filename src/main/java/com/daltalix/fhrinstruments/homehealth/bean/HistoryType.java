/*
 * Pairs an int type code and a name with an int icon value.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe: 历史数据类型
 */
public class HistoryType {

    public int type;//": 9,
    public String name;

    public int icon;

}
