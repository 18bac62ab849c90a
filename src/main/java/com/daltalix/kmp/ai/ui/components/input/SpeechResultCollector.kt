/*
 * Consumes recognizer states. A non-blank final transcript is forwarded to onInputResults unless
 * cancelSpeech is set, and errors are shown as a toast. All other states are ignored.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.runtime.MutableState
import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音识别状态收集器：当识别最终结果到来时，
 * 根据取消标志决定是回传结果还是丢弃结果。
 */
internal class SpeechResultCollector(
    private val onInputResults: (String) -> Unit,
    private val cancelSpeech: MutableState<Boolean>
) : FlowCollector<SpeechRecognizerState> {

    override suspend fun emit(value: SpeechRecognizerState) {
        when (value) {
            is SpeechRecognizerState.FinalResult -> {
                // When cancelSpeech is true, the transcript is only logged and never delivered.
                if (cancelSpeech.value) {
                    Logger.e("AISpeechView", "语音识别已取消，丢弃结果：${value.text}")
                } else {
                    Logger.e("AISpeechView", "语音识别，FinalResult：${value.text}")
                    // A blank transcript shows a hint toast instead of calling onInputResults.
                    if (value.text.isNotBlank()) {
                        onInputResults(value.text)
                    }else{
                        toast("你好像没说话哦")
                    }
                }
                // The flag is reset after every final result, cancelled or not, so one cancel
                // discards exactly one result.
                cancelSpeech.value = false
            }

            is SpeechRecognizerState.Error -> {
                Logger.e("AISpeechView", "语音识别错误：${value.message}")
                // The recognizer's message is shown to the user as is.
                toast(value.message)
            }

            else -> Unit
        }
    }
}
