/*
 * Reports the outcome of a bind, a refused bind, and a completed unbind.
 */
package com.brirolor.blelib.listener;

/**
 * 绑定结果回调
 */
public interface OnBindDeviceListener {
    void onBind(boolean success);

    void onRefuse();

    void onUnbindSuccess();
}
