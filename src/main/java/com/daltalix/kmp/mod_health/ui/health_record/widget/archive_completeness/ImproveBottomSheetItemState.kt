/*
 * One row of the improve-archive list; its status and action text both follow isComplete.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

/**
 * 完善健康档案列表项状态
 */
data class ImproveBottomSheetItemState(
    val tag: String,
    val title: String,
    val subtitle: String,
    val score: Int?,
    val maxScore: Int?,
) {
    // 是否完善 (满分才算完成)
    val isComplete: Boolean get() = score != null && maxScore != null && score >= maxScore

    /**
     * For example, score 3 with maxScore 5 yields 待完善, a null score also yields 待完善, and 5 of 5
     * yields null.
     */
    val status: String? get() = when {
        isComplete -> null
        else -> "待完善"
    }

    val actionText: String get() = when {
        isComplete -> "去更新"
        else -> "去完善"
    }
}
