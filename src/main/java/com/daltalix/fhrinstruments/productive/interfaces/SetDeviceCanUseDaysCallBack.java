/*
 * A callback that receives a SetUseTime result with errCode, days and minutes.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.SetUseTime;

/**设置可用天数回调*/
public interface SetDeviceCanUseDaysCallBack {
    void CallBack(SetUseTime data);
}
