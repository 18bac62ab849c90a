/*
 * Holds one fetal movement time as a string. Both FetalRecords methods return 0, for minutes and
 * seconds, whatever time holds.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.daltalix.chart.detail.FetalRecords;

public class FetalMove implements FetalRecords {
    public String time;

    @Override
    public int getMinutes() {
        return 0;
    }

    @Override
    public int getSeconds() {
        return 0;
    }
}
