package com.daltalix.kmp.ai.ui.dialog

/**
 * 微练习详情弹窗内容：标题与练习正文（HTML 文本）。
 */
data class MicroExerciseDetailDialogUiState(
    val title: String,
    val content: String,
)
