/*
 * Caches course data on the device in a key-value store from createKVStore. Topic details and
 * comment lists are kept as JSON strings, lesson playback positions as longs, and there is also a
 * last-played lesson per topic and two filter selections. Each topic-scoped key is a fixed prefix
 * followed by the topic id. The JSON readers give null or an empty list when the id is blank, the
 * key is absent or decoding fails. Saving progress also moves the last-played lesson, so one call
 * feeds two readers.
 */
package com.daltalix.kmp.mod_course.repository

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterGroup
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class CourseLocalRepository {
    private val localStorage: KVStore = createKVStore()
    /**
     * Unknown keys are ignored, so cached JSON with fields the bean classes don't declare still
     * decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val keyCachePsychoCourseFilterOption = "psycho_filter_option"
    private val keyCacheExerciseCourseFilterOption = "exercise_filter_option"
    private val keyCacheTopicDetailPrefix = "topic_detail_"
    private val keyLessonProgressPrefix = "course_lesson_progress_"
    private val keyLastPlayedLessonPrefix = "course_last_played_lesson_"
    private val keyCacheCommentPrefix = "topic_comments_"

    fun saveTopicCourseDetail(topicId: String, detail: TopicCourseDetail?) {
        // A blank id or a null detail writes nothing, so any earlier cached detail for that topic
        // stays.
        if (topicId.isBlank() || detail == null) return
        localStorage.putString(
            "$keyCacheTopicDetailPrefix$topicId",
            json.encodeToString(TopicCourseDetail.serializer(), detail)
        )
    }

    fun getTopicCourseDetail(topicId: String?): TopicCourseDetail? {
        if (topicId.isNullOrBlank()) return null
        val jsonStr = localStorage.getString("$keyCacheTopicDetailPrefix$topicId") ?: return null
        // A decode failure, such as cached JSON that no longer fits TopicCourseDetail, becomes
        // null, so callers see it as a cache miss.
        return runCatching {
            json.decodeFromString(TopicCourseDetail.serializer(), jsonStr)
        }.getOrNull()
    }

    fun saveLessonProgress(topicId: String, lessonId: String, progressMs: Long) {
        if (topicId.isBlank() || lessonId.isBlank()) return
        // Negative positions are stored as 0; for example, -500 is saved as 0.
        localStorage.putLong(lessonProgressKey(topicId, lessonId), progressMs.coerceAtLeast(0))
        // Only a positive position marks the lesson as last played, so saving 0 records the
        // progress but keeps the previous last-played lesson.
        if (progressMs > 0L) {
            localStorage.putString(lastPlayedLessonKey(topicId), lessonId)
        }
    }

    fun getLessonProgress(topicId: String?, lessonId: String?): Long? {
        if (topicId.isNullOrBlank() || lessonId.isNullOrBlank()) return null
        return localStorage.getLong(lessonProgressKey(topicId, lessonId))
    }

    fun getLastPlayedLessonId(topicId: String?): String? {
        if (topicId.isNullOrBlank()) return null
        return localStorage.getString(lastPlayedLessonKey(topicId))
    }

    private fun lessonProgressKey(topicId: String, lessonId: String): String {
        // For example, topic "t1" and lesson "l2" give "course_lesson_progress_t1_l2".
        return "$keyLessonProgressPrefix${topicId}_$lessonId"
    }

    private fun lastPlayedLessonKey(topicId: String): String {
        return "$keyLastPlayedLessonPrefix$topicId"
    }

    fun saveTopicComments(topicId: String, comments: List<DynamicsComments>?) {
        // An empty list writes nothing, so an earlier non-empty cache survives a fetch that
        // returned no comments.
        if (topicId.isBlank() || comments.isNullOrEmpty()) return
        localStorage.putString(
            "$keyCacheCommentPrefix$topicId",
            json.encodeToString(ListSerializer(DynamicsComments.serializer()), comments)
        )
    }

    fun getTopicComments(topicId: String?): List<DynamicsComments> {
        if (topicId.isNullOrBlank()) return emptyList()
        val jsonStr = localStorage.getString("$keyCacheCommentPrefix$topicId") ?: return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(DynamicsComments.serializer()), jsonStr)
        }.getOrNull() ?: emptyList()
    }

    fun savePsychoFilterOption(option: ChargingCourseFilterGroup?) {
        // Unlike the other savers, a null option is written too; the nullable serializer stores it
        // as the JSON text null.
        localStorage.putString(
            keyCachePsychoCourseFilterOption,
            json.encodeToString(ChargingCourseFilterGroup.serializer().nullable, option)
        )
    }

    fun getPsychoFilterOption(): ChargingCourseFilterGroup? {
        val jsonStr = localStorage.getString(keyCachePsychoCourseFilterOption)
        return if (jsonStr.isNullOrEmpty()) {
            null
        } else {
            // A stored null text is not empty, so it reaches this decoder; the non-nullable
            // serializer rejects it and runCatching turns that into null.
            runCatching {
                json.decodeFromString(ChargingCourseFilterGroup.serializer(), jsonStr)
            }.getOrNull()
        }
    }

    fun saveExerciseFilterOption(option: ChargingCourseFilterGroup?) {
        // Uses its own key, so the exercise selection is kept apart from the psycho one.
        localStorage.putString(
            keyCacheExerciseCourseFilterOption,
            json.encodeToString(ChargingCourseFilterGroup.serializer().nullable, option)
        )
    }

    fun getExerciseFilterOption(): ChargingCourseFilterGroup? {
        val jsonStr = localStorage.getString(keyCacheExerciseCourseFilterOption)
        return if (jsonStr.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                json.decodeFromString(ChargingCourseFilterGroup.serializer(), jsonStr)
            }.getOrNull()
        }
    }
}
