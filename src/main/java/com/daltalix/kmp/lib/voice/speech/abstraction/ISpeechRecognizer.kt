package com.daltalix.kmp.lib.voice.speech.abstraction

import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import kotlinx.coroutines.flow.Flow

/**
 * 通用语音识别抽象接口
 */
interface ISpeechRecognizer {
    /**
     * 开始识别
     * @param languageCode 语言代码，如 zh-CN
     * @return 识别状态流，给出最终结果或错误后结束
     */
    fun startListening(languageCode: String): Flow<SpeechRecognizerState>

    /**
     * 停止收音
     */
    fun stopListening()

    /**
     * 释放资源
     */
    fun destroy()
}
