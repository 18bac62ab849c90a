/*
 * Fetal record that also exposes a y value and an UP_STATE or DOWN_STATE status.
 */
package com.daltalix.chart.detail;

public interface ChartPoint extends FetalRecords {
    int UP_STATE = 1;

    int DOWN_STATE = -1;
    /**
     * @return UP_STATE or DOWN_STATE
     */
    int getStatus();

    int getY();
}
