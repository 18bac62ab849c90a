/*
 * Caches sport-module data in a key-value store as JSON strings made with kotlinx.serialization.
 * Each save method encodes its value and writes it under a fixed key or a prefix plus an id, and
 * the matching get method reads that key and decodes it. A get finds nothing until the matching
 * save has run with the same key parts. Missing keys and strings that fail to decode come back as
 * null or an empty list, never as an exception.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.mod_sport.bean.SportLessonItemBean
import com.daltalix.kmp.mod_sport.bean.SportTypeItem
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseCalendarModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseDayModel
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseMonthSummaryModel
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class SportLocalRepository {
    val localStorage: KVStore = createKVStore()
    /**
     * Ignoring unknown keys lets cached JSON that carries fields the current bean classes lack
     * still decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    val KEY_HAS_SPORT_PLAN = "has_sport_plan"
    val KEY_CACHE_CHARGING_COURSE_LIST = "charging_lesson_list"
    private val KEY_CACHE_TOPIC_DETAIL_PREFIX = "topic_detail_"
    private val KEY_CACHE_COMMENT_PREFIX = "topic_comments_"
    private val KEY_CACHE_MONTH_SUMMARY = "sport_month_summary"
    private val KEY_CACHE_CALENDAR_PREFIX = "sport_calendar_"
    private val KEY_CACHE_DAY_VIEW_PREFIX = "sport_day_view_"
    private val KEY_CACHE_SPORT_TYPES = "sport_types"

    /**
     * 保存是否有定制运动计划的判断
     */
    fun saveHasSportPlan(hasSportPlan: Boolean) {
        localStorage.putBoolean(KEY_HAS_SPORT_PLAN, hasSportPlan)
    }

    /**
     * False is passed as the default for when the key has not been saved.
     */
    fun getHasSportPlan(): Boolean? {
        return localStorage.getBoolean(KEY_HAS_SPORT_PLAN, false)
    }

    /**
     * The nullable serializer writes a null list as the JSON literal null, so saving null replaces
     * whatever list was cached before.
     */
    fun saveSportLessonList(list: List<SportLessonItemBean>?) {
        localStorage.putString(KEY_CACHE_CHARGING_COURSE_LIST, serializeSportCourseList(list))
    }

    /**
     * A cached null is decoded with the non-nullable serializer in deserializeSportCourseList,
     * which throws, so getOrNull turns it into null and this returns an empty list. A cached empty
     * list also ends up as an empty list.
     */
    fun getSportLessonList(): List<SportLessonItemBean> {
        val raw = localStorage.getString(KEY_CACHE_CHARGING_COURSE_LIST)
        if (!raw.isNullOrEmpty()) {
            val list = deserializeSportCourseList(raw)
            if (!list.isNullOrEmpty()) return list
        }
        return emptyList()
    }

    private fun serializeSportCourseList(list: List<SportLessonItemBean>?): String {
        return json.encodeToString(ListSerializer(SportLessonItemBean.serializer()).nullable, list)
    }

    /**
     * runCatching catches any decode exception, so malformed or outdated JSON reads as null rather
     * than crashing the caller.
     */
    private fun deserializeSportCourseList(raw: String?): List<SportLessonItemBean>? {
        if (raw == null) return null
        return runCatching {
            json.decodeFromString(ListSerializer(SportLessonItemBean.serializer()), raw)
        }.getOrNull()
    }

    fun saveTopicCourseDetail(topicId: String, detail: TopicCourseDetail?) {
        // A blank id or null detail skips the write, so any detail cached earlier for that topic
        // stays in place.
        if (topicId.isBlank() || detail == null) return
        localStorage.putString(
            KEY_CACHE_TOPIC_DETAIL_PREFIX + topicId,
            json.encodeToString(TopicCourseDetail.serializer(), detail)
        )
    }

    fun getTopicCourseDetail(topicId: String?): TopicCourseDetail? {
        if (topicId.isNullOrBlank()) return null
        val raw = localStorage.getString(KEY_CACHE_TOPIC_DETAIL_PREFIX + topicId) ?: return null
        return runCatching {
            json.decodeFromString(TopicCourseDetail.serializer(), raw)
        }.getOrNull()
    }

    fun saveTopicComments(topicId: String, comments: List<DynamicsComments>?) {
        // Null or empty comment lists are not written, so an earlier non-empty list for the topic
        // is kept rather than cleared.
        if (topicId.isBlank() || comments == null || comments.isEmpty()) {
            return
        }

        localStorage.putString(
            KEY_CACHE_COMMENT_PREFIX + topicId,
            json.encodeToString(ListSerializer(DynamicsComments.serializer()), comments)
        )
    }

    fun getTopicComments(topicId: String?): List<DynamicsComments> {
        if (topicId.isNullOrBlank()) return emptyList()
        val raw =
            localStorage.getString(KEY_CACHE_COMMENT_PREFIX + topicId) ?: return emptyList()
        return runCatching {
            // orEmpty turns both a failed decode and a decoded null into an empty list.
            json.decodeFromString(ListSerializer(DynamicsComments.serializer()), raw)
        }.getOrNull().orEmpty()
    }

    fun saveMonthSummary(data: ExerciseMonthSummaryModel?) {
        // All month summaries share one key, so each save overwrites the previous one and null
        // leaves it unchanged.
        if (data == null) return
        localStorage.putString(
            KEY_CACHE_MONTH_SUMMARY,
            json.encodeToString(ExerciseMonthSummaryModel.serializer(), data)
        )
    }

    fun getMonthSummary(): ExerciseMonthSummaryModel? {
        val raw = localStorage.getString(KEY_CACHE_MONTH_SUMMARY) ?: return null
        return runCatching {
            json.decodeFromString(ExerciseMonthSummaryModel.serializer(), raw)
        }.getOrNull()
    }

    fun saveCalendar(
        startDate: String?,
        endDate: String?,
        viewType: String,
        data: ExerciseCalendarModel?
    ) {
        if (data == null) return
        // Null dates become empty text, so startDate null, endDate "E" and viewType "month" give
        // the prefix followed by "_E_month". getCalendar must build the key the same way for a
        // cached value to be found.
        val key = KEY_CACHE_CALENDAR_PREFIX + "${startDate.orEmpty()}_${endDate.orEmpty()}_$viewType"
        localStorage.putString(
            key,
            json.encodeToString(ExerciseCalendarModel.serializer(), data)
        )
    }

    fun getCalendar(
        startDate: String?,
        endDate: String?,
        viewType: String
    ): ExerciseCalendarModel? {
        val key = KEY_CACHE_CALENDAR_PREFIX + "${startDate.orEmpty()}_${endDate.orEmpty()}_$viewType"
        val raw = localStorage.getString(key) ?: return null
        return runCatching {
            json.decodeFromString(ExerciseCalendarModel.serializer(), raw)
        }.getOrNull()
    }

    fun saveDayView(selectedDate: String?, data: ExerciseDayModel?) {
        // Both a blank date and null data skip the write, since the date is the only part of the
        // key.
        if (selectedDate.isNullOrBlank() || data == null) return
        localStorage.putString(
            KEY_CACHE_DAY_VIEW_PREFIX + selectedDate,
            json.encodeToString(ExerciseDayModel.serializer(), data)
        )
    }

    fun getDayView(selectedDate: String?): ExerciseDayModel? {
        if (selectedDate.isNullOrBlank()) return null
        val raw = localStorage.getString(KEY_CACHE_DAY_VIEW_PREFIX + selectedDate) ?: return null
        return runCatching {
            json.decodeFromString(ExerciseDayModel.serializer(), raw)
        }.getOrNull()
    }

    fun saveSportTypeList(list: List<SportTypeItem>?) {
        // An empty or null list skips the write, so the last non-empty list stays cached.
        if (list.isNullOrEmpty()) return
        localStorage.putString(
            KEY_CACHE_SPORT_TYPES,
            json.encodeToString(ListSerializer(SportTypeItem.serializer()), list)
        )
    }

    /**
     * A missing key or a string that fails to decode both give an empty list.
     */
    fun getSportTypeList(): List<SportTypeItem> {
        val raw = localStorage.getString(KEY_CACHE_SPORT_TYPES) ?: return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(SportTypeItem.serializer()), raw)
        }.getOrNull().orEmpty()
    }
}
