/*
 * A single-method callback that delivers the write result as a string.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**写入设备信息回调*/
public interface WriteDeviceInfoCallBack {
    void CallBack(String data);
}
