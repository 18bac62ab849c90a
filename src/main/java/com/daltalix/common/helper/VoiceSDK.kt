package com.daltalix.common.helper

import android.app.Activity
import com.daltalix.common.base.BaseApplication
import com.daltalix.kmp.lib.voice.SpeechRecognizerManager
import com.daltalix.kmp.lib.voice.createDefaultSpeechRecognizer
import com.daltalix.kmp.lib.voice.initKmpVoiceLib
import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 语音输入（AI 助手的按住说话）: the recognizer of kmp.lib.voice behind one object. The final text
 * and errors reach the listeners set here, on the main thread.
 */
object VoiceSDK {

    private var manager: SpeechRecognizerManager? = null
    private var watching: Job? = null
    private var onFinalResult: ((String) -> Unit)? = null
    private var onError: ((Int, String) -> Unit)? = null

    /** Readies the recognizer; calling it again keeps the one there is. */
    fun init() {
        if (manager != null) return
        initKmpVoiceLib(BaseApplication.instance)
        val created = SpeechRecognizerManager(createDefaultSpeechRecognizer())
        manager = created
        watching = MainScope().launch {
            created.speechState.collect { state ->
                when (state) {
                    is SpeechRecognizerState.FinalResult -> onFinalResult?.invoke(state.text)
                    is SpeechRecognizerState.Error -> onError?.invoke(state.code, state.message)
                    else -> Unit
                }
            }
        }
    }

    fun setOnFinalResult(listener: (String) -> Unit) {
        onFinalResult = listener
    }

    fun setOnError(listener: (code: Int, msg: String) -> Unit) {
        onError = listener
    }

    /** Starts listening (the caller has the microphone permission). */
    fun startAsr(activity: Activity) {
        init()
        manager?.start()
    }

    /** Stops listening; the text heard so far comes as the final result. */
    fun stopAsr() {
        manager?.stop()
    }

    /** Stops listening and drops what was heard. */
    fun cancelAsr() {
        manager?.clearCache()
    }

    fun release() {
        watching?.cancel()
        watching = null
        manager?.destroy()
        manager = null
    }
}
