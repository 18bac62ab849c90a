package com.daltalix.chart.detail;

/**
 * Time is a minute plus a second within it, not a flat sample index.
 */
public interface FetalRecords {
    /**
     * @return which minutes that this record locate
     */
    int getMinutes();

    /**
     * @return which second that this record locate in a minute
     */
    int getSeconds();
}
