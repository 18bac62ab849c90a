/*
 * Delivers a single string argument to its one CallBack method.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**设备SN号回调*/
public interface DeviceSnCallBack {
    void CallBack(String data);
}
