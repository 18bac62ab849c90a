package com.daltalix.kmp.ai.ui.dialog

/**
 * 情绪面板状态枚举
 * 用于定义面板的不同交互状态
 */
enum class PanelState {
    // 初始态
    Idle,

    // 录音中
    Recording,

    // 处理中
    Processing
}
