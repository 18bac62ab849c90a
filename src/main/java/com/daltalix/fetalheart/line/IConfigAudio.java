/*
 * Mp3Recorder calls this after any SCO setup and before it measures the buffer size.
 */
package com.daltalix.fetalheart.line;

import android.media.AudioManager;

/**
 * 音频采集设置回调：开始采集前调用，可在此设置音频路由等
 */
public interface IConfigAudio {
    void onConfigAudio(AudioManager audioManager);
}
