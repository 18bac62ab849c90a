/*
 * Opens a course detail screen for a recommended knowledge item, passing the item's id as topicId.
 * Data must be a RecommendUiState.RecommendKnowledge, or the cast throws.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import android.content.Context
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState
import com.daltalix.kmp.overseas.KMPMainActivity

private class RecommendDetailOpen(
    private val data: Any?,
    private val context: Context
) {
    operator fun invoke(detail: TopicCourseDetail?) {
        // Course type 2 goes to the exercise course page; a null detail or any other type goes to
        // the plain course page.
        if (detail != null && detail.courseType != null && detail.courseType == 2) {
            KMPMainActivity.start(context, "route.ExerciseCourseDetails?topicId=${((data) as RecommendUiState.RecommendKnowledge).id}")
        } else {
            KMPMainActivity.start(context, "route.CourseDetails?topicId=${((data) as RecommendUiState.RecommendKnowledge).id}")
        }
    }
}
