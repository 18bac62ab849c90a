/*
 * Shows homework entries passed in through the fragment arguments and opens a tapped entry's URL
 * in a web view activity. initViewModel hands the "homework" list to the view model, and
 * ComposeApp renders that view model's UI state, so initViewModel must run before ComposeApp reads
 * mViewModel.
 */
package com.daltalix.fhrinstruments.main.task

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.main.task.ui.screen.CourseWorkScreen
import com.daltalix.fhrinstruments.main.task.viewmodel.CourseWorkViewModel

/**
 * 课程作业页面
 *
 * 展示课程作业列表，点击作业打开作业详情 WebView 页面
 */
class CourseWorkFragment : BaseComposeFragment() {

    /**
     * Reading this lateinit field before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: CourseWorkViewModel

    override fun initViewModel() {
        // 创建 ViewModel
        mViewModel = ViewModelProvider(this).get(CourseWorkViewModel::class.java)

        // 从 Bundle 获取作业数据
        val homeworkList = arguments?.getParcelableArrayList<com.daltalix.fhrinstruments.data.Homework>(
            "homework"
        ) ?: listOf()
        // A missing argument bundle or key falls back to an empty list, so initData always
        // receives a non-null list.
        mViewModel.initData(homeworkList)
    }

    @Composable
    override fun ComposeApp() {
        // Collection stops while the lifecycle is below STARTED, so state changes in the
        // background only take effect on return.
        val uiState by mViewModel.uiState.collectAsStateWithLifecycle()

        CourseWorkScreen(
            uiState = uiState,
            onWorkClick = { work ->
                // 跳转到 WebView 显示作业详情
                context?.let {
                    // The context is null once the fragment is detached, and a click is then
                    // ignored.
                    com.daltalix.common.web.newweb.WebViewActivity.start(
                        it,
                        NavigateBean(
                            url = work.url,
                            extras = mapOf("title" to "\u4f5c\u4e1a\u8be6\u60c5")
                        )
                    )
                }
            }
        )
    }
}
