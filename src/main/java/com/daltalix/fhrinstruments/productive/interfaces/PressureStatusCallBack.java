/*
 * A callback that receives a PressureStatus object as its only argument.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.PressureStatus;

/**压力状态*/
public interface PressureStatusCallBack {
    void CallBack(PressureStatus status);
}
