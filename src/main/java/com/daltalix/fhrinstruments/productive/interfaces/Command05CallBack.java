/*
 * This has the same SystemTime-based shape as Command04CallBack and TimeSyncCallBack.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.SystemTime;

/**获取系统时间*/
public interface Command05CallBack {
    void CallBack(SystemTime systemTime);
}
