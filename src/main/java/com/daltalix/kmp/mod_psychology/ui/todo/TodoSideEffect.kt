package com.daltalix.kmp.mod_psychology.ui.todo

/**
 * 待办模块 副作用 (SideEffect)
 */
sealed interface TodoSideEffect {
    /**
     * 显示Toast消息
     */
    data class ShowToast(val message: String) : TodoSideEffect


    /**
     * 跳转课程详情页
     */
    data class NavigateToCourseDetail(val courseId: String, val courseName: String) :
        TodoSideEffect
}
