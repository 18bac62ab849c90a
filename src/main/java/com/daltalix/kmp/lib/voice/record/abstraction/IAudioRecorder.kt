package com.daltalix.kmp.lib.voice.record.abstraction

import com.daltalix.kmp.lib.voice.record.bean.AudioRecorderState
import kotlinx.coroutines.flow.Flow

/**
 * 通用语音录音抽象接口
 */
interface IAudioRecorder {
    /**
     * 开始录音
     * @param fileName 录音文件名(可选)，如果不传则自动生成唯一名字
     * @return 返回录音状态流(Flow)，监听录音音量变换(dB)以及结束信息
     */
    fun startRecording(fileName: String? = null): Flow<AudioRecorderState>

    /**
     * 停止录音
     */
    fun stopRecording()

    /**
     * 释放资源
     */
    fun destroy()
}
