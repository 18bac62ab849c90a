/*
 * Lists the user actions the home screen can send; being sealed, a `when` over HomeIntent must
 * cover every case, while actions without input are data objects and actions that need a value
 * carry it as a data class field.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.HomeTodoTask

/** 用户意图。 */
sealed interface HomeIntent {
    data object Refresh : HomeIntent
    data object HideAi : HomeIntent
    data object RetryAiInsight : HomeIntent
    data class UpdateUnreadCount(val count: Int) : HomeIntent
    data object LoadMoreArticles : HomeIntent
    data object ResumeRefresh : HomeIntent
    data object RefreshFromEvent : HomeIntent
    data class CompleteTodo(val task: HomeTodoTask) : HomeIntent
    data class OpenCourseDetail(val article: HomeRecommendArticle) : HomeIntent
    data class ConfirmRepro(val reservationId: String) : HomeIntent
    data class ConfirmMdt(val reservationId: String) : HomeIntent
}
