/*
 * Carries paging values, a category code, a name and an int type as a plain request body.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe:
 * 设备为新增类型时，区分胎动设备和尿检设备（应用数组）
 */
public class DefinitionCommon {

    public int pageNum;//": 0,
    public int pageSize;//": 0,
    public int category;//":0 , 0：非胎动尿检1：胎动2：尿检
    public String name;//": "string"
    public int type;

}
