/*
 * A string callback whose value arrives unparsed and unvalidated for the implementer.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**设备型号回调*/
public interface DeviceNoCallBack {
    void CallBack(String data);
}
