/*
 * Keeps one recorder engine per manager and mirrors each recording's state flow into recordState
 * on the main dispatcher. getAudioRecorderManager hands out a file-private singleton. It is
 * created lazily, reset to Idle on every fetch, and dropped when that instance is destroyed.
 */
package com.daltalix.kmp.lib.voice

import com.daltalix.kmp.lib.voice.record.abstraction.IAudioRecorder
import com.daltalix.kmp.lib.voice.record.bean.AudioRecorderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * 录音管理器
 */
class AudioRecorderManager(private var activeEngine: IAudioRecorder) {
    
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val _recordState = MutableStateFlow<AudioRecorderState>(AudioRecorderState.Idle)
    val recordState: StateFlow<AudioRecorderState> = _recordState.asStateFlow()
    
    /**
     * The old engine is destroyed before the swap, so it must not be used again.
     */
    fun switchEngine(newEngine: IAudioRecorder) {
        this.activeEngine.destroy()
        this.activeEngine = newEngine
    }
    
    /**
     * 开始录音，可选自定义文件名
     */
    fun start(fileName: String? = null) {
        // Each call launches a collection in managerScope. States from it overwrite recordState
        // until the flow ends or the scope is cancelled.
        activeEngine.startRecording(fileName)
            .onEach { state -> _recordState.value = state }
            .launchIn(managerScope)
    }
    
    fun stop() = activeEngine.stopRecording()
    
    fun destroy() {
        activeEngine.destroy()
        managerScope.cancel()
        // The singleton is cleared only when it is this instance, so destroying another manager
        // leaves the shared one in place.
        if (manager === this) manager = null
    }
    
    /**
     * 清除缓存
     */
    fun clearCache() {
        stop()
        // 重置瞬态：调用完后立刻赋值 Idle，不等录音线程真正停止
        _recordState.update { state ->
            when (state) {
                else -> AudioRecorderState.Idle
            }
        }
    }
}

private var manager: AudioRecorderManager? = null

fun getAudioRecorderManager(): AudioRecorderManager {
    if (manager == null) {
        manager = AudioRecorderManager(createDefaultAudioRecorder())
    }
    manager!!.clearCache()
    return manager!!
}
