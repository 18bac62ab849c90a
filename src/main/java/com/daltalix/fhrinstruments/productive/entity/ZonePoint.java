/*
 * A time interval with a pulse width and a type. zoneDuration is set on its own and is not
 * computed from the endpoints.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class ZonePoint {
    /**脉宽*/
    public int pulseWidth;
    /**时间区间左边时间点*/
    public float timeStart;
    /**时间区间右边时间点*/
    public float timeEnd;
    /**区间时间*/
    public float zoneDuration;
    /**区间脉宽类型 */
    public int zoneType;
}
