/*
 * Reports the results of characteristic writes and incoming notification data, keyed by uuid.
 */
package com.brirolor.blelib.callback;

/**
 * 数据收发回调，uuid 为大写
 */
public interface BleDataListener {
    void onWrite(String uuid, boolean success);

    void onChange(String uuid, byte[] data);
}
