/*
 * Lists the course detail tabs, each carrying a display title string.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 课程详情页的 Tab 类型枚举
 */
enum class CourseTabType(val title: String) {
    INTRODUCTION("简介"),
    CONTENTS("目录"),
    HOMEWORK("作业"),
    FAQ("答疑"),
    COMMENT("留言")
}
