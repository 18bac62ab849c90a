package com.daltalix.kmp.mod_psychology.ui.todo

// 待办页面的 UI 状态
data class TodoUiState(
    val contentType: TodoType = TodoType.COURSE,
    val isCompleted: Boolean = false,
    val isEmpty: Boolean = false,
    val imageUrl: String = "", // 封面图或头像
    val videoDuration: String = "", // 视频时长/时间
    val speaker: String = "", // 讲师或课程名称

    val lessonCount: Int = 0, // 课程包含的子课程数量

    // 需要完成内容
    val todoTitle: String = "",
    val todoContent: String = ""
)
