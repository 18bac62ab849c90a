/*
 * A callback that receives a raw byte array and a type string together.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**设备类型回调*/
public interface DeviceTypeCallBack {
    void CallBack(byte[]data,String type);
}
