/*
 * Caches video visit and appointment lists per user as JSON strings in a key-value store, under
 * keys built from a fixed prefix plus the userId. Reads decode with a lenient Json that ignores
 * unknown keys. Decode and write failures are swallowed, so callers get null or a no-op instead of
 * an exception.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.mod_mine.bean.ReservationInfoItem
import com.daltalix.kmp.mod_mine.bean.ReservationRecordItem
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * 个人中心本地数据：预约/就诊列表缓存（按 userId 隔离）。
 */
class MineLocalRepository {

    private val localStorage: KVStore = createKVStore()
    private val json = Json { ignoreUnknownKeys = true }

    companion object {
        /**
         * The two prefixes keep a user's two lists apart, e.g. userId "42" maps to
         * mod_mine_video_visit_42 and mod_mine_appointment_42.
         */
        private const val KEY_VIDEO_VISIT_PREFIX = "mod_mine_video_visit_"
        private const val KEY_APPOINTMENT_PREFIX = "mod_mine_appointment_"
    }

    fun getVideoVisitList(userId: String?): List<ReservationInfoItem>? {
        // A null or blank userId returns null without reading storage, so nothing is ever stored
        // or read under a bare prefix.
        if (userId.isNullOrBlank()) return null
        val key = KEY_VIDEO_VISIT_PREFIX + userId
        val s = localStorage.getString(key) ?: return null
        return runCatching {
            json.decodeFromString(ListSerializer(ReservationInfoItem.serializer()), s)
        }.getOrNull()
    }

    fun saveVideoVisitList(userId: String?, list: List<ReservationInfoItem>?) {
        // A null list is ignored rather than clearing the cache, so the previously saved entry
        // stays in place.
        if (userId.isNullOrBlank() || list == null) return
        val key = KEY_VIDEO_VISIT_PREFIX + userId
        runCatching {
            localStorage.putString(key, json.encodeToString(ListSerializer(ReservationInfoItem.serializer()), list))
        }
    }

    fun getAppointmentList(userId: String?): List<ReservationRecordItem>? {
        if (userId.isNullOrBlank()) return null
        val key = KEY_APPOINTMENT_PREFIX + userId
        val s = localStorage.getString(key) ?: return null
        return runCatching {
            json.decodeFromString(ListSerializer(ReservationRecordItem.serializer()), s)
        }.getOrNull()
    }

    fun saveAppointmentList(userId: String?, list: List<ReservationRecordItem>?) {
        if (userId.isNullOrBlank() || list == null) return
        val key = KEY_APPOINTMENT_PREFIX + userId
        runCatching {
            localStorage.putString(key, json.encodeToString(ListSerializer(ReservationRecordItem.serializer()), list))
        }
    }
}
