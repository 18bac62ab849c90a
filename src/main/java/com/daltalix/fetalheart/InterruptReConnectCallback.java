/*
 * Two notices for a reconnect after data stops: one when the attempt begins and one when it
 * succeeds.
 */
package com.daltalix.fetalheart;

/**
 * 数据中断后的重连回调
 */
public interface InterruptReConnectCallback {
    void onRetryConnecting();

    void onRetryConnectedSuccess();
}
