/*
 * Runs one speech recognition session at a time for whichever page uses voice input. startAsr
 * obtains a recognizer, collects its state flow on the main thread, forwards final text and errors
 * to the listeners, and then starts listening. The listeners, the recognizer and the collecting
 * job are shared state of this singleton. init must therefore run before setOnFinalResult and
 * setOnError, because it clears them.
 */
package com.daltalix.common.helper

import android.app.Activity
import com.daltalix.kmp.lib.voice.SpeechRecognizerManager
import com.daltalix.kmp.lib.voice.getSpeechRecognizeManager
import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 语音输入：按住说话开始识别，松开后回调最终文字，出错时回调错误码与信息
 */
object VoiceSDK {

    private var onFinalResult: ((String) -> Unit)? = null
    private var onError: ((Int, String) -> Unit)? = null
    private var manager: SpeechRecognizerManager? = null
    private var stateJob: Job? = null

    /** Forgets the listeners of the page that used voice input before. */
    fun init() {
        release()
    }

    fun setOnFinalResult(listener: (String) -> Unit) {
        onFinalResult = listener
    }

    fun setOnError(listener: (code: Int, msg: String) -> Unit) {
        onError = listener
    }

    fun startAsr(activity: Activity) {
        val recognizer = getSpeechRecognizeManager()
        manager = recognizer
        stateJob?.cancel()
        // Any earlier collector is cancelled first, so a previous session's states cannot reach
        // the current listeners. A fresh MainScope is created on every call.
        stateJob = MainScope().launch {
            recognizer.speechState.collect { state ->
                when (state) {
                    is SpeechRecognizerState.FinalResult -> onFinalResult?.invoke(state.text)
                    is SpeechRecognizerState.Error -> onError?.invoke(state.code, state.message)
                    else -> {}
                }
            }
        }
        recognizer.start()
    }

    /** Stops listening; the final result still arrives. */
    fun stopAsr() {
        manager?.stop()
    }

    /** Stops listening and drops what was heard. */
    fun cancelAsr() {
        // Cancelling collection before clearing means no FinalResult reaches the listener for the
        // discarded speech.
        stateJob?.cancel()
        manager?.clearCache()
    }

    fun release() {
        // The job is cancelled before stop, so states emitted while stopping are not delivered to
        // listeners that are about to be cleared.
        stateJob?.cancel()
        stateJob = null
        manager?.stop()
        manager = null
        onFinalResult = null
        onError = null
    }
}
