/*
 * A callback that receives a SystemTime, the same shape as Command04CallBack.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.SystemTime;

/**时间同步回调*/
public interface TimeSyncCallBack {
    void CallBack(SystemTime data);
}
