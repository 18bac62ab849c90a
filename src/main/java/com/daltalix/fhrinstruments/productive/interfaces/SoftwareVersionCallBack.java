/*
 * A callback that receives a VersionInfo holding version strings and an errCode.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.VersionInfo;

/**软件版本回调*/
public interface SoftwareVersionCallBack {
    void CallBack(VersionInfo data);
}
