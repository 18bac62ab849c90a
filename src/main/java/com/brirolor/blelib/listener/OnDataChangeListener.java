/*
 * Receives the watch's health data: heart rate, blood pressure and blood oxygen each time they
 * change, and one night's sleep phases as a single result.
 */
package com.brirolor.blelib.listener;

import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.SleepCwmBean;

/**
 * 手表健康数据回调
 */
public interface OnDataChangeListener {
    void onHRChange(HeartRateBean heartRateBean);

    void onBPChange(BloodPressureBean bloodPressureBean);

    void onBOChange(BloodOxygenBean bloodOxygenBean);

    void sleepCwmDataResult(SleepCwmBean sleepCwmBean);
}
