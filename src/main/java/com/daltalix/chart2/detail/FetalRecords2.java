/*
 * Supplies a minute and a second, which the chart views turn into an x position.
 */
package com.daltalix.chart2.detail;

/**
 * FH和TOCO的差值，值本身，倍数均交给实现者处理
 */
public interface FetalRecords2 {
    int getMinutes2();

    int getSeconds2();

}
