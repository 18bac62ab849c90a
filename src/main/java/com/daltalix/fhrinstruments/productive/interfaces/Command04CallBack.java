/*
 * A callback that receives a SystemTime result carrying both its errCode and its date fields.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.SystemTime;

/**时间同步*/
public interface Command04CallBack {
    void CallBack(SystemTime data);
}
