package com.daltalix.kmp.mod.ovulation.ui.screen

/**
 * Declaration order sets each step's ordinal, so reordering changes ordinal values.
 */
enum class AddStripStep {
    CAMERA,        // 相机界面
    CROP_CONFIRM,  // 校准确认框
    ANALYZING,     // 视觉分析中
    RESULT_PAGE    // 分析结果展示
}
