/*
 * Turns medicine-feature backend calls into cold flows that run on Dispatchers.IO and emit
 * ApiResult values, filling defaults where the server returns null payloads. Most methods follow
 * one shape: requestApi runs a request, its onSuccess or onError callback stores a local result,
 * and the flow emits that result afterwards; if neither callback runs, the flow completes without
 * emitting. Drug search rows go through toDrug, which uses the dose-unit dictionary from
 * DictionaryRepository for unit names and codes. Dose completion builds an AddSportDietDataVo and
 * posts it through saveSportDietData, which always returns a result. pageMedicationPlan is the one
 * suspend call and returns the response shape instead of a flow.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.AddSportDataVo
import com.daltalix.kmp.mod_medicine.bean.AddSportDietDataVo
import com.daltalix.kmp.mod_medicine.bean.BatchSaveMedicationPlanRequest
import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonItem
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.mod_medicine.bean.MedicationRemindSettingVO
import com.daltalix.kmp.mod_medicine.bean.PharmacyCalendarDayBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyDayRecordBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.mod_medicine.bean.SaveMedicationScheduleRequest
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * 药房页基础数据仓库。
 */
class MedicineRepository(
    internal val service: MedicineService,
    private val dictionaryRepository: DictionaryRepository,
) : BaseRepository() {

    private val mutex = Mutex()
    private val mockDrugs = mutableListOf(
        Drug(id = "1", name = "叶酸片", unit = "片", quantity = 1, commonDoseText = "常用剂量 1片"),
        Drug(id = "2", name = "复合维生素", unit = "粒", quantity = 1, commonDoseText = "常用剂量 1粒"),
        Drug(id = "3", name = "铁剂", unit = "片", quantity = 1, commonDoseText = "常用剂量 1片"),
        Drug(id = "4", name = "钙尔奇", unit = "片", quantity = 1, commonDoseText = "常用剂量 1片"),
        Drug(id = "5", name = "维生素D滴剂", unit = "IU", quantity = 400, commonDoseText = "常用剂量 400IU"),
        Drug(id = "6", name = "黄体酮软胶囊", unit = "粒", quantity = 1, commonDoseText = "常用剂量 1粒"),
        Drug(id = "7", name = "阿司匹林肠溶片", unit = "片", quantity = 1, commonDoseText = "常用剂量 1片"),
        Drug(id = "8", name = "左甲状腺素钠片", unit = "片", quantity = 1, commonDoseText = "常用剂量 1片"),
    )
    private val mockPlans = mutableListOf<SaveMedicationScheduleRequest>()

    /**
     * 搜索药品。
     *
     * keyword 去除首尾空白后作为名称条件，固定查询第 1 页、每页 15 条。
     */
    fun searchDrugs(keyword: String): Flow<ApiResult<List<Drug>>> = flow {
        // Blank or whitespace-only keywords become null, so the name condition is omitted; " abc "
        // becomes "abc".
        val name = keyword.trim().takeIf { it.isNotBlank() }
        // The untrimmed keyword is passed along with the trimmed name; the page number and size
        // are fixed, so only the first 15 results are ever requested here.
        searchDrugsPage(keyword, 1, 15, name).collect(DrugSearchCollector(this))
    }.flowOn(Dispatchers.IO)

    fun searchDrugsPage(
        keyword: String,
        pageNum: Int,
        pageSize: Int,
        name: String? = null,
    ): Flow<ApiResult<DrugSearchPage>> = flow {
        // Stays null if requestApi invokes neither callback; the emit below is then skipped.
        var result: ApiResult<DrugSearchPage>? = null
        // The unit dictionary is read on every successful page; a null dictionary becomes an empty
        // list, so toDrug falls back to the raw unit string. Rows without a usable id or name are
        // dropped, so drugs can be shorter than the page the server returned. When data is null,
        // the requested page number and size are echoed and the totals become 0.
        requestApi(
            request = { requestSearchDrugsPage(pageSize = pageSize, pageNum = pageNum, name = name) },
            onSuccess = { data ->
                val unitDictionary = dictionaryRepository.getDictionaryById(DIC_UNIT).orEmpty()
                val drugs = data?.list.orEmpty().mapNotNull { item -> item.toDrug(unitDictionary) }
                result = ApiResult.Success(
                    DrugSearchPage(
                        drugs = drugs,
                        currPage = data?.currPage ?: pageNum,
                        pageSize = data?.pageSize ?: pageSize,
                        totalCount = data?.totalCount ?: 0,
                        totalPage = data?.totalPage ?: 0,
                    ),
                )
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取剂量单位选项（复用字段字典 1382234128262500352）。
     *
     * 返回给 UI 的是纯业务字段 [DrugUnitOption]，其中 [DrugUnitOption.name] 作为展示文本，
     * [DrugUnitOption.value] 作为保存/提交时的单位值。
     */
    fun getDrugUnits(): Flow<ApiResult<List<DrugUnitOption>>> {
        // The dictionary flow is mapped straight to Success, so this never emits Error.
        val dictFlow = dictionaryRepository.getDictionaryFlowById(DIC_UNIT)
        // The dictionary flow is wrapped by DrugUnitsFlow and moved to the IO dispatcher.
        return DrugUnitsFlow(dictFlow)
            .flowOn(Dispatchers.IO)
    }

    fun listMedicationFrequencyOptions(): Flow<ApiResult<List<MedicationFrequencyOption>>> = flow {
        var result: ApiResult<List<MedicationFrequencyOption>>? = null
        // Options with blank names are discarded, and an empty result is replaced by a single
        // default option, so Success never carries an empty list.
        requestApi(
            request = { requestMedicationFrequencyOptions() },
            onSuccess = { data ->
                val options = data.orEmpty().filter { it.name.isNotBlank() }
                result = ApiResult.Success(options.ifEmpty { listOf(MedicationFrequencyOption.defaultOption()) })
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other calls, this suspends and returns the raw response shape. userId is null
     * when no user info is available.
     */
    suspend fun pageMedicationPlan(pageNum: Int, pageSize: Int): BaseResponse<BaseListEntity<MedicationPlanListItem>> {
        // The service is called directly rather than through requestApi, so there is no onError
        // mapping here; userId comes from the host profile bridge.
        val response = service.pageMedicationPlan(
            userId = HostProfileBridge.getUserInfo()?.id,
            pageSize = pageSize,
            pageNum = pageNum,
        )
        val data = response.effectiveData
        // The code from the response is kept, while a null payload becomes an empty list with zero
        // totals and the requested page number and size.
        return BaseResponse(
            code = response.code,
            msg = response.effectiveMsg,
            data = BaseListEntity(
                list = data?.list.orEmpty(),
                totalCount = data?.totalCount ?: 0,
                totalPage = data?.totalPage ?: 0,
                pageSize = data?.pageSize ?: pageSize,
                currPage = data?.currPage ?: pageNum,
            ),
        )
    }

    /**
     * The success payload is ignored; callers only learn success or the error message.
     */
    fun batchSaveMedicationPlan(request: List<BatchSaveMedicationPlanRequest>): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestBatchSaveMedicationPlan(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdateMedicationPlan(request: BatchSaveMedicationPlanRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestSaveOrUpdateMedicationPlan(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteMedicationPlanById(id: Long): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { requestDeleteMedicationPlanById(id) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun recognizeMedicationPlan(fileUrls: List<String>): Flow<ApiResult<MedicationRecognitionTaskData>> = flow {
        var result: ApiResult<MedicationRecognitionTaskData>? = null
        requestApi(
            request = { requestRecognizeMedicationPlan(fileUrls) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun recognizeMedicationDrug(fileUrls: List<String>): Flow<ApiResult<MedicationRecognitionTaskData>> = flow {
        var result: ApiResult<MedicationRecognitionTaskData>? = null
        requestApi(
            request = { requestRecognizeMedicationDrug(fileUrls) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * A null list in a successful response is turned into an empty list.
     */
    fun getPharmacyCalendarStatus(
        userId: Long,
        startDate: String,
        endDate: String,
    ): Flow<ApiResult<List<PharmacyCalendarDayBo>>> = flow {
        var result: ApiResult<List<PharmacyCalendarDayBo>>? = null
        requestApi(
            request = { requestPharmacyCalendarStatus(userId, startDate, endDate) },
            onSuccess = { result = ApiResult.Success(it.orEmpty()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getMedicationPlanRecognitionResult(taskId: String): Flow<ApiResult<MedicationRecognitionResultData>> = flow {
        var result: ApiResult<MedicationRecognitionResultData>? = null
        requestApi(
            request = { requestMedicationPlanRecognitionResult(taskId) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getMedicationDrugRecognitionResult(taskId: String): Flow<ApiResult<DrugRecognitionResultData>> = flow {
        var result: ApiResult<DrugRecognitionResultData>? = null
        requestApi(
            request = { requestMedicationDrugRecognitionResult(taskId) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * A null record in a successful response becomes a default-constructed PharmacyDayRecordBo, so
     * Success always carries a value.
     */
    fun getUserMedicineDayRecord(userId: Long, date: String): Flow<ApiResult<PharmacyDayRecordBo>> = flow {
        var result: ApiResult<PharmacyDayRecordBo>? = null
        requestApi(
            request = { requestUserMedicineDayRecord(userId, date) },
            onSuccess = { result = ApiResult.Success(it ?: PharmacyDayRecordBo()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the requestApi-based flows, this one emits exactly once, because saveSportDietData
     * substitutes an error when no callback ran. The same OCR image URL is sent as both the large
     * and the small image.
     */
    fun completeDose(item: PharmacyRecordItemBo, selectedDate: LocalDate): Flow<ApiResult<Unit>> = flow {
        // beginTime and endTime share one instant, the selected day at the current time.
        val beginTimeMillis = resolveBeginTimeMillis(selectedDate)
        // usageType is temporary when the item is flagged temporary or has no planId. A plan entry
        // therefore always carries a planId.
        emit(
            saveSportDietData(
                AddSportDietDataVo(
                    beginTime = beginTimeMillis.toString(),
                    businessId = BUSINESS_ID_MEDICINE,
                    data = listOf(
                        AddSportDataVo(
                            item.medicineName,
                            item.doseQuantity,
                            item.doseUnit,
                            item.doseUnitName,
                            item.description,
                            imgBigUrl = item.ocrImageUrl,
                            imgSmallUrl = item.ocrImageUrl,
                            planId = item.planId,
                            planDoseTime = item.planDoseTime,
                            usageType = if (item.temporary == true || item.planId == null) USAGE_TYPE_TEMPORARY else USAGE_TYPE_PLAN,
                            type = TYPE_MEDICINE,
                        ),
                    ),
                    description = item.description,
                    endTime = beginTimeMillis.toString(),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The flow's collector (this inside the flow block) is handed to the two-argument cancelDose,
     * so any emission comes from that call.
     */
    fun cancelDose(item: PharmacyRecordItemBo): Flow<ApiResult<Unit>> = flow {
        cancelDose(item, this)
    }.flowOn(Dispatchers.IO)

    fun updateMedicationDetail(
        item: PharmacyRecordItemBo,
        doseQuantity: Double,
        takenDateTimeMillis: Long,
        note: String?,
    ): Flow<ApiResult<Unit>> = flow {
        // The argument order differs from this function's parameters: time, note, then quantity,
        // and the repository instance is passed explicitly.
        updateMedicationDetail(item, takenDateTimeMillis, note, doseQuantity, this@MedicineRepository)
    }.flowOn(Dispatchers.IO)

    fun saveTemporaryMedication(
        drug: Drug,
        doseQuantity: Double,
        takenDateTimeMillis: Long,
        note: String?,
        ocrImageUrl: String?,
    ): Flow<ApiResult<Unit>> = flow {
        // Arguments are reordered relative to this function's parameters: time before quantity,
        // then the repository, note and OCR image URL.
        saveTemporaryMedication(drug, takenDateTimeMillis, doseQuantity, this@MedicineRepository, note, ocrImageUrl)
    }.flowOn(Dispatchers.IO)

    /**
     * 按单位名称在剂量单位字典中查找单位编码，优先取 value，其次取 id。
     */
    internal fun resolveUnitCode(unitName: String?): Int? = unitName
        ?.takeIf { it.isNotBlank() }
        ?.let { name -> dictionaryRepository.getDictionaryById(DIC_UNIT)?.firstOrNull { it.name == name } }
        ?.let { it.value?.toIntOrNull() ?: it.id?.toIntOrNull() }

    /**
     * 服药 / 取消服药 / 修改记录 / 临时用药统一走这里提交饮食结构数据。
     */
    internal suspend fun saveSportDietData(request: AddSportDietDataVo): ApiResult<Unit> {
        // Returned directly rather than emitted, so callers inside flows decide what to emit.
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.saveSportDietData(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        // Covers the case where requestApi invoked neither callback, so callers always receive a
        // non-null ApiResult.
        return result ?: ApiResult.Error("请求失败")
    }

    /**
     * Combines the selected calendar day with the current local time of day in the system zone,
     * then converts to epoch milliseconds. Picking a past day at 14:05 therefore records that past
     * day at 14:05.
     */
    private fun resolveBeginTimeMillis(date: LocalDate): Long {
        val timeZone = TimeZone.currentSystemDefault()
        return date.atTime(Clock.System.now().toLocalDateTime(timeZone).time)
            .toInstant(timeZone)
            .toEpochMilliseconds()
    }

    /**
     * A null payload in a successful response still yields Success, holding a
     * MedicationRemindSettingVO built from fixed constructor values.
     */
    fun getMedicationRemindSetting(): Flow<ApiResult<MedicationRemindSettingVO>> = flow {
        var result: ApiResult<MedicationRemindSettingVO>? = null
        requestApi(
            request = { requestMedicationRemindSetting() },
            onSuccess = { data ->
                result = ApiResult.Success(data ?: MedicationRemindSettingVO(1, 5))
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * All three values are forwarded unchanged; there is no range check on advanceMinutes here.
     */
    fun saveMedicationRemindSetting(
        userId: Long,
        enable: Boolean,
        advanceMinutes: Int,
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = {
                requestSaveMedicationRemindSetting(
                    userId = userId,
                    enable = enable,
                    advanceMinutes = advanceMinutes,
                )
            },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    private fun DefinitionCommonItem.toDrug(
        unitOptions: List<DictionaryResult>,
    ): Drug? {
        // 没有有效 id / name 的数据无法参与页面选择与回传，直接丢弃。
        val id = this.id?.takeIf { it.isNotBlank() } ?: return null
        val name = this.name?.takeIf { it.isNotBlank() } ?: return null
        // quantity 为字符串，统一转成 Int，并兜底到至少 1。
        val doseQuantity = quantity.parseDoseQuantity()
        // A dictionary entry matches when either its value or its id equals the raw unit string.
        val unitOption = unitOptions.firstOrNull { it.value == unit || it.id == unit }
        // The display text prefers the dictionary name and otherwise uses the raw unit; a null
        // unit with no match gives an empty string.
        val unitText = unitOption?.name?.takeIf { it.isNotBlank() }
            ?: unit.orEmpty()
        // The numeric code prefers the raw unit itself, then the dictionary value, then the
        // dictionary id. A raw unit "12" with no dictionary match gives text "12" and code 12.
        val unitValue = unit?.toIntOrNull()
            ?: unitOption?.value?.toIntOrNull()
            ?: unitOption?.id?.toIntOrNull()
        // The common-dose text joins the parsed quantity and the unit text with no space; quantity
        // "2.5" with unit text 片 gives "常用剂量 2片".
        return Drug(
            id = id,
            name = name,
            unit = unitText,
            quantity = doseQuantity,
            commonDoseText = "常用剂量 $doseQuantity$unitText",
            unitId = unitValue,
            imgSmallUrl = imgSmallUrl,
        )
    }

    private fun String?.parseDoseQuantity(): Int {
        // 兼容 "1"、"1.0" 及空字符串等格式，解析失败时兜底为 1。
        val raw = this?.trim().orEmpty()
        // An integer parse is tried first, then a double parse truncated toward zero, and both are
        // raised to at least 1: "0" gives 1, "2.9" gives 2, "0.5" gives 1, and "abc" or null gives
        // 1.
        return raw.toIntOrNull()?.coerceAtLeast(1)
            ?: raw.toDoubleOrNull()?.toInt()?.coerceAtLeast(1)
            ?: 1
    }

    /**
     * One search page as the UI sees it, with the server paging numbers or the requested ones when
     * the server omitted them.
     */
    data class DrugSearchPage(
        val drugs: List<Drug>,
        val currPage: Int,
        val pageSize: Int,
        val totalCount: Int,
        val totalPage: Int,
    ) {
        /**
         * With a known page count, more pages exist while currPage < totalPage (2 of 3 gives true,
         * 3 of 3 gives false). When totalPage is 0, a full page counts as "more": 15 drugs with
         * pageSize 15 gives true. That count is taken after invalid rows were dropped.
         */
        val hasMore: Boolean
            get() = if (totalPage > 0) currPage < totalPage else drugs.size >= pageSize
    }

    companion object {
        // 剂量单位字段字典 id，药品相关接口统一复用。
        private const val DIC_UNIT = "1382234128262500352"
        /**
         * Sent as the type of each AddSportDataVo entry built by completeDose.
         */
        private const val TYPE_MEDICINE = 3
        /**
         * completeDose picks this usageType when the item is flagged temporary or has no planId,
         * and USAGE_TYPE_PLAN otherwise.
         */
        private const val USAGE_TYPE_TEMPORARY = 1
        private const val USAGE_TYPE_PLAN = 2
        /**
         * Sent as businessId on every dose completion request.
         */
        private const val BUSINESS_ID_MEDICINE = 10L
    }
}
