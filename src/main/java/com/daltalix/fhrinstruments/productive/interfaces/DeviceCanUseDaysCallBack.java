/*
 * A callback that receives a LeftUseTime result object with the remaining usable time.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.LeftUseTime;

/**设备剩余可用天数回调*/
public interface DeviceCanUseDaysCallBack {
    void CallBack(LeftUseTime data);
}
