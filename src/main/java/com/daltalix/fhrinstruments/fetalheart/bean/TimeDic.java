/*
 * Holds one time string, with no parsing or checks.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * 实体类(封装时间)
 */
public class TimeDic {
    public String time;
}
