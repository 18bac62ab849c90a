/*
 * Query parameters for history; its boxed fields may be null.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class TemperatureHistoryData {

    public Long searchTime;
    public Long searchTimeByDay;
    public int dateType;
    /**
     * Defaults to 1000 unless a caller overrides it.
     */
    public int pageSize = 1000;
    public Integer type;
}
