package com.daltalix.kmp.ai.ui.dialog

import com.daltalix.kmp.lib.voice.AudioRecorderManager
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.PermissionRequester

/**
 * 请求录音权限并根据结果启动录音
 *
 * @param micRequester 麦克风权限请求器
 * @param uiState UI 状态
 * @param recorderManager 录音管理器
 * @param outputPath 输出路径
 */
internal suspend fun requestMicAndStartRecording(
    micRequester: PermissionRequester,
    uiState: EmotionPanelDialogUiState,
    recorderManager: AudioRecorderManager,
    outputPath: String?
) {
    val result = micRequester.request()
    // Any result other than Granted leaves the panel state unchanged and does not start recording.
    if (result == PermissionRequestResult.Granted) {
        // The state changes before start() is called.
        uiState.panelState = PanelState.Recording
        recorderManager.start(outputPath)
    }
}
