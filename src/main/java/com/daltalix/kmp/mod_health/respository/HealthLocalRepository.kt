/*
 * Health module data is persisted in a key-value store as JSON strings, under keys built from a
 * fixed prefix plus a user, dictionary or pregnancy id. Each save encodes the data with
 * kotlinx.serialization and does nothing when the id is blank or the data is null. Each get
 * returns null when the id is blank, the key is absent or decoding throws, so callers can treat
 * null as a cache miss. Check plan entries can also be removed, and their save, get and remove all
 * go through one key builder so they address the same entry.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.mod_health.bean.DictionaryByParentId
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.json.Json

/**
 * Health 模块的本地存储仓库
 */
class HealthLocalRepository {
    /**
     * Public, so callers can read or write keys beyond the ones this class manages.
     */
    val localStorage: KVStore = createKVStore()
    /**
     * With ignoreUnknownKeys, cached JSON that carries fields the beans no longer declare still
     * decodes instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The prefixes give each kind of entry its own key space in the shared store; user "42" gives
     * "user_health_archive_42".
     */
    private val KEY_CACHE_USER_HEALTH_ARCHIVE_PREFIX = "user_health_archive_"
    private val KEY_CACHE_REPORT_TYPE_COUNT_PREFIX = "report_type_count_"
    private val KEY_CACHE_DICTIONARY_LIST_PREFIX = "dictionary_list_"
    private val KEY_CACHE_IS_ENABLE_HEALTHY_LIFESTYLE = "key_is_huawei_test_account_"
    private val KEY_CACHE_VIP_REPORT_INFO_PREFIX = "vip_report_info_"


    /**
     * 保存用户健康档案数据
     * @param userId 用户ID
     * @param data 档案数据，为null时不执行保存
     */
    fun saveUserHealthArchive(userId: String?, data: UserHealthArchiveResponse?) {
        // Without this check, a blank id would write under the bare prefix key.
        if (userId.isNullOrBlank()) return
        val dataNonNull = data ?: return
        val key = "$KEY_CACHE_USER_HEALTH_ARCHIVE_PREFIX$userId"
        localStorage.putString(key, json.encodeToString(dataNonNull))
    }

    /**
     * 获取用户健康档案数据
     * @param userId 用户ID
     * @return 档案数据，若不存在或解析失败则返回null
     */
    fun getUserHealthArchive(userId: String?): UserHealthArchiveResponse? {
        if (userId.isNullOrBlank()) return null
        val key = "$KEY_CACHE_USER_HEALTH_ARCHIVE_PREFIX$userId"
        val jsonStr = localStorage.getString(key) ?: return null
        // runCatching turns corrupt or incompatible JSON into null, while the stored string stays
        // in place until it is overwritten.
        return runCatching { json.decodeFromString<UserHealthArchiveResponse>(jsonStr) }.getOrNull()
    }

    /**
     * 保存报告类型计数列表
     * @param userId 用户ID
     * @param data 报告类型计数列表，为null时不执行保存
     */
    fun saveReportTypeCount(userId: String?, data: List<ReportTypeCountBO>?) {
        if (userId.isNullOrBlank()) return
        val dataNonNull = data ?: return
        val key = "$KEY_CACHE_REPORT_TYPE_COUNT_PREFIX$userId"
        localStorage.putString(key, json.encodeToString(dataNonNull))
    }

    /**
     * 获取报告类型计数列表
     * @param userId 用户ID
     * @return 报告类型计数列表，若不存在或解析失败则返回null
     */
    fun getReportTypeCount(userId: String?): List<ReportTypeCountBO>? {
        if (userId.isNullOrBlank()) return null
        val key = "$KEY_CACHE_REPORT_TYPE_COUNT_PREFIX$userId"
        val jsonStr = localStorage.getString(key) ?: return null
        // A stored empty list decodes to an empty list, which is distinct from null, meaning
        // absent or unreadable.
        return runCatching { json.decodeFromString<List<ReportTypeCountBO>>(jsonStr) }.getOrNull()
    }

    /**
     * 保存字典列表数据
     * @param key 字典缓存键
     * @param data 字典列表数据，为null时不执行保存
     */
    fun saveDictionaryList(key: String, data: List<DictionaryByParentId>?) {
        // The caller's key is appended to the prefix, so "A1" is stored as "dictionary_list_A1".
        if (key.isBlank() || data == null) return
        val cacheKey = "$KEY_CACHE_DICTIONARY_LIST_PREFIX$key"
        localStorage.putString(cacheKey, json.encodeToString(data))
    }

    /**
     * 获取字典列表数据
     * @param key 字典缓存键
     * @return 字典列表数据，若不存在或解析失败则返回null
     */
    fun getDictionaryList(key: String): List<DictionaryByParentId>? {
        if (key.isBlank()) return null
        val cacheKey = "$KEY_CACHE_DICTIONARY_LIST_PREFIX$key"
        val jsonStr = localStorage.getString(cacheKey) ?: return null
        return runCatching { json.decodeFromString<List<DictionaryByParentId>>(jsonStr) }.getOrNull()
    }

    /**
     * 获取健康生活方式开关状态
     * @param userId 用户ID
     * @return 开关状态，默认false
     */
    fun getIsEnableHealthyLifestyle(userId: String?): Boolean? {
        // A missing entry reads as false through the default passed to getBoolean.
        return localStorage.getBoolean(KEY_CACHE_IS_ENABLE_HEALTHY_LIFESTYLE + userId, false)
    }

    /**
     * 保存VIP报告清单数据
     * @param userId 用户ID
     * @param reportType 报告类型
     * @param data VIP报告清单数据，为null时不执行保存
     */
    fun saveVipReportInfo(userId: String?, reportType: String?, data: List<InspectionReportItem>?) {
        if (userId.isNullOrBlank() || data == null) return
        // User "42" with type "B" gives "vip_report_info_42_B", and a null type gives
        // "vip_report_info_42_", so a null type and an empty type share one entry.
        val key = "$KEY_CACHE_VIP_REPORT_INFO_PREFIX$userId" + "_" + (reportType ?: "")
        localStorage.putString(key, json.encodeToString(data))
    }

    /**
     * 获取VIP报告清单数据
     * @param userId 用户ID
     * @param reportType 报告类型
     * @return VIP报告清单数据，若不存在或解析失败则返回null
     */
    fun getVipReportInfo(userId: String?, reportType: String?): List<InspectionReportItem>? {
        if (userId.isNullOrBlank()) return null
        // This key must be built exactly as in saveVipReportInfo, or reads miss the saved data.
        val key = "$KEY_CACHE_VIP_REPORT_INFO_PREFIX$userId"  + "_" + (reportType ?: "")
        val jsonStr = localStorage.getString(key) ?: return null
        return runCatching { json.decodeFromString<List<InspectionReportItem>>(jsonStr) }.getOrNull()
    }

    /**
     * Used only by checkPlanListKey.
     */
    private val KEY_CACHE_CHECK_PLAN_LIST_PREFIX = "check_plan_list_"

    /**
     * Passing null data leaves any existing entry in place; removeCheckPlanList deletes it.
     */
    fun saveCheckPlanList(pregnantId: String?, status: String?, checkReport: Boolean, data: CheckPlanDataResponse?) {
        if (pregnantId.isNullOrBlank() || data == null) return
        val key = checkPlanListKey(pregnantId, status, checkReport)
        localStorage.putString(key, json.encodeToString(data))
    }

    fun getCheckPlanList(pregnantId: String?, status: String?, checkReport: Boolean): CheckPlanDataResponse? {
        if (pregnantId.isNullOrBlank()) return null
        val key = checkPlanListKey(pregnantId, status, checkReport)
        val jsonStr = localStorage.getString(key) ?: return null
        return runCatching { json.decodeFromString<CheckPlanDataResponse>(jsonStr) }.getOrNull()
    }

    /**
     * Only the entry for this exact pregnantId, status and checkReport combination is deleted, and
     * the other variants stay cached.
     */
    fun removeCheckPlanList(pregnantId: String?, status: String?, checkReport: Boolean) {
        if (pregnantId.isNullOrBlank()) return
        val key = checkPlanListKey(pregnantId, status, checkReport)
        localStorage.remove(key)
    }

    /**
     * pregnantId "7", a null status and checkReport true give "check_plan_list_7__true"; a null
     * status collides with an empty one, while true and false are kept as separate entries.
     */
    private fun checkPlanListKey(pregnantId: String, status: String?, checkReport: Boolean): String {
        return "$KEY_CACHE_CHECK_PLAN_LIST_PREFIX" +
            "${pregnantId}_" +
            "${status.orEmpty()}_" +
            "$checkReport"
    }
}
