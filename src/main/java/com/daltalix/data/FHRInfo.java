/*
 * Common view of one fetal-monitor reading (heart rate, toco, power, flags) that FhrData and
 * LKNfhrData implement, so callers can handle either format.
 */
package com.daltalix.data;

public interface FHRInfo extends Cloneable {

    boolean isBabyWakeUpSuccess();

    boolean isTocoResetSuccess();

    boolean isBle();

    int getFhr();

    int getToco();

    int getDevicePower();

    int hardVersionCode();

    int getRealDevicePower();

    void clear();

    Object clone();

    Integer getBlueSignValue();

    int getIsfhrAutomatic();

    int getafmTotal();

    int getfhrModel();

    int getiswakeUp();

}
