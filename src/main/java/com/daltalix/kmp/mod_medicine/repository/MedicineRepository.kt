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
internal class MedicineRepository(
    internal val service: MedicineService,
    private val dictionaryRepository: DictionaryRepository,
) : BaseRepository() {

    private val mutex = Mutex()
    private val mockDrugs = mutableListOf(
        Drug(id = "1", name = "叶酸片", unit = "片", doseQuantity = 1, defaultDoseDesc = "常用剂量 1片"),
        Drug(id = "2", name = "复合维生素", unit = "粒", doseQuantity = 1, defaultDoseDesc = "常用剂量 1粒"),
        Drug(id = "3", name = "铁剂", unit = "片", doseQuantity = 1, defaultDoseDesc = "常用剂量 1片"),
        Drug(id = "4", name = "钙尔奇", unit = "片", doseQuantity = 1, defaultDoseDesc = "常用剂量 1片"),
        Drug(id = "5", name = "维生素D滴剂", unit = "IU", doseQuantity = 400, defaultDoseDesc = "常用剂量 400IU"),
        Drug(id = "6", name = "黄体酮软胶囊", unit = "粒", doseQuantity = 1, defaultDoseDesc = "常用剂量 1粒"),
        Drug(id = "7", name = "阿司匹林肠溶片", unit = "片", doseQuantity = 1, defaultDoseDesc = "常用剂量 1片"),
        Drug(id = "8", name = "左甲状腺素钠片", unit = "片", doseQuantity = 1, defaultDoseDesc = "常用剂量 1片"),
    )
    private val mockPlans = mutableListOf<SaveMedicationScheduleRequest>()

    /**
     * 搜索药品。
     *
     * keyword 去除首尾空白后作为名称条件，固定查询第 1 页、每页 15 条。
     */
    fun searchDrugs(keyword: String): Flow<ApiResult<List<Drug>>> = flow {
        val name = keyword.trim().takeIf { it.isNotBlank() }
        // The trimmed name is the real filter; keyword is passed only to satisfy the signature. A
        // blank or whitespace-only keyword gives a null name, so no name condition is sent.
        searchDrugsPage(keyword, 1, 15, name).collect { result ->
            emit(
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.data.drugs)
                    is ApiResult.Error -> ApiResult.Error(result.msg)
                    else -> {}
                },
            )
        }
    }.flowOn(Dispatchers.IO)

    fun searchDrugsPage(
        keyword: String,
        pageNum: Int,
        pageSize: Int,
        name: String? = null,
    ): Flow<ApiResult<DrugSearchPage>> = flow {
        // Holds the outcome from requestApi's callbacks so it can be emitted after the call
        // returns. Emitting inside the callbacks is avoided here.
        var result: ApiResult<DrugSearchPage>? = null
        requestApi(
            request = { service.requestSearchDrugsPage(pageSize = pageSize, pageNum = pageNum, name = name) },
            onSuccess = { data ->
                val unitDictionary = dictionaryRepository.getDictionaryById(DIC_UNIT)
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
        // Emits only when a callback set result. Otherwise the flow completes empty, and
        // collectors get no value, not an error.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取剂量单位选项（复用字段字典 1382234128262500352）。
     *
     * 返回给 UI 的是纯业务字段 [DrugUnitOption]，其中 [DrugUnitOption.name] 作为展示文本，
     * [DrugUnitOption.value] 作为保存/提交时的单位值。
     */
    fun getDrugUnits(): Flow<ApiResult<List<DrugUnitOption>>> {
        // The dictionary flow is mapped straight to Success, so this never emits Error. Null names
        // or values become empty strings.
        val dictFlow = dictionaryRepository.getDictionaryFlowById(DIC_UNIT)
        return dictFlow
            .map { dict ->
                ApiResult.Success(
                    dict.map { DrugUnitOption(name = it.name.orEmpty(), key = it.value.orEmpty()) },
                )
            }
            .flowOn(Dispatchers.IO)
    }

    fun listMedicationFrequencyOptions(): Flow<ApiResult<List<MedicationFrequencyOption>>> = flow {
        var result: ApiResult<List<MedicationFrequencyOption>>? = null
        requestApi(
            request = { service.requestMedicationFrequencyOptions() },
            onSuccess = { data ->
                val options = data.orEmpty().filter { it.name.isNotBlank() }
                result = ApiResult.Success(options.ifEmpty { listOf(MedicationFrequencyOption.defaultOption()) })
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other calls, this suspends and returns the raw response shape. patientId is null
     * when no user info is available.
     */
    suspend fun pageMedicationPlan(pageNum: Int, pageSize: Int): BaseResponse<BaseListEntity<MedicationPlanListItem>> {
        val response = service.pageMedicationPlan(
            userId = HostProfileBridge.getUserInfo()?.id,
            pageSize = pageSize,
            pageNum = pageNum,
        )
        // A missing payload becomes an empty list with zero totals, while the requested page
        // number and size are echoed back.
        val data = response.effectiveData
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

    fun batchSaveMedicationPlan(request: List<BatchSaveMedicationPlanRequest>): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.requestBatchSaveMedicationPlan(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdateMedicationPlan(request: BatchSaveMedicationPlanRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.requestSaveOrUpdateMedicationPlan(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteMedicationPlanById(id: Long): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.requestDeleteMedicationPlanById(id) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * The response is task data; the recognition result is fetched separately by task id through
     * getMedicationPlanRecognitionResult.
     */
    fun recognizeMedicationPlan(fileUrls: List<String>): Flow<ApiResult<MedicationRecognitionTaskData>> = flow {
        var result: ApiResult<MedicationRecognitionTaskData>? = null
        requestApi(
            request = { service.requestRecognizeMedicationPlan(fileUrls) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * The result for this task is fetched separately by task id through
     * getMedicationDrugRecognitionResult.
     */
    fun recognizeMedicationDrug(fileUrls: List<String>): Flow<ApiResult<MedicationRecognitionTaskData>> = flow {
        var result: ApiResult<MedicationRecognitionTaskData>? = null
        requestApi(
            request = { service.requestRecognizeMedicationDrug(fileUrls) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getPharmacyCalendarStatus(
        userId: Long,
        startDate: String,
        endDate: String,
    ): Flow<ApiResult<List<PharmacyCalendarDayBo>>> = flow {
        var result: ApiResult<List<PharmacyCalendarDayBo>>? = null
        requestApi(
            request = { service.requestPharmacyCalendarStatus(userId, startDate, endDate) },
            onSuccess = { result = ApiResult.Success(it.orEmpty()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getMedicationPlanRecognitionResult(taskId: String): Flow<ApiResult<MedicationRecognitionResultData>> = flow {
        var result: ApiResult<MedicationRecognitionResultData>? = null
        requestApi(
            request = { service.requestMedicationPlanRecognitionResult(taskId) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getMedicationDrugRecognitionResult(taskId: String): Flow<ApiResult<DrugRecognitionResultData>> = flow {
        var result: ApiResult<DrugRecognitionResultData>? = null
        requestApi(
            request = { service.requestMedicationDrugRecognitionResult(taskId) },
            onSuccess = { result = ApiResult.Success(it) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getUserMedicineDayRecord(userId: Long, date: String): Flow<ApiResult<PharmacyDayRecordBo>> = flow {
        var result: ApiResult<PharmacyDayRecordBo>? = null
        requestApi(
            request = { service.requestUserMedicineDayRecord(userId, date) },
            onSuccess = { result = ApiResult.Success(it ?: PharmacyDayRecordBo()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun completeDose(item: PharmacyRecordItemBo, selectedDate: LocalDate): Flow<ApiResult<Unit>> = flow {
        // addTime and updateTime share one instant, the selected day at the current time.
        val beginTimeMillis = resolveBeginTimeMillis(selectedDate)
        // usageType is temporary when the item is flagged temporary or has no planId. A plan entry
        // therefore always carries a planId as recordOid.
        emit(
            saveSportDietData(
                AddSportDietDataVo(
                    addTime = beginTimeMillis.toString(),
                    businessId = BUSINESS_ID_MEDICINE,
                    dialetic = listOf(
                        AddSportDataVo(
                            item.medicineName,
                            item.doseQuantity,
                            item.doseUnit,
                            item.doseUnitName,
                            item.description,
                            img = item.ocrImageUrl,
                            imgSmallUrl = item.ocrImageUrl,
                            recordOid = item.planId,
                            time = item.planDoseTime,
                            usageType = if (item.temporary == true || item.planId == null) USAGE_TYPE_TEMPORARY else USAGE_TYPE_PLAN,
                            type = TYPE_MEDICINE,
                        ),
                    ),
                    remark = item.description,
                    updateTime = beginTimeMillis.toString(),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)

    fun cancelDose(item: PharmacyRecordItemBo): Flow<ApiResult<Unit>> = flow {
        // Cancelling sends an empty dialetic list under the medicine business id, stamped with the
        // current time rather than the selected day.
        val nowMillis = Clock.System.now().toEpochMilliseconds().toString()
        emit(
            saveSportDietData(
                AddSportDietDataVo(
                    addTime = nowMillis,
                    businessId = BUSINESS_ID_MEDICINE,
                    dialetic = emptyList(),
                    remark = item.description,
                    updateTime = nowMillis,
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)

    fun updateMedicationDetail(
        item: PharmacyRecordItemBo,
        doseQuantity: Double,
        takenDateTimeMillis: Long,
        note: String?,
    ): Flow<ApiResult<Unit>> = flow {
        // The caller's note replaces the item description both as the entry note and as remark.
        // Both timestamps use the caller-supplied taken time.
        emit(
            saveSportDietData(
                AddSportDietDataVo(
                    addTime = takenDateTimeMillis.toString(),
                    businessId = BUSINESS_ID_MEDICINE,
                    dialetic = listOf(
                        AddSportDataVo(
                            item.medicineName,
                            doseQuantity,
                            item.doseUnit,
                            item.doseUnitName,
                            note,
                            img = item.ocrImageUrl,
                            imgSmallUrl = item.ocrImageUrl,
                            recordOid = item.planId,
                            time = item.planDoseTime,
                            usageType = if (item.temporary == true || item.planId == null) USAGE_TYPE_TEMPORARY else USAGE_TYPE_PLAN,
                            type = TYPE_MEDICINE,
                        ),
                    ),
                    remark = note,
                    updateTime = takenDateTimeMillis.toString(),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)

    fun saveTemporaryMedication(
        drug: Drug,
        doseQuantity: Double,
        takenDateTimeMillis: Long,
        note: String?,
        ocrImageUrl: String?,
    ): Flow<ApiResult<Unit>> = flow {
        // Temporary entries have no plan, so recordOid and time are null and usageType is always
        // temporary. The unit code is looked up by display name and is null when the name is blank
        // or has no dictionary match.
        emit(
            saveSportDietData(
                AddSportDietDataVo(
                    addTime = takenDateTimeMillis.toString(),
                    businessId = BUSINESS_ID_MEDICINE,
                    dialetic = listOf(
                        AddSportDataVo(
                            drug.name,
                            doseQuantity,
                            resolveUnitCode(drug.unit),
                            drug.unit,
                            note,
                            img = ocrImageUrl,
                            imgSmallUrl = ocrImageUrl,
                            recordOid = null,
                            time = null,
                            usageType = USAGE_TYPE_TEMPORARY,
                            type = TYPE_MEDICINE,
                        ),
                    ),
                    remark = note,
                    updateTime = takenDateTimeMillis.toString(),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)

    /**
     * 按单位名称在剂量单位字典中查找单位编码，优先取 value，其次取 id。
     */
    internal fun resolveUnitCode(unitName: String?): Int? = unitName
        ?.takeIf { it.isNotBlank() }
        ?.let { name -> dictionaryRepository.getDictionaryById(DIC_UNIT).firstOrNull { it.name == name } }
        ?.let { it.value?.toIntOrNull() ?: it.id?.toIntOrNull() }

    /**
     * 服药 / 取消服药 / 修改记录 / 临时用药统一走这里提交饮食结构数据。
     */
    internal suspend fun saveSportDietData(request: AddSportDietDataVo): ApiResult<Unit> {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { service.saveSportDietData(request) },
            onSuccess = { result = ApiResult.Success(Unit) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        // If requestApi runs neither callback, this returns a generic error. The Flow-based
        // methods in this class instead complete without emitting in that case.
        return result ?: ApiResult.Error("请求失败")
    }

    /**
     * The selected day is combined with the current local wall-clock time in the system zone. For
     * example, picking another day at 08:30 now yields that day at 08:30, so the record keeps its
     * day and gets a plausible time.
     */
    private fun resolveBeginTimeMillis(date: LocalDate): Long {
        val timeZone = TimeZone.currentSystemDefault()
        return date.atTime(Clock.System.now().toLocalDateTime(timeZone).time)
            .toInstant(timeZone)
            .toEpochMilliseconds()
    }

    fun getMedicationRemindSetting(): Flow<ApiResult<MedicationRemindSettingVO>> = flow {
        var result: ApiResult<MedicationRemindSettingVO>? = null
        requestApi(
            request = { service.requestMedicationRemindSetting() },
            onSuccess = { data ->
                result = ApiResult.Success(data ?: MedicationRemindSettingVO(1, 5))
            },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) },
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveMedicationRemindSetting(
        userId: Long,
        enable: Boolean,
        advanceMinutes: Int,
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = {
                service.requestSaveMedicationRemindSetting(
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
        // Items without a usable id or name return null, and mapNotNull drops them from the page.
        val name = this.name?.takeIf { it.isNotBlank() } ?: return null
        // quantity 为字符串，统一转成 Int，并兜底到至少 1。
        val doseQuantity = quantity.parseDoseQuantity()
        // Dictionary entries match the raw unit by either value or id.
        val unitOption = unitOptions.firstOrNull { it.value == unit || it.id == unit }
        // If no dictionary entry matches, the raw unit code is shown as the display text.
        val unitText = unitOption?.name?.takeIf { it.isNotBlank() }
            ?: unit.orEmpty()
        // The raw unit wins when it is already numeric. Only otherwise is the matched entry's
        // value, then its id, parsed.
        val unitValue = unit?.toIntOrNull()
            ?: unitOption?.value?.toIntOrNull()
            ?: unitOption?.id?.toIntOrNull()
        return Drug(
            id = id,
            name = name,
            unit = unitText,
            doseQuantity = doseQuantity,
            defaultDoseDesc = "常用剂量 $doseQuantity$unitText",
            unitValue = unitValue,
            imgSmallUrl = imgSmallUrl,
        )
    }

    private fun String?.parseDoseQuantity(): Int {
        // 兼容 "1"、"1.0" 及空字符串等格式，解析失败时兜底为 1。
        val raw = this?.trim().orEmpty()
        // The integer path is clamped before the double path is tried, so "0" and "-2" give 1
        // rather than falling through. "1.5" parses only as a double and truncates to 1. "0.4"
        // truncates to 0 and is raised to 1. Unparsable or empty text gives 1.
        return raw.toIntOrNull()?.coerceAtLeast(1)
            ?: raw.toDoubleOrNull()?.toInt()?.coerceAtLeast(1)
            ?: 1
    }

    data class DrugSearchPage(
        val drugs: List<Drug>,
        val currPage: Int,
        val pageSize: Int,
        val totalCount: Int,
        val totalPage: Int,
    ) {
        /**
         * The server's totalPage is trusted when positive, for example currPage 2 of 3 gives true.
         * When totalPage is 0, a full page is taken as a sign of more. Because drugs is counted
         * after invalid items are dropped, a page of 15 with one dropped item reports false.
         */
        val hasMore: Boolean
            get() = if (totalPage > 0) currPage < totalPage else drugs.size >= pageSize
    }

    companion object {
        // 剂量单位字段字典 id，药品相关接口统一复用。
        private const val DIC_UNIT = "1382234128262500352"
        /**
         * TYPE_MEDICINE marks every dialetic entry this class builds.
         */
        private const val TYPE_MEDICINE = 3
        /**
         * The two usage types separate temporary entries from plan-linked ones.
         */
        private const val USAGE_TYPE_TEMPORARY = 1
        private const val USAGE_TYPE_PLAN = 2
        /**
         * Every diet-data submission in this class uses this business id.
         */
        private const val BUSINESS_ID_MEDICINE = 10L
    }
}
