/*
 * Keeps the panel state and the recorded seconds in Compose state objects behind plain properties,
 * so any write, from the collector or the disposer, recomposes the readers. reset returns both to
 * Idle and zero.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * 情绪面板 UI 状态封装类
 *
 * 用于管理面板的状态切换和录音时长
 */
class EmotionPanelDialogUiState(
    initialPanelState: PanelState = PanelState.Idle,
    initialRecordSeconds: Int = 0,
) {
    /**
     * 面板状态
     */
    private val _panelState = mutableStateOf(initialPanelState)
    var panelState: PanelState
        get() = _panelState.value
        set(value) {
            _panelState.value = value
        }

    /**
     * 录音时长（秒）
     */
    private val _recordSeconds = mutableIntStateOf(initialRecordSeconds)
    var recordSeconds: Int
        get() = _recordSeconds.intValue
        set(value) {
            _recordSeconds.intValue = value
        }

    /**
     * 重置状态
     */
    fun reset() {
        // These are the same end values RecordingDisposer sets, but reset does not stop the
        // recorder.
        panelState = PanelState.Idle
        recordSeconds = 0
    }
}
