/*
 * A single callback for the outcome of every setting command, told apart by key.
 */
package com.brirolor.blelib.listener;

/**
 * 设置结果回调，key 见 SetCallbackStatus
 */
public interface OnSettingResultListener {
    void onSettingResult(int key, int result);
}
