/*
 * Opens a course detail screen for a search result by starting KMPMainActivity with a route string
 * that carries the result's id as topicId. The caller passes an already fetched TopicCourseDetail,
 * which may be null, and its course type picks the route.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import android.content.Context
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.BaseGlobalSearchResultData
import com.daltalix.kmp.overseas.KMPMainActivity

class GlobalSearchViewModelOnVideoResultItemClickOpenDetail(
    private val data: BaseGlobalSearchResultData,
    private val context: Context
) {
    /**
     * A null detail falls back to the regular route. For example, courseType 2 gives
     * route.ExerciseCourseDetails?topicId=<id>, while courseType 1 or a null detail gives
     * route.CourseDetails?topicId=<id>. A null id is written into the string as the text null.
     */
    fun open(detail: TopicCourseDetail?) {
        // Course type 2 opens the exercise course page, everything else the regular course page
        if (detail != null && detail.courseType == 2) {
            "route.ExerciseCourseDetails?topicId=${data.id}".let { path ->
                KMPMainActivity.start(context, path)
            }
        } else {
            "route.CourseDetails?topicId=${data.id}".let { path ->
                KMPMainActivity.start(context, path)
            }
        }
    }
}
