/*
 * Holds homework HTML for the detail screen. It starts as an empty string, so the screen shows its
 * placeholder until initData replaces it with the stored value.
 */
package com.daltalix.kmp.mod_course.ui.course_homework_detail

import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.net.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 课程作业详情：从 KV 存储读取作业 HTML 内容。
 */
class CourseHomeworkDetailViewModel : BaseViewModel() {

    private val _homeworkHtml = MutableStateFlow("")
    val homeworkHtml: StateFlow<String> = _homeworkHtml.asStateFlow()

    fun initData() {
        // A null result becomes an empty string, which the screen treats as no content.
        _homeworkHtml.value =
            createKVStore().getString("storage_key_course_homework_html_content").orEmpty()
    }
}
