/*
 * Carries a businessId with a page number and page size for paged requests.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class DataByParamVo {

    public int businessId;//": 0,档案表id
    public int pageNum;//": 0,页数
    public int pageSize;//": 0

}
