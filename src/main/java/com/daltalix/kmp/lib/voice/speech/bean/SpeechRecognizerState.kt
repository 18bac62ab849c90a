/*
 * Models a recognition session's states: idle, listening, partial text, final text, or an error
 * carrying a code and message.
 */
package com.daltalix.kmp.lib.voice.speech.bean

/**
 * 语音识别实时状态
 */
sealed class SpeechRecognizerState {
    object Idle : SpeechRecognizerState()
    object Listening : SpeechRecognizerState() // 开始说话
    data class PartialResult(val text: String) : SpeechRecognizerState() // 中间结果
    data class FinalResult(val text: String) : SpeechRecognizerState() // 最终结果
    data class Error(val code: Int, val message: String) : SpeechRecognizerState() // 错误
}
