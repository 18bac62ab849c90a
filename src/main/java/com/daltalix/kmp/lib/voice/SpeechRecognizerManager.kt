/*
 * Runs one speech recognition session at a time and publishes its states to speechState on the
 * main dispatcher. Each start cancels the previous collection and tags the new one with a
 * generation number, so only the latest session writes state. clearCache raises that number to
 * silence late emissions. The stopped flag lets stop call stopListening at most once per start.
 * getSpeechRecognizeManager hands out a lazily created singleton that clearCache resets on every
 * fetch.
 */
package com.daltalix.kmp.lib.voice

import com.daltalix.kmp.lib.voice.speech.abstraction.ISpeechRecognizer
import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * 语音识别管理者
 */
class SpeechRecognizerManager(private var activeEngine: ISpeechRecognizer) {
    
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val _speechState = MutableStateFlow<SpeechRecognizerState>(SpeechRecognizerState.Idle)
    val speechState: StateFlow<SpeechRecognizerState> = _speechState.asStateFlow()
    private var recognitionJob: Job? = null
    private var generation = 0
    private var stopped = true
    
    fun switchEngine(newEngine: ISpeechRecognizer) {
        this.activeEngine.destroy()
        this.activeEngine = newEngine
    }
    
    fun start(languageCode: String = "zh-CN") {
        stopped = false
        recognitionJob?.cancel()
        recognitionJob = null
        // Example: generation 0 becomes gen 1 here. If clearCache then raises generation to 2, any
        // states still arriving from gen 1 are ignored.
        val gen = ++generation
        recognitionJob = flow {
            // stopped is read only when collection begins, after dispatch to Main, so a stop made
            // before then skips startListening entirely.
            if (!stopped) emitAll(activeEngine.startListening(languageCode))
        }
            .onEach { state ->
                // 更新状态
                if (gen == generation) {// 只匹配最新一次的状态
                    _speechState.value = state
                }
            }
            .launchIn(managerScope)
    }
    
    fun stop() {
        // Repeated calls, or a call with no start pending, do nothing.
        if (stopped) return
        stopped = true
        activeEngine.stopListening()
    }
    
    fun destroy() {
        activeEngine.destroy()
        managerScope.cancel()
        if (manager === this) manager = null
    }
    
    /**
     * 清除缓存
     */
    fun clearCache() {
        stop()
        recognitionJob?.cancel()
        recognitionJob = null
        generation++
        // 重置瞬态：不论当前状态，直接赋 Idle
        _speechState.update { state ->
            when (state) {
                else -> SpeechRecognizerState.Idle
            }
        }
    }
}

private var manager: SpeechRecognizerManager? = null

fun getSpeechRecognizeManager(): SpeechRecognizerManager {
    if (manager == null) {
        manager = SpeechRecognizerManager(createDefaultSpeechRecognizer())
    }
    manager!!.clearCache()
    return manager!!
}
