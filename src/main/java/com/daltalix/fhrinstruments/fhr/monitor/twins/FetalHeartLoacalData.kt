/*
 * Persists fetal heart monitoring sessions in the MMKV key-value store, one JSON record per
 * session start time, plus a JSON list of all record keys for the current user. Saving writes the
 * record and registers its key, and deleting removes both the record and its key. On read, the
 * chart file named by the record is loaded through FetalHeartFileStorage and the per-sample lists
 * are rebuilt from it. Records are then either returned raw or converted into upload data by
 * BuildMonitorHolder.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.json2List
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.BleDateUtils
import okio.FileSystem
import okio.Path.Companion.toPath

class FetalHeartLoacalData {
    /**
     * The user id is read once, when the instance is created, so this list key stays fixed for the
     * instance's lifetime.
     */
    val FETAL_HEART_KEY_LIST = "fetal_heart_key_list_" + (BaseApplication.instance.getUserId_2() ?: "")


    /**
     * 获取所有key
     */
    val allKeys: List<String>
        get() = MMKVTools.decode(FETAL_HEART_KEY_LIST, "").json2List<String>().distinct()

    /**
     * 插入新key
     */
    fun insertKey(key: String) {

        val list = allKeys.toMutableList()

        // Returning early on a match keeps each key in the list at most once.
        for (it in list) {
            if (it == key) {
                return
            }
        }

        list.add(key)

        saveKey(list)
    }

    /**
     * 删除key
     */
    private fun deleteKey(key: String) {
        val list = allKeys.toMutableList()

        // Drops every copy of the key, not only the first.
        val newList = list.filter { it != key }
        saveKey(newList)
    }


    /**
     * 保存 key 的列表
     */
    private fun saveKey(list: List<String>) {
        val json = list.toJson()
        // If serialisation yields null, nothing is written and the previously stored list stays.
        if (json != null) {
            MMKVTools.encode(FETAL_HEART_KEY_LIST, json)
        }
    }

    /**
     * 构建key
     */
    private fun buildKey(beginTime: Long): String {
        // For example, user id "u1" and beginTime 1000 give "key_u1_1000".
        return "key_" + (BaseApplication.instance.getUserId_2() ?: "") + "_" + beginTime
    }

    /**
     * 更新当前的数据, 创建新的数据覆盖当前的数据（列表数据置空）
     */
    fun updateLocalData(beginTime: Long, data: FetalHeartUpRequest) {

        // The list fields are cleared before storing, so the saved record keeps only its scalar
        // fields. getDataByKey fills the lists again from the chart file.
        val newData = data.copy(
            heartRateFirst = null,
            heartRateFirst2 = null,
            uterus = null,
            fetalMove = null,
            fetalMoveAuto = null,
            uterusReset = null,
            fetalArousal = null
        )

        saveLoaclData(beginTime, newData)
    }

    /**
     * 更新当前的Filed
     */
    fun updateField(beginTime: Long, updateItem: FetalHeartUpRequest.() -> Unit) {
        val key = buildKey(beginTime)

        val json = MMKVTools.decode(key, "")

        var data: FetalHeartUpRequest? = null

        try {
            // If there is no stored record, or it fails to parse, data stays null and nothing is
            // updated or saved.
            data = Gson().fromJson(json, object : TypeToken<FetalHeartUpRequest?>() {
            }.type)
        } catch (e: Exception) {
            // 解析失败按无数据处理
        }

        data?.let {
            it.updateItem()

            saveLoaclData(beginTime, it)
        }
    }


    /**
     * 保存当前数据
     */
    fun saveLoaclData(beginTime: Long, data: FetalHeartUpRequest) {

        val key = buildKey(beginTime)
        val json = data.toJson()?:""
        MMKVTools.encode(key, json)
        // Re-saving the same beginTime overwrites the record, and insertKey leaves the key list
        // unchanged.
        insertKey(key)

        LogCommon.d(">>>begintime", "saveLoaclData: $key }")
        LogCommon.json(">>>localData", "--begintime:$beginTime key: $key  saveLoaclData: ${data}")

    }

    /**
     * 获取key的数据
     */
    private fun getDataByKey(key: String): FetalHeartUpRequest? {
        val json = MMKVTools.decode(key, "")

        var data: FetalHeartUpRequest? = null

        try {
            data = Gson().fromJson(json, object : TypeToken<FetalHeartUpRequest?>() {
            }.type)
        } catch (e: Exception) {
            // 解析失败按无数据处理
        }

        // The lists are rebuilt only when a chart path is set. Otherwise they stay as they were
        // stored.
        data?.chartLocalPath?.toPath()?.let {
            val listData = FetalHeartFileStorage(it).readAllData()
            data.localKey = key
            data.heartRateFirst = listData.map { it.fhr }
            data.heartRateFirst2 = listData.map { it.fhr2 }
            data. uterus = listData.map { it.toco }

            // The index is halved before scaling. With an integer index, 6 and 7 both give 3000,
            // so two consecutive indexes map to the same value.
            data.fetalMoveAuto =
                listData.filter { it.autoFetalMove }
                    .map { BleDateUtils.formatMillisToMs(it.index / 2 * 1000L) }

            data.fetalMove =
                listData.filter { it.fetalMove }
                    .map { BleDateUtils.formatMillisToMs(it.index / 2 * 1000L) }

            data.uterusReset =
                listData.filter { it.tocoReset }
                    .map { BleDateUtils.formatMillisToMs(it.index / 2 * 1000L) }

            data.fetalArousal =
                listData.filter { it.fetalArousal }
                    .map { BleDateUtils.formatMillisToMs(it.index / 2 * 1000L) }

        }

        LogCommon.json(">>>localData", "key: $key  getDataByKey: ${data.toJson()}")

        return data
    }

    /**
     * 获取开始时间的数据
     */
    fun getDataByBeginTime(beginTime: Long): FetalHeartUpRequest? {
        val key = buildKey(beginTime)
        return getDataByKey(key)
    }

    /**
     * 删除开始时间的数据
     */
    fun removeDataByBeginTime(beginTime: Long) {
        val key = buildKey(beginTime)
        removeDataByKey(key)
    }

    /**
     * 删除key的数据
     */
    fun removeDataByKey(key: String) {
        // The record is loaded first because the file paths it holds are needed to delete the
        // sound and chart files.
        val data = getDataByKey(key)
        if (data != null) {
            data.soundLocalPath?.let {
                FileSystem.SYSTEM.delete(it.toPath())
                LogCommon.json(">>>localData", "删除 文件:$it")
            }

            data.soundLocalPath2?.let {
                FileSystem.SYSTEM.delete(it.toPath())
                LogCommon.json(">>>localData", "删除 文件:$it")
            }

            data.chartLocalPath?.let {
                FileSystem.SYSTEM.delete(it.toPath())
                LogCommon.json(">>>localData", "删除 文件:$it")
            } ?: LogCommon.json(">>>localData", "  查不到 key")
        } else {
            LogCommon.json(">>>localData", "  查不到 key")
        }

        // The record and its key are removed even when the record could not be loaded.
        MMKVTools.remove(key)
        deleteKey(key)
        LogCommon.json(">>>localData", "删除 key")
    }



    /**
     * 获取所有key的数据
     */
    fun getAllDatas(): List<FetalHeartUpRequest?> {
        val keys = allKeys
        // The result can contain nulls for keys whose records are missing or fail to parse.
        val datas = keys.map {
            getDataByKey(it)
        }

        return datas
    }

    /**
     * Created on first use and then shared by every getAllMonitorDatas call on this instance.
     */
    val buildMonitorHolder: BuildMonitorHolder by lazy { BuildMonitorHolder() }

    /**
     * 获取所有本地数据对应的网络上传数据
     */
    fun getAllMonitorDatas(): List<MonitorData> {
        val keys = allKeys
        // Unreadable records are skipped, and so are records for which buildUpMonitorData returns
        // null.
        return keys.mapNotNull {
            getDataByKey(it)
        }.mapNotNull {
            buildMonitorHolder.buildUpMonitorData(it)
        }
    }
}
