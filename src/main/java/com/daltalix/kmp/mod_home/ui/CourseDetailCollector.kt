/*
 * Turns the course detail result for a chosen recommended article into a one-shot effect on the
 * view model's _effect channel. Success or cached data navigates to a detail page, and an error
 * shows a toast.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.TopicCourseDetailBean
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class CourseDetailCollector(private val viewModel: HomeViewModel,private val article: HomeRecommendArticle) : FlowCollector<ApiResult<TopicCourseDetailBean?>> {
    override suspend fun emit(value: ApiResult<TopicCourseDetailBean?>) {
        when (value) {
            is ApiResult.Success, is ApiResult.Cache -> {
                val data = value.data
                // courseType 2 picks the exercise page. Any other type, or null data, goes to the
                // plain detail page.
                val route = if (data?.courseType == 2) {
                    "knowledge_course_detail_exercise"
                } else {
                    "knowledge_course_detail"
                }
                // The params come from the article, not from the fetched detail, so only the route
                // depends on the response.
                viewModel._effect.send(
                    HomeEffect.NavigateWithParams(
                        page = route,
                        params = mapOf(
                            "topicId" to article.id,
                            "topicName" to article.title,
                        ),
                    ),
                )
            }

            is ApiResult.Error -> {
                // A null error message falls back to a fixed failure text.
                viewModel._effect.send(
                    HomeEffect.ShowToast(value.message ?: "课程信息加载失败"),
                )
            }
        }
    }
}
