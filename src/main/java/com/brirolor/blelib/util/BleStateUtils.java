/*
 * Fans out connection-state events to every ConnectStateListener that the BleManager singleton
 * holds. Each of the four static methods fetches the listener set, returns quietly when it is
 * null, and otherwise calls the matching callback on each listener in turn. Callers trigger these
 * at the stages of a connection attempt.
 */
package com.brirolor.blelib.util;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.listener.ConnectStateListener;

import java.util.Set;

/**
 * 连接状态监听工具
 */
public class BleStateUtils {

    /**
     * 开始连接
     */
    public static void onStartConnect() {
        // The set is fetched from BleManager on every call rather than cached, so listeners
        // registered or removed between events are seen on the next event.
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            // Callbacks run synchronously on the caller's thread in the set's iteration order; an
            // exception thrown by one listener stops the loop before the rest are notified.
            for (ConnectStateListener stateListener : connectStateListenerSet) {
                stateListener.onStartConnect();
            }
        }
    }

    /**
     * 连接成功
     */
    public static void onConnectSuccess() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener stateListener : connectStateListenerSet) {
                stateListener.onConnectSuccess();
            }
        }
    }

    /**
     * 连接失败
     */
    public static void onConnectFail() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener stateListener : connectStateListenerSet) {
                stateListener.onConnectFail();
            }
        }
    }

    /**
     * 断开连接
     */
    public static void onDisConnected() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener stateListener : connectStateListenerSet) {
                stateListener.onDisConnected();
            }
        }
    }

}
