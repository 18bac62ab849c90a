/*
 * Has one abstract method, so a caller may pass a lambda or a method reference.
 */
package com.daltalix.fetalheart;

/**
 * 录音结束回调，回传录音文件路径
 */
public interface FinishCallback {
    void onFinish(String filePath);
}
