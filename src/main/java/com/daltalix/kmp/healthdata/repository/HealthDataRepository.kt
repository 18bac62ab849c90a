/*
 * Connects third-party health data sources with the backend. It reads the server's current source
 * and token state, pulls daily latest values and raw samples from the matching source, and pushes
 * them to the server one local day at a time. On the upload path, uploadHealthData fetches from
 * the source and saveThirdHealthDataToServer groups the data by date with groupDataByDay. It then
 * builds each day's records with buildDayRecords, drops days whose content hash is already cached,
 * saves the rest in parallel and caches the hashes of the days that succeeded. The read paths
 * fetchHomeHealthData and fetchHealthData only query the server and map the response, filling in
 * defaults. Most public methods catch exceptions and return HealthDataResult.Failed with code "-1"
 * instead of throwing.
 */
package com.daltalix.kmp.healthdata.repository

import kotlin.time.Clock
import com.daltalix.kmp.healthdata.model.SaveHealthDataRequestBean
import kotlinx.datetime.LocalDate
import com.daltalix.kmp.healthdata.api.HealthDataApi
import com.daltalix.kmp.healthdata.converter.formatHealthDataMillsTime
import com.daltalix.kmp.healthdata.model.HealthDataResult
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTokenBean
import com.daltalix.kmp.healthdata.model.HealthDataType
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HealthDataTypeSampleData
import com.daltalix.kmp.healthdata.model.HomeHealthDataBean
import com.daltalix.kmp.healthdata.model.OnListWithSyncStatusItemBean
import com.daltalix.kmp.healthdata.model.ServerAuthData
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.math.roundToInt
import kotlin.time.Instant

/**
 * 按哈希将各日期的上报任务划分为待上传与已上传（跳过）两部分
 *
 * @return 待上传的 (日期, 记录, 哈希) 列表 与 因哈希已存在而跳过的日期列表
 */
internal fun partitionUploadTasksByHash(
    dayTasks: List<Pair<LocalDate, List<SaveHealthDataRequestBean.Record>>>,
    platform: String,
    userId: String,
    cache: UploadDedupCache,
): Pair<
        List<Triple<LocalDate, List<SaveHealthDataRequestBean.Record>, String>>,
        List<LocalDate>,
        > {
    // Day order from dayTasks is kept in both output lists. The cache is only read here, and
    // hashes are added by the caller after a successful save, so a day that failed is checked
    // again and retried on the next sync.
    val toUpload = mutableListOf<Triple<LocalDate, List<SaveHealthDataRequestBean.Record>, String>>()
    val skippedDays = mutableListOf<LocalDate>()
    for ((day, records) in dayTasks) {
        // Platform and userId are part of the hash, so identical records synced for another user
        // or platform are not treated as already uploaded.
        val hash = UploadDedupCache.computeHash(platform, userId, records)
        if (cache.contains(hash)) skippedDays += day
        else toUpload += Triple(day, records, hash)
    }
    return toUpload to skippedDays
}

/**
 * Looks up sources by sourceEnum across the constructor list and runtime registrations, and keeps
 * one lazily created dedup cache shared by every upload from this instance.
 */
class HealthDataRepository(
    val api: HealthDataApi,
    private val defaultSources: List<BaseHealthDataSource>
) {

    companion object {
        private const val TAG = "HealthDataRepository"
    }

    /** 懒加载，首次使用时才创建 */
    private val uploadDedupCache by lazy { UploadDedupCache() }

    /**
     * Holds sources added at runtime through registerDataSource, kept in registration order.
     */
    private val dynamicSources = mutableListOf<BaseHealthDataSource>()

    /**
     * Only the runtime list is checked for duplicates, so the first registration per enum wins. A
     * source whose enum matches a constructor source is still stored, but getDataSource never
     * returns it because defaults are searched first.
     */
    fun registerDataSource(dataSource: BaseHealthDataSource) {
        if (dynamicSources.any { it.sourceEnum == dataSource.sourceEnum }) return
        dynamicSources.add(dataSource)
    }

    /**
     * Constructor sources take precedence over registered ones, and the method returns null when
     * no source has that enum.
     */
    private fun getDataSource(source: HealthDataSourceEnum): BaseHealthDataSource? {
        return defaultSources.firstOrNull { it.sourceEnum == source }
            ?: dynamicSources.firstOrNull { it.sourceEnum == source }
    }

    /**
     * Constructor sources come first, followed by registered ones in registration order.
     */
    private fun getAllDataSources(): List<BaseHealthDataSource> {
        return defaultSources + dynamicSources
    }

    /**
     * 触发睡眠阶段样本上传，异常只记录日志
     */
    suspend fun fetchSleepSample() {
        // Returns quietly when the server has no data, no recognised current source, or no source
        // registered for it. Otherwise it asks that source to fetch its samples, and any Exception
        // is only logged.
        try {
            val authRes = fetchServerAuthData()
            val data = authRes.data ?: return
            val source = data.curSource ?: return
            val healthDataSource = getDataSource(source) ?: return
            healthDataSource.fetchHealthDataSample()
        } catch (e: Exception) {
            Logger.e(TAG, "触发睡眠阶段样本上传异常", e)
        }
    }

    /** 拉取服务器授权信息（tokenBean + auth） */
    suspend fun fetchServerAuthData(): HealthDataResult<ServerAuthData> {
        // Builds ServerAuthData from the sync-type page. For HUAWEI, authorisation means a
        // successful token refresh. For other sources it means the registered source's own
        // isAuthorized check.
        return try {
            val res = api.getSyncTypePage()
            // A response code other than "200", or missing data, returns the server's own code and
            // message unchanged.
            if (res.code != "200" || res.data == null) {
                return HealthDataResult.Failed(res.code, res.msg)
            }
            val data = res.data
            // An unrecognised or missing platform name gives a null source, which makes auth false
            // in the when below.
            val curSource = HealthDataSourceEnum.creteByPlatformName(data?.currentDataSource)
            var tokenBean: HealthDataTokenBean? =
                HealthDataTokenBean(token = data?.accessToken, refreshToken = data?.refreshToken)
            val auth = when (curSource) {
                null -> false
                // Both stored tokens must be non-blank before a refresh is tried. tokenBean is
                // then replaced by the refresh result, which may be null, so callers receive the
                // refreshed tokens rather than the server copy.
                HealthDataSourceEnum.HUAWEI -> {
                    val token = tokenBean?.token
                    val refreshToken = tokenBean?.refreshToken
                    if (token.isNullOrBlank()) {
                        false
                    } else if (refreshToken.isNullOrBlank()) {
                        false
                    } else {
                        tokenBean = refreshToken(curSource, refreshToken)
                        val newToken = tokenBean?.token
                        val newRefreshToken = tokenBean?.refreshToken
                        // Auth is true only when the refreshed bean carries both a non-blank token
                        // and a non-blank refresh token.
                        !newToken.isNullOrBlank() && !newRefreshToken.isNullOrBlank()
                    }
                }

                else -> this.getDataSource(curSource)?.isAuthorized() == true
            }

            //我们目前只有华为、Apple两个数据源
            val allSources = listOf(HealthDataSourceEnum.HUAWEI, HealthDataSourceEnum.APPLE)
            // This is the object returned to callers, and unlike the logged copy below it includes
            // tokenBean.
            val serverAuthData =
                ServerAuthData(sourceList = allSources, curSource = curSource, isAuthorized = auth, tokenBean = tokenBean)
            var logStr: String? = null
            // The logged copy has tokenBean set to null, and a serialization failure here only
            // leaves logStr null without affecting the result.
            try {
                // 日志中不输出 token
                logStr = Json { encodeDefaults = true }.encodeToString(
                    ServerAuthData.serializer(),
                    ServerAuthData(sourceList = allSources, curSource = curSource, isAuthorized = auth, tokenBean = null)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger.e(TAG, "拉取服务器三方授权信息，结果：$logStr")
            HealthDataResult.Success(serverAuthData)
        } catch (e: Exception) {
            Logger.e(TAG, "拉取服务器三方授权信息异常", e)
            HealthDataResult.Failed("-1", "拉取服务器三方授权信息异常")
        }
    }

    /** 刷新首页健康数据：苹果健康直接由数据源拉取，其它数据源走完整上传 */
    suspend fun refreshHomeHealthData(
        source: HealthDataSourceEnum,
        token: String
    ): HealthDataResult<JsonElement?> {
        // Every source other than APPLE goes through the full upload. For APPLE, the source's
        // fetchThirdHealthData is called, its result is discarded and Success is returned with no
        // payload.
        if (source != HealthDataSourceEnum.APPLE) return uploadHealthData(
            source = source,
            token = token
        )
        val dataSource = getDataSource(source)
        if (dataSource == null) {
            return HealthDataResult.Failed("-1", "苹果健康数据源尚未注册")
        }
        return try {
            dataSource.fetchThirdHealthData(token)
            HealthDataResult.Success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e(TAG, "刷新苹果健康数据异常", e)
            HealthDataResult.Failed("-1", "刷新苹果健康数据失败")
        }
    }

    /** 同步完整健康数据到服务器 */
    suspend fun uploadHealthData(
        source: HealthDataSourceEnum,
        token: String
    ): HealthDataResult<JsonElement?> {
        // Runs in two phases so that a fetch failure returns before any hashing or saving. An
        // unregistered source, or one using the base defaults, leaves both lists null, and the
        // save step then reports Success without calling the server.
        var listData: List<HealthDataTypeData>? = null
        var sampleData: List<HealthDataTypeSampleData>? = null
        try {
            val dataSource = getDataSource(source)
            if (dataSource != null) {
                listData = dataSource.fetchThirdDailyLatestHealthData(token)
                sampleData = dataSource.fetchThirdHealthSample(token)
            }
            // 不在此处判空，数据为空时由 saveThirdHealthDataToServer 直接返回成功
        } catch (e: Exception) {
            Logger.e(TAG, "同步三方APP健康数据到服务器异常：取数接口调用失败，本次跳过上传(不做hash对比)", e)
            return HealthDataResult.Failed(
                "-1",
                "同步三方APP健康数据到服务器异常，本次未上传任何数据，请稍后重试"
            )
        }
        return try {
            saveThirdHealthDataToServer(source, listData, sampleData)
        } catch (e: Exception) {
            Logger.e(TAG, "同步三方APP健康数据到服务器异常(保存阶段)", e)
            HealthDataResult.Failed("-1", "同步三方APP健康数据到服务器异常")
        }
    }

    /**
     * 拉取首页健康数据（从服务器获取，不调用三方接口）
     */
    suspend fun fetchHomeHealthData(): HealthDataResult<HomeHealthDataBean> {
        return try {
            // Only the server card endpoint is used. Null names, values and units become empty
            // strings, and the list stays null when the server sends no healthData.
            val res = api.getSportHealthCardData()
            if (res.code == "200" && res.data != null) {
                val data = res.data
                val healthData = data?.healthData?.map { item ->
                    HealthDataTypeData(
                        name = item.dataName ?: "",
                        value = item.dataValue ?: "",
                        unit = item.dataUnit ?: ""
                    )
                }
                val homeData = HomeHealthDataBean(
                    syncTime = data?.syncTime,
                    dataList = healthData,
                    currentDataSource = data?.currentDataSource
                )
                HealthDataResult.Success(homeData)
            } else {
                HealthDataResult.Failed(res.code, res.msg)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "拉取服务器上的首页健康数据异常", e)
            HealthDataResult.Failed("-1", "拉取服务器上的首页健康数据异常")
        }
    }

    /** 拉取健康数据（7项）：步数、心率、HRV、体温、睡眠、血氧、运动消耗，从服务器拉取 */
    suspend fun fetchHealthData(): HealthDataResult<List<HealthDataTypeData>> {
        return try {
            // Always returns seven items in a fixed order. Any type the server list lacks falls
            // back to its default entry, and the first entry matching a dataType string is used.
            val res = api.listWithSyncStatus()
            if (res.code == "200" && res.data != null) {
                val list = res.data
                val step = list?.findItem("steps")
                    ?.toLatest(HealthDataTypeData.defaultStepData)
                    ?: HealthDataTypeData.defaultStepData
                val heartRate = list?.findItem("heart_rate")
                    ?.toLatest(HealthDataTypeData.defaultHeartRateData)
                    ?: HealthDataTypeData.defaultHeartRateData
                val hrv = list?.findItem("hrv")
                    ?.toLatest(HealthDataTypeData.defaultHrvData)
                    ?: HealthDataTypeData.defaultHrvData
                val temperature = list?.findItem("bodyTemperature")
                    ?.toLatest(HealthDataTypeData.defaultTemperatureData)
                    ?: HealthDataTypeData.defaultTemperatureData
                // 睡眠时长后端返回小时（如 7.7），转成"X小时 Y分钟"
                val sleepItem = list?.findItem("sleep")
                // Example: value "7.7" gives 462 minutes, so value "7" and subValue "42". Value
                // "0.5" gives value "" and subValue "30". A non-numeric value counts as 0, giving
                // value "" and subValue null.
                val sleep = if (sleepItem != null) {
                    val hours = sleepItem.value?.toFloatOrNull() ?: 0f
                    val totalMinutes = (hours * 60).roundToInt()
                    val h = totalMinutes / 60
                    val m = totalMinutes % 60
                    HealthDataTypeData.defaultSleepData.copy(
                        value = if (h > 0) h.toString() else "",
                        unit = "小时",
                        subValue = if (m > 0) m.toString() else null,
                        subUnit = "分钟",
                        time = formatHealthDataMillsTime(sleepItem.recordTime?.toLongOrNull())
                    )
                } else HealthDataTypeData.defaultSleepData
                val oxygen = list?.findItem("oxygen_saturation")
                    ?.toLatest(HealthDataTypeData.defaultOxygenData)
                    ?: HealthDataTypeData.defaultOxygenData
                val sportCalories = list?.findItem("active_energy_burned")
                    ?.toLatest(HealthDataTypeData.defaultSportCaloriesData)
                    ?: HealthDataTypeData.defaultSportCaloriesData
                HealthDataResult.Success(
                    listOf(
                        step,
                        heartRate,
                        hrv,
                        temperature,
                        sleep,
                        oxygen,
                        sportCalories
                    )
                )
            } else {
                HealthDataResult.Failed(res.code, res.msg)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "拉取服务器三方授权信息异常", e)
            HealthDataResult.Failed("-1", "拉取服务器三方授权信息异常")
        }
    }


    /**
     * Returns null when no source is found, which fetchServerAuthData then treats as unauthorised.
     */
    private suspend fun refreshToken(
        source: HealthDataSourceEnum,
        refreshToken: String
    ): HealthDataTokenBean? {
        val src = getDataSource(source) ?: return null
        return src.refreshToken(refreshToken)
    }

    /**
     * 保存三方健康数据到服务器（内部方法）
     *
     * 按"天"并行上传：每天一次独立的保存接口调用；
     * 每天上传前与本地已上传 hash 集合比对，已上传的天直接跳过。
     */
    private suspend fun saveThirdHealthDataToServer(
        source: HealthDataSourceEnum,
        data: List<HealthDataTypeData>?,
        sampleData: List<HealthDataTypeSampleData>? = null
    ): HealthDataResult<JsonElement?> {
        // Returns Success when there is nothing to send or every day is already cached, and also
        // when at least one day saves. It fails only when every attempted day fails or an
        // exception escapes.
        return try {
            val grouped = groupDataByDay(data, sampleData)
            val latestByDay = grouped.latestByDay
            val samplesByDay = grouped.samplesByDay

            // 按天构造 records
            val allDates: List<LocalDate> = (latestByDay.keys + samplesByDay.keys).sorted()
            // Days whose record list is empty are dropped, for example a day holding only SLEEP or
            // STEP samples with no latest value.
            val dayRecords: List<Pair<LocalDate, List<SaveHealthDataRequestBean.Record>>> =
                allDates.mapNotNull { date ->
                    val latest = latestByDay[date] ?: emptyMap()
                    val samples = samplesByDay[date] ?: emptyMap()
                    val records = buildDayRecords(latest, samples)
                    if (records.isEmpty()) null else date to records
                }
            if (dayRecords.isEmpty()) {
                Logger.e(TAG, "没有需要保存的健康数据")
                return HealthDataResult.Success()
            }

            // 按 hash 去重：已上传过的天直接跳过，uid 一并参与
            val uid = HostProfileBridge.getUserInfo()?.id.orEmpty()
            // The user id comes from HostProfileBridge and becomes empty when there is no user,
            // and the same id is used in both the hash and the request.
            val dedupCache = uploadDedupCache
            val (toUploadEntries, skippedDates) = partitionUploadTasksByHash(
                dayTasks = dayRecords,
                platform = source.platform,
                userId = uid,
                cache = dedupCache
            )
            for (date in skippedDates) {
                Logger.e(TAG, "该天内容此前已成功上传过，跳过上传，日期：$date")
            }
            if (toUploadEntries.isEmpty()) {
                Logger.e(TAG, "本次同步的上传内容均已上传过，无需重复上传，共跳过 ${skippedDates.size} 天")
                return HealthDataResult.Success()
            }
            Logger.e(TAG, "开始按天并行保存健康数据，共 ${dayRecords.size} 天，需上传 ${toUploadEntries.size} 天，命中缓存跳过 ${skippedDates.size} 天")

            // 并行上传
            val results =
                coroutineScope {
                    // coroutineScope waits for every day. If any save throws, the remaining ones
                    // are cancelled and the outer catch returns Failed without caching any hash.
                    // Dates come from a set union, so they are unique keys in results.
                    toUploadEntries.map { (date, records, _) ->
                        async {
                            date to api.saveHealthData(
                                SaveHealthDataRequestBean(
                                    platform = source.platform,
                                    userId = uid,
                                    records = records,
                                    syncTime = Clock.System.now().toEpochMilliseconds().toString()
                                )
                            )
                        }
                    }.awaitAll().toMap()
                }

            // 汇总：成功天写入 hash 缓存，失败天记录
            var successCount = 0
            // The first failing day's server code becomes the overall failure code, and "-1" is
            // used when none was recorded.
            var firstFailedCode: String? = null
            val failedDates = mutableListOf<String>()
            for ((date, _, hash) in toUploadEntries) {
                val r = results[date] ?: continue
                // Only a "200" code marks a day as uploaded, so only those days have their hash
                // cached and are skipped later.
                if (r.code == "200") {
                    successCount++
                    dedupCache.append(hash)
                    Logger.e(TAG, "保存健康数据到服务器成功，日期：$date")
                } else {
                    Logger.e(TAG, "保存健康数据到服务器失败，日期：$date，错误：${r.msg}")
                    if (firstFailedCode == null) firstFailedCode = r.code
                    failedDates.add(date.toString())
                }
            }
            // A partial success is reported as Success overall, and the failed days are only
            // logged.
            if (successCount > 0) {
                if (failedDates.isEmpty()) {
                    Logger.e(TAG, "健康数据按天保存完成，需上传 ${toUploadEntries.size} 天，全部成功")
                } else {
                    Logger.e(TAG, "健康数据按天保存完成，需上传 ${toUploadEntries.size} 天，成功 $successCount 天，失败 ${failedDates.size} 天：$failedDates")
                }
                HealthDataResult.Success()
            } else {
                Logger.e(TAG, "健康数据按天保存完成，需上传 ${toUploadEntries.size} 天，全部失败：$failedDates")
                HealthDataResult.Failed(firstFailedCode ?: "-1", "保存健康数据到服务器失败，失败日期：${failedDates.joinToString()}")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "保存健康数据到服务器异常", e)
            HealthDataResult.Failed("-1", "保存健康数据到服务器异常")
        }
    }

    /**
     * 按天分组：返回 latestByDay（每天×同类型保留最后一条）和 samplesByDay（每天×同类型收集全部样本）
     */
    internal fun groupDataByDay(
        data: List<HealthDataTypeData>?,
        sampleData: List<HealthDataTypeSampleData>?
    ): GroupedHealthData {
        // Within one day and type, a later list item overwrites an earlier one, regardless of
        // timestamp. Items with an unknown name or a missing or non-positive timeStamp are
        // dropped.
        val latestByDay = mutableMapOf<LocalDate, MutableMap<HealthDataType, HealthDataTypeData>>()
        if (data != null) {
            for (item in data) {
                val type = HealthDataType.createByShowName(item.name) ?: continue
                val date = timestampToLocalDate(item.timeStamp) ?: continue
                latestByDay.getOrPut(date) { mutableMapOf() }[type] = item
            }
        }
        val samplesByDay = mutableMapOf<LocalDate, MutableMap<HealthDataType, MutableList<HealthDataTypeSampleData>>>()
        if (sampleData != null) {
            for (sample in sampleData) {
                val type = HealthDataType.createByShowName(sample.sourceId) ?: continue
                // 优先按结束时间归天，缺失时用开始时间
                val ts = sample.endTime?.toLongOrNull() ?: sample.startTime?.toLongOrNull()
                val date = timestampToLocalDate(ts) ?: continue
                samplesByDay.getOrPut(date) { mutableMapOf() }.getOrPut(type) { mutableListOf() }.add(sample)
            }
        }
        // Converts to read-only copies so callers cannot change the grouping.
        return GroupedHealthData(
            latestByDay.mapValues { it.value.toMap() },
            samplesByDay.mapValues { (_, byType) -> byType.mapValues { it.value.toList() } }
        )
    }

    /**
     * 构造某天的 records 列表：有最新值时用最新值组装，否则用当天样本组装
     */
    internal fun buildDayRecords(
        latestOfDay: Map<HealthDataType, HealthDataTypeData>,
        samplesOfDay: Map<HealthDataType, List<HealthDataTypeSampleData>>
    ): List<SaveHealthDataRequestBean.Record> {
        // Types from both maps are merged and ordered by enum ordinal, which gives a stable record
        // order. The latest value wins, and that day's samples for the type are still attached as
        // extra.
        return (latestOfDay.keys + samplesOfDay.keys)
            .sortedBy { it.ordinal }
            .mapNotNull { type ->
                val latest = latestOfDay[type]
                val samples = samplesOfDay[type] ?: emptyList()
                if (latest != null) buildRecordFromLatest(type, latest, samples)
                else buildRecordFromDaySample(type, samples)
            }
    }

    /**
     * 把"最新点状态值"和"原始样本"装配成一条 record。
     * images 字段为 [daySamples] 的 JSON 数组字符串；daySamples 为空时 images 为 null。
     */
    private fun buildRecordFromLatest(
        dataType: HealthDataType,
        item: HealthDataTypeData,
        daySamples: List<HealthDataTypeSampleData>
    ): SaveHealthDataRequestBean.Record {
        // Samples are serialized to a JSON array for the extra field. An empty list or a
        // serialization error gives null.
        val imagesJson: String? =
            if (daySamples.isEmpty()) null else try { Json { encodeDefaults = true }.encodeToString(
                ListSerializer(HealthDataTypeSampleData.serializer()),
                daySamples
            ) } catch (e: Exception) { e.printStackTrace(); null }
        // A missing timeStamp is sent as recordTime 0.
        val ts = item.timeStamp ?: 0L
        return when (dataType) {
            HealthDataType.HRV -> SaveHealthDataRequestBean.Record(
                dataType = dataType.typeName,
                recordTime = ts,
                unit = "毫秒",
                value = item.value,
                extra = imagesJson
            )
            // Hours and minutes are merged into one value with an empty unit. Example: value "7"
            // and subValue "42" give "7小时42分钟", and a blank or null subValue becomes "0".
            HealthDataType.SLEEP -> {
                val hours = item.value
                val minutes = item.subValue?.takeIf { it.isNotBlank() } ?: "0"
                SaveHealthDataRequestBean.Record(
                    dataType = dataType.typeName,
                    recordTime = ts,
                    unit = "",
                    value = "${hours}小时${minutes}分钟",
                    extra = imagesJson
                )
            }
            else -> SaveHealthDataRequestBean.Record(
                dataType = dataType.typeName,
                recordTime = ts,
                unit = dataType.unit,
                value = item.value,
                extra = imagesJson
            )
        }
    }

    /**
     * 仅有样本列表（无点状最新值）时组装一条 record：取结束时间最晚的样本作为值，images = 该天样本列表 JSON。
     */
    private fun buildRecordFromDaySample(
        dataType: HealthDataType,
        daySamples: List<HealthDataTypeSampleData>
    ): SaveHealthDataRequestBean.Record? {
        // The sample with the latest endTime supplies the value and recordTime, and an endTime
        // that cannot be parsed counts as 0. An empty list gives null, so no record is made.
        val sample = daySamples.maxByOrNull { it.endTime?.toLongOrNull() ?: 0L } ?: return null
        return when (dataType) {
            HealthDataType.HRV -> SaveHealthDataRequestBean.Record(
                dataType = dataType.typeName,
                recordTime = sample.endTime?.toLongOrNull() ?: 0L,
                unit = "毫秒",
                value = sample.dataValue,
                extra = try { Json { encodeDefaults = true }.encodeToString(
                    ListSerializer(HealthDataTypeSampleData.serializer()),
                    daySamples
                ) } catch (e: Exception) { e.printStackTrace(); null }
            )
            // SLEEP and STEP produce no record from samples alone, so a day needs a latest value
            // for them to be uploaded.
            HealthDataType.SLEEP -> null
            HealthDataType.STEP -> null
            else -> SaveHealthDataRequestBean.Record(
                dataType = dataType.typeName,
                recordTime = sample.endTime?.toLongOrNull() ?: 0L,
                unit = dataType.unit,
                value = sample.dataValue,
                extra = try { Json { encodeDefaults = true }.encodeToString(
                    ListSerializer(HealthDataTypeSampleData.serializer()),
                    daySamples
                ) } catch (e: Exception) { e.printStackTrace(); null }
            )
        }
    }

    /**
     * 毫秒时间戳转为本地时区的日期，为空或非正数时返回 null。
     */
    private fun timestampToLocalDate(timestampMs: Long?): LocalDate? {
        // Uses the device's current time zone, so the same instant can fall on different dates on
        // devices in other zones.
        if (timestampMs == null || timestampMs <= 0L) return null
        return Instant.fromEpochMilliseconds(timestampMs)
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }

    /**
     * Formats as zero-padded "yyyy-MM-dd HH:mm:ss" in the device time zone, and returns an empty
     * string for zero or negative input.
     */
    private fun formatTimestamp(timestampMs: Long): String {
        if (timestampMs <= 0L) return ""
        val localDateTime = Instant.fromEpochMilliseconds(timestampMs)
            .toLocalDateTime(TimeZone.currentSystemDefault())
        return buildString {
            append(localDateTime.year.toString().padStart(4, '0'))
            append("-")
            append(localDateTime.month.number.toString().padStart(2, '0'))
            append("-")
            append(localDateTime.day.toString().padStart(2, '0'))
            append(" ")
            append(localDateTime.hour.toString().padStart(2, '0'))
            append(":")
            append(localDateTime.minute.toString().padStart(2, '0'))
            append(":")
            append(localDateTime.second.toString().padStart(2, '0'))
        }
    }

    private fun List<OnListWithSyncStatusItemBean>.findItem(type: String) =
        find { it.dataType == type }

    /**
     * Copies the default entry, replacing its value (null becomes "") and its time formatted from
     * recordTime.
     */
    private fun OnListWithSyncStatusItemBean.toLatest(base: HealthDataTypeData) =
        base.copy(
            value = value ?: "",
            time = formatHealthDataMillsTime(recordTime?.toLongOrNull())
        )
}
