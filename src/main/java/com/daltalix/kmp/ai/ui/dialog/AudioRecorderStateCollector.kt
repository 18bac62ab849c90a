/*
 * Reacts to recorder state updates for the emotion panel. A finished recording of at least 15
 * seconds moves the panel to Processing and passes the bytes and duration to onRecordSuccess. A
 * short recording or an error shows a toast, returns the panel to Idle and clears the recorder
 * cache, and every other state is ignored.
 */
package com.daltalix.kmp.ai.ui.dialog

import com.daltalix.kmp.lib.voice.AudioRecorderManager
import com.daltalix.kmp.lib.voice.record.bean.AudioRecorderState
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

/**
 * 录音状态收集器
 * 专门用于处理 AudioRecorderState 的状态流转逻辑
 */
internal class AudioRecorderStateCollector<T>(
    private val uiState: EmotionPanelDialogUiState,
    private val onRecordSuccess: (ByteArray, Int) -> Unit,
    private val recorderManager: AudioRecorderManager,
) : FlowCollector<AudioRecorderState> {

    override suspend fun emit(state: AudioRecorderState) {
        when (state) {
            is AudioRecorderState.Finished -> {
                // The duration comes from the shared UI state, not from the Finished event, so the
                // check uses whatever recordSeconds holds when Finished arrives: 14 is rejected,
                // 15 accepted.
                if (uiState.recordSeconds >= 15) {
                    // 录音成功，切换到处理态并触发回调
                    uiState.panelState = PanelState.Processing
                    onRecordSuccess(state.fileData, uiState.recordSeconds)
                } else {
                    // 录音时长不足
                    toast(message = "录音需满15秒才能保存分析哦~")
                    // 强制回到初始态
                    uiState.panelState = PanelState.Idle
                    // 清理
                    recorderManager.clearCache()
                }
            }

            is AudioRecorderState.Error -> {
                toast(message = state.message)
                uiState.panelState = PanelState.Idle
                recorderManager.clearCache()
            }

            else -> {
                // 其他状态此处不需要处理
            }
        }
    }
}
