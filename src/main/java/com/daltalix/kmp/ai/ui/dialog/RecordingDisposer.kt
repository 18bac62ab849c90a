package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.runtime.DisposableEffectResult

import com.daltalix.kmp.lib.voice.AudioRecorderManager

/**
 * 录音资源释放器
 *
 * 用于在对话框不可见时执行清理动作，通常作为 DisposableEffectResult 返回给 DisposableEffect。
 *
 * @param visible 当前对话框是否可见
 * @param recorderManager 录音管理器
 * @param uiState UI 状态
 */
class RecordingDisposer(
    private val visible: Boolean,
    private val recorderManager: AudioRecorderManager,
    private val uiState: EmotionPanelDialogUiState
) : DisposableEffectResult {
    override fun dispose() {
        // visible is the value captured when this result was created. If it was true, dispose does
        // nothing.
        if (!visible) {
            // The recorder is stopped before its cache is cleared.
            recorderManager.stop()
            recorderManager.clearCache()
            uiState.panelState = PanelState.Idle
            uiState.recordSeconds = 0
        }
    }
}
