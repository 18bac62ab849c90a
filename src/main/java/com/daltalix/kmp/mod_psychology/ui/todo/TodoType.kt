package com.daltalix.kmp.mod_psychology.ui.todo

enum class TodoType {
    MICRO_PRACTICE, // 小练习
    COURSE          // 课程
}
