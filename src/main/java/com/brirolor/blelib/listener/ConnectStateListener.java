/*
 * Callback for the connection stages only, without the notification events that BleStateListener
 * has.
 */
package com.brirolor.blelib.listener;

/**
 * 连接状态回调
 */
public interface ConnectStateListener {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail();

    void onDisConnected();
}
