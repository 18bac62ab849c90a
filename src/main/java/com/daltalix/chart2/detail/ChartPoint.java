/*
 * Describes an acceleration or deceleration mark on the FHR curve: a time from FetalRecords2, an
 * FHR value and a direction.
 */
package com.daltalix.chart2.detail;

/**
 * 目前只支持加速或者减速点
 */
public interface ChartPoint extends FetalRecords2 {
    public static final int UP_STATE = 1;
    public static final int DOWN_STATE = -1;

    /**
     * 加/减速点的Y坐标
     */
    int getY();
    
    /**
     * 1为加速，-1为减速
     */
    int getStatus();
}
