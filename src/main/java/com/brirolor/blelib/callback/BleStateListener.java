/*
 * Callback for each connection stage and for the outcome of enabling notifications on each
 * characteristic, per uuid.
 */
package com.brirolor.blelib.callback;

/**
 * 蓝牙连接与通知状态回调
 */
public interface BleStateListener {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail();

    void onDisConnected();

    void onNotifySuccess(String uuid);

    void onNotifyFail(String uuid);
}
