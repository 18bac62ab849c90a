package com.daltalix.kmp.mod_psychology.ui.todo

/**
 * 待办模块 Intent（用户意图）
 */
sealed interface TodoIntent {
    /**
     * 观看课程
     */
    data object PlayCourse : TodoIntent

    /**
     * 完成待办
     */
    data object CompleteTodo : TodoIntent

    /**
     * 切换类型
     */
    data object ToggleType : TodoIntent
}
