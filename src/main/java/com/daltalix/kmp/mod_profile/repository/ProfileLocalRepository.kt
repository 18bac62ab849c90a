/*
 * Keeps three kinds of per-user data in a key-value store: a cached profile and an edit draft,
 * both as JSON text, and the last chosen hospital as an "id|name" string. Each key is a fixed
 * prefix plus the user id. Every method returns early on a null or blank user id and swallows
 * store and parsing errors. Reads return null when nothing usable is stored, and clearing writes
 * an empty string that reads treat as absent.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.mod_profile.bean.HospitalSelectBean
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.json.Json

/**
 * 多端适用的本地存储仓库
 * 逻辑：
 * 1. saveProfile/getProfile: 缓存 Profile 数据
 * 2. saveDraft/getDraft: 保存 Profile 草稿
 * 3. saveLastHospital/getLastHospital: 记住最后一次选择的医院
 */
class ProfileLocalRepository {

    private val storage: KVStore = createKVStore()
    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode instead of failing to
     * null; encodeDefaults writes default-valued fields as well.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private val keyDraftPrefix = "profile_draft_"
    private val keyProfilePrefix = "profile_cache_"
    private val keyHospitalPrefix = "profile_last_hospital_"

    // ===== Profile 缓存 =====

    /**
     * 保存 Profile 到本地缓存
     */
    fun saveProfile(userId: String?, bean: ProfileInfoBean?) {
        if (userId.isNullOrBlank() || bean == null) return
        runCatching {
            val jsonStr = json.encodeToString(ProfileInfoBean.serializer(), bean)
            storage.putString(keyProfilePrefix + userId, jsonStr)
        }
    }

    /**
     * 读取本地缓存的 Profile
     */
    fun getProfile(userId: String?): ProfileInfoBean? {
        if (userId.isNullOrBlank()) return null
        // A store exception becomes null and then "", so a failed read looks the same as a missing
        // entry.
        val jsonStr = runCatching {
            storage.getString(keyProfilePrefix + userId)
        }.getOrNull().orEmpty()
        
        if (jsonStr.isBlank()) return null
        // Text that no longer matches ProfileInfoBean yields null rather than throwing.
        return runCatching {
            json.decodeFromString(ProfileInfoBean.serializer(), jsonStr)
        }.getOrNull()
    }

    fun clearProfile(userId: String?) {
        if (userId.isNullOrBlank()) return
        runCatching {
            // The key is overwritten with "" rather than removed; the isBlank check in getProfile
            // then returns null.
            storage.putString(keyProfilePrefix + userId, "")
        }
    }

    // ===== 编辑草稿 =====

    fun saveDraft(userId: String?, bean: ProfileInfoBean?) {
        if (userId.isNullOrBlank() || bean == null) return
        runCatching {
            val jsonStr = json.encodeToString(ProfileInfoBean.serializer(), bean)
            storage.putString(keyDraftPrefix + userId, jsonStr)
        }
    }

    fun getDraft(userId: String?): ProfileInfoBean? {
        if (userId.isNullOrBlank()) return null
        val jsonStr = runCatching {
            storage.getString(keyDraftPrefix + userId)
        }.getOrNull().orEmpty()
        
        if (jsonStr.isBlank()) return null
        return runCatching {
            json.decodeFromString(ProfileInfoBean.serializer(), jsonStr)
        }.getOrNull()
    }

    fun clearDraft(userId: String?) {
        if (userId.isNullOrBlank()) return
        runCatching {
            storage.putString(keyDraftPrefix + userId, "")
        }
    }

    // ===== 医院选择记忆 =====

    fun saveLastHospital(userId: String?, hospital: HospitalSelectBean?) {
        if (userId.isNullOrBlank() || hospital == null) return
        runCatching {
            // 用简单的格式保存: id|name
            storage.putString(keyHospitalPrefix + userId, "${hospital.id ?: ""}|${hospital.name ?: ""}")
        }
    }

    fun getLastHospital(userId: String?): HospitalSelectBean? {
        if (userId.isNullOrBlank()) return null
        val raw = runCatching {
            storage.getString(keyHospitalPrefix + userId)
        }.getOrNull().orEmpty()
        
        if (raw.isBlank()) return null
        val parts = raw.split("|")
        // "12|" gives name "", while "|Clinic" (blank id) and a name containing "|", such as
        // "12|A|B", both give null.
        return if (parts.size == 2 && parts[0].isNotBlank()) {
            HospitalSelectBean(id = parts[0], name = parts[1])
        } else {
            null
        }
    }
}
