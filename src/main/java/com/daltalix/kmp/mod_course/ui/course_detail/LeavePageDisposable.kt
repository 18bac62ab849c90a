/*
 * Returned from a DisposableEffect, so leaving composition sends CourseDetailIntent.LeavePage to
 * the view model.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import androidx.compose.runtime.DisposableEffectResult

internal class LeavePageDisposable(
    private val viewModel: CourseDetailViewModule
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onIntent(CourseDetailIntent.LeavePage)
    }
}
