/*
 * Renders a homework detail page from a string state. It collects the view model's HTML flow and
 * shows a centered grey placeholder when the string is blank. Otherwise it resolves a webview
 * provider from the current Koin scope and hands it the HTML.
 */
package com.daltalix.kmp.mod_course.ui.course_homework_detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider

import org.koin.compose.currentKoinScope

/**
 * 课程作业详情页。
 * 内容为空时显示提示，否则交给 [WebviewStrContainerProvider.WebviewContainer] 展示 HTML。
 */
@Composable
fun CourseHomeworkDetailScreen(viewModel: CourseHomeworkDetailViewModel) {
    val htmlBody by viewModel.homeworkHtml.collectAsState()
    if (htmlBody.isBlank()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "暂无作业内容",
                color = Color(0xFF888888),
            )
        }
        // The early return means the Koin lookup and webview run only for non-blank HTML.
        // Whitespace-only content also counts as blank.
        return
    }
    val scope = currentKoinScope()
    // Keyed on scope, so the provider is fetched once per scope rather than on every
    // recomposition.
    val webviewProvider = remember(scope) { scope.get<WebviewStrContainerProvider>() }
    webviewProvider.WebviewContainer(htmlBody)
}
