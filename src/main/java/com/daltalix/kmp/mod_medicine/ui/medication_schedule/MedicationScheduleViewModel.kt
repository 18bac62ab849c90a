/*
 * Runs a medication-plan form screen. It keeps a list of plan drafts in one state flow, turns user
 * intents into state changes, and sends one-off toasts and navigation events through a buffered
 * channel. Frequency options load from the repository at construction and are re-applied to the
 * drafts. A plan opened from a list item, or drafts from AI prescription recognition, replace the
 * form's plans. Pickers work in two steps: an Open intent records activePlanIndex plus a target or
 * editing index, and the later selection intent reads those fields back and then closes the sheet.
 * Saving validates every draft, needs a numeric user id, and is guarded by isSaving.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_medicine.bean.BatchSaveMedicationPlanRequest
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem
import com.daltalix.kmp.mod_medicine.bean.PrescriptionRecognitionResult
import com.daltalix.kmp.mod_medicine.bean.defaultTimes
import com.daltalix.kmp.mod_medicine.bean.formatHourMinute
import com.daltalix.kmp.mod_medicine.bean.parseMedicationTimeOrNull
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.mod_medicine.ui.medication_schedule.usecase.AnalyzeMedicationPlanWithAiUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import io.github.vinceglb.filekit.PlatformFile
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

class MedicationScheduleViewModel(
    private val repository: MedicineRepository,
    private val analyzeMedicationPlanWithAiUseCase: AnalyzeMedicationPlanWithAiUseCase,
) : BaseViewModel() {
    /**
     * All screen state lives in this one immutable value, and every change goes through update
     * with copy, so concurrent updates from coroutines don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(MedicationScheduleUiState())
    val uiState: StateFlow<MedicationScheduleUiState> = _uiState.asStateFlow()

    /**
     * One-off events go through a channel rather than state, so each toast or navigation is
     * delivered once to one collector and is not replayed. The buffer lets events be sent before
     * the UI starts collecting.
     */
    private val _sideEffect = Channel<MedicationScheduleSideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    /**
     * Remembers which list item was last applied, so repeated calls with the same plan don't reset
     * drafts the user has already edited.
     */
    private var appliedInitialPlanKey: String? = null

    init {
        loadMedicationFrequencyOptions()
    }

    /**
     * The key joins id, sourceType, startDate and endDate. For example, id 7, source 1 and no
     * dates give "7_1_null_null". A second call with the same values returns early, while a
     * changed end date applies the plan again. A null plan changes nothing.
     */
    fun applyInitialPlan(plan: MedicationPlanListItem?) {
        if (plan == null) return
        val nextKey = "${plan.id}_${plan.sourceType}_${plan.startDate}_${plan.endDate}"
        if (appliedInitialPlanKey == nextKey) return
        appliedInitialPlanKey = nextKey
        // Replaces every draft with the one built from the list item and switches to detail mode,
        // so a later save goes through the single save-or-update call.
        _uiState.update { currentState ->
            currentState.copy(
                plans = listOf(plan.toPlanFormState(currentState.frequencyOptions)),
                isDetailMode = true,
                editingPlanId = plan.id,
                detailSourceType = plan.sourceType,
                activeSheet = null,
                prescriptionPreviewUrl = plan.imgSmallUrl,
                prescriptionOriginalFileUrl = plan.ocrImageUrl
            )
        }
    }

    fun onIntent(intent: MedicationScheduleIntent) {
        // A read-only detail screen accepts only DismissSheet, so a sheet that is already open can
        // still be closed.
        if (_uiState.value.isReadOnlyDetail && intent != MedicationScheduleIntent.DismissSheet) return
        // AI recognition intents are dropped in detail mode. Because onPrescriptionFileSelected
        // turns detail mode on while analysis runs, a second upload is also ignored during that
        // time.
        if (_uiState.value.isDetailMode && intent.isAiRecognitionIntent()) return
        when (intent) {
            is MedicationScheduleIntent.OpenDrugPicker -> {
                _uiState.update {
                    it.copy(
                        activeSheet = MedicationScheduleSheet.DRUG_PICKER,
                        activePlanIndex = intent.planIndex
                    )
                }
            }

            MedicationScheduleIntent.DismissSheet -> dismissSheet()
            is MedicationScheduleIntent.SelectDrug -> selectDrug(intent.drug)
            is MedicationScheduleIntent.DecreaseDosage -> {
                // A missing plan or dosage counts as 1.0, so the step lands on 0, which
                // updateDosage raises to 0.1. Likewise 0.5 minus 1 gives -0.5, which becomes 0.1.
                updateDosage(intent.planIndex, (_uiState.value.plans.getOrNull(intent.planIndex)?.dosage ?: 1.0) - 1)
            }

            is MedicationScheduleIntent.IncreaseDosage -> {
                // A missing dosage counts as 0.0, so the first tap gives 1.0.
                updateDosage(intent.planIndex, (_uiState.value.plans.getOrNull(intent.planIndex)?.dosage ?: 0.0) + 1)
            }

            is MedicationScheduleIntent.DosageChanged -> updateDosage(intent.planIndex, intent.value)
            is MedicationScheduleIntent.UsageChanged -> updatePlan(intent.planIndex) { it.copy(usage = intent.value) }

            is MedicationScheduleIntent.OpenFrequencyPicker -> {
                _uiState.update {
                    it.copy(
                        activeSheet = MedicationScheduleSheet.FREQUENCY_PICKER,
                        activePlanIndex = intent.planIndex
                    )
                }
            }

            is MedicationScheduleIntent.FrequencySelectedByUser -> {
                // A new frequency replaces the plan's times with that frequency's sorted defaults,
                // discarding custom times. The target plan is the index recorded when the picker
                // was opened.
                updateActivePlan {
                    it.copy(
                        frequency = intent.frequency,
                        medicationTimes = defaultTimes(intent.frequency).sorted()
                    )
                }
                _uiState.update { it.copy(activeSheet = null) }
            }

            MedicationScheduleIntent.OpenUploadMethodSheet -> {
                _uiState.update { it.copy(activeSheet = MedicationScheduleSheet.UPLOAD_METHOD) }
            }

            is MedicationScheduleIntent.PrescriptionImageSelected -> {
                // The result carries only the image URI, so every plan field falls back to the
                // current first draft.
                applyPrescriptionRecognitionResult(PrescriptionRecognitionResult(imageUri = intent.imageUri))
            }

            is MedicationScheduleIntent.PrescriptionFileSelected -> {
                onPrescriptionFileSelected(intent.platformFile, intent.method)
            }

            is MedicationScheduleIntent.ApplyPrescriptionRecognitionResult -> {
                applyPrescriptionRecognitionResult(intent.result)
            }

            is MedicationScheduleIntent.OpenTimePicker -> {
                val currentPlan = _uiState.value.plans.getOrNull(intent.planIndex)
                // Editing an existing slot opens the picker on that slot's time. Adding a new slot
                // (null index), or editing a slot that is null, starts at 08:00.
                val initialTime = intent.index?.let { currentPlan?.medicationTimes?.getOrNull(it) } ?: LocalTime(8, 0)
                _uiState.update {
                    it.copy(
                        activeSheet = MedicationScheduleSheet.TIME_PICKER,
                        activePlanIndex = intent.planIndex,
                        editingTimeIndex = intent.index,
                        timePickerInitialTime = initialTime
                    )
                }
            }

            is MedicationScheduleIntent.TimeSelected -> updateMedicationTime(intent.time)
            is MedicationScheduleIntent.RemoveTime -> {
                // Removes every slot equal to the given time, so duplicated times disappear
                // together.
                updatePlan(intent.planIndex) { plan ->
                    plan.copy(medicationTimes = plan.medicationTimes.filterNot { it == intent.time })
                }
            }

            is MedicationScheduleIntent.OpenDatePicker -> {
                _uiState.update {
                    it.copy(
                        activeSheet = MedicationScheduleSheet.DATE_PICKER,
                        activePlanIndex = intent.planIndex,
                        datePickerTarget = intent.target
                    )
                }
            }

            is MedicationScheduleIntent.DateSelected -> selectDate(intent.date)
            is MedicationScheduleIntent.RemovePlan -> removePlan(intent.planIndex)
            MedicationScheduleIntent.SavePlan -> savePlan()
            MedicationScheduleIntent.DeletePlan -> deletePlan()
        }
    }

    private fun loadMedicationFrequencyOptions() {
        // Cache and Success results are both applied, so a cached list can later be replaced by a
        // fresh one. An Error keeps whatever options are already in state.
        viewModelScope.launch {
            repository.listMedicationFrequencyOptions().collect { result ->
                when (result) {
                    is ApiResult.Success -> applyFrequencyOptions(result.data)
                    is ApiResult.Cache -> applyFrequencyOptions(result.data)
                    is ApiResult.Error -> Unit
                }
            }
        }
    }

    /**
     * Options with blank names are dropped, and an empty list becomes the single default option.
     * Each draft's frequency is re-resolved against the new list. Times are regenerated only for
     * an unsaved draft (id null) that still has the default option, matched by code and name, and
     * its default times. Saved plans and hand-edited times keep their values.
     */
    internal fun applyFrequencyOptions(options: List<MedicationFrequencyOption>) {
        val normalizedOptions = options
            .filter { it.name.isNotBlank() }
            .ifEmpty { listOf(MedicationFrequencyOption.defaultOption()) }
        _uiState.update { state ->
            val defaultFrequency = MedicationFrequencyOption.defaultOption()
            state.copy(
                frequencyOptions = normalizedOptions,
                plans = state.plans.map { plan ->
                    val resolvedFrequency = plan.frequency.resolveIn(normalizedOptions)
                    plan.copy(
                        frequency = resolvedFrequency,
                        medicationTimes = if (
                            plan.id == null &&
                            plan.medicationTimes == defaultTimes(plan.frequency).sorted() &&
                            plan.frequency.code == defaultFrequency.code &&
                            plan.frequency.name == defaultFrequency.name
                        ) {
                            defaultTimes(resolvedFrequency).sorted()
                        } else {
                            plan.medicationTimes
                        }
                    )
                }
            )
        }
    }

    /**
     * Dosage starts from the drug's quantity, floored at 1, so a quantity of 0 gives 1.0. Picking
     * a drug also closes the sheet.
     */
    private fun selectDrug(drug: Drug) {
        updateActivePlan {
            it.copy(
                selectedDrug = drug,
                dosage = drug.quantity.coerceAtLeast(1).toDouble(),
                imgSmallUrl = drug.imgSmallUrl
            )
        }
        _uiState.update { it.copy(activeSheet = null) }
    }

    private fun updateDosage(planIndex: Int, value: Double) {
        // The step buttons never go below 0.1.
        updatePlan(planIndex) { it.copy(dosage = value.coerceAtLeast(0.1)) }
    }

    /**
     * Typed text that doesn't parse, including an empty field, sets the dosage to null.
     * validatePlan reports that later; the keystroke itself is not rejected.
     */
    private fun updateDosage(planIndex: Int, value: String) {
        val parsedDosage = value.toDoubleOrNull()
        updatePlan(planIndex) { it.copy(dosage = parsedDosage) }
    }

    /**
     * A single result collapses the form to one draft, merged onto the first draft or onto a blank
     * form. Each prescription field is overwritten only when the result has a value. The preview
     * prefers previewUrl, then imageUri.
     */
    private fun applyPrescriptionRecognitionResult(result: PrescriptionRecognitionResult) {
        _uiState.update { state ->
            val currentPlan = state.plans.firstOrNull() ?: MedicationPlanFormState()
            state.copy(
                activeSheet = null,
                plans = listOf(result.toPlanFormState(currentPlan, state.frequencyOptions)),
                prescriptionFilePath = result.imageUri ?: state.prescriptionFilePath,
                prescriptionPreviewUrl = result.previewUrl ?: result.imageUri ?: state.prescriptionPreviewUrl,
                prescriptionOriginalFileUrl = result.fileUrl ?: state.prescriptionOriginalFileUrl,
                prescriptionFileType = result.fileType ?: state.prescriptionFileType,
                medicationRecognitionTaskId = result.taskId ?: state.medicationRecognitionTaskId
            )
        }
    }

    /**
     * Each result becomes its own draft, merged onto the same fallback. The file fields come from
     * the first result only. activePlanIndex resets to 0 because the old index may lie beyond the
     * new list. An empty list leaves the state unchanged.
     */
    private fun applyPrescriptionRecognitionResults(results: List<PrescriptionRecognitionResult>) {
        if (results.isEmpty()) return
        _uiState.update { state ->
            val fallbackPlan = state.plans.firstOrNull() ?: MedicationPlanFormState()
            state.copy(
                activeSheet = null,
                activePlanIndex = 0,
                plans = results.map { result ->
                    result.toPlanFormState(fallbackPlan, state.frequencyOptions)
                },
                prescriptionFilePath = results.firstOrNull()?.imageUri ?: state.prescriptionFilePath,
                prescriptionPreviewUrl = results.firstOrNull()?.previewUrl
                    ?: results.firstOrNull()?.imageUri
                    ?: state.prescriptionPreviewUrl,
                prescriptionOriginalFileUrl = results.firstOrNull()?.fileUrl ?: state.prescriptionOriginalFileUrl,
                prescriptionFileType = results.firstOrNull()?.fileType ?: state.prescriptionFileType,
                medicationRecognitionTaskId = results.firstOrNull()?.taskId ?: state.medicationRecognitionTaskId
            )
        }
    }

    /**
     * A null file produces a toast and starts no analysis.
     */
    private fun onPrescriptionFileSelected(platformFile: PlatformFile?, method: String) {
        if (platformFile == null) {
            emitSideEffect(MedicationScheduleSideEffect.ShowToast("请选择需要上传的文件"))
            return
        }
        launchWithToaster(false) {
            // Detail mode is switched on for the duration of the analysis, which makes onIntent
            // ignore further recognition intents.
            _uiState.update {
                it.copy(
                    activeSheet = null,
                    isDetailMode = true,
                    prescriptionUploadMethod = method
                )
            }
            // Success and Cache both replace the drafts. An Error shows the server message when it
            // is not blank, and otherwise a fixed message.
            when (val result = analyzeMedicationPlanWithAiUseCase(platformFile)) {
                is ApiResult.Success -> {
                    applyPrescriptionRecognitionResults(result.data)
                }

                is ApiResult.Cache -> applyPrescriptionRecognitionResults(result.data)
                is ApiResult.Error -> emitSideEffect(
                    MedicationScheduleSideEffect.ShowToast(
                        result.message?.takeIf { it.isNotBlank() } ?: "资料解析失败，当前资料不支持识别"
                    )
                )
            }
            // Switching detail mode back off lets the user upload again after analysis.
            _uiState.update { it.copy(isDetailMode = false) }
        }
    }

    /**
     * When a slot is being edited, that slot takes the new time, and any other slot already
     * holding that time becomes null. For example, [08:00, 12:00, 18:00] with slot 0 set to 12:00
     * gives [12:00, null, 18:00], and the null then fails validation. Adding appends at the end,
     * with no sorting or duplicate check.
     */
    private fun updateMedicationTime(time: LocalTime) {
        _uiState.update { state ->
            val activePlan = state.getActivePlan()
            // Without a valid active plan, the picker simply closes.
            if (activePlan == null) return@update state.copy(activeSheet = null, editingTimeIndex = null)
            val editingIndex = state.editingTimeIndex
            val nextTimes = when {
                editingIndex != null -> activePlan.medicationTimes.mapIndexed { index, value ->
                    when {
                        index == editingIndex -> time
                        value == time -> null
                        else -> value
                    }
                }

                else -> activePlan.medicationTimes + time
            }
            state.copy(
                plans = state.plans.updateAt(state.activePlanIndex) { it.copy(medicationTimes = nextTimes) },
                activeSheet = null,
                editingTimeIndex = null
            )
        }
    }

    /**
     * The date goes to the start or end of the active plan, according to the target recorded by
     * OpenDatePicker.
     */
    private fun selectDate(date: LocalDate) {
        _uiState.update { state ->
            val activePlan = state.getActivePlan()
            if (activePlan == null) return@update state.copy(activeSheet = null, datePickerTarget = null)
            when (state.datePickerTarget) {
                DatePickerTarget.START -> {
                    // Push the end date forward when it would fall before the new start date
                    val nextEndDate = activePlan.endDate?.let { if (it < date) date else it }
                    state.copy(
                        plans = state.plans.updateAt(state.activePlanIndex) {
                            it.copy(startDate = date, endDate = nextEndDate)
                        },
                        activeSheet = null,
                        datePickerTarget = null
                    )
                }

                DatePickerTarget.END -> {
                    // An end date before the start is clamped to the start. With a start on the
                    // 10th, picking the 5th stores the 10th.
                    val nextEndDate = if (activePlan.startDate != null && date < activePlan.startDate) {
                        activePlan.startDate
                    } else {
                        date
                    }
                    state.copy(
                        plans = state.plans.updateAt(state.activePlanIndex) {
                            it.copy(endDate = nextEndDate)
                        },
                        activeSheet = null,
                        datePickerTarget = null
                    )
                }

                // Without a recorded target, the date is discarded and only the sheet closes.
                null -> state.copy(activeSheet = null)
            }
        }
    }

    /**
     * Only an editable state proceeds. Drafts are validated in order and only the first message is
     * shown. The user id is the host profile id parsed to Long, so a missing or non-numeric id
     * blocks saving.
     */
    private fun savePlan() {
        val currentState = _uiState.value
        if (!currentState.canEdit) return
        val error = currentState.plans.mapIndexedNotNull { index, plan ->
            validatePlan(index, plan)
        }.firstOrNull()
        val userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull()
        if (error != null) {
            emitSideEffect(MedicationScheduleSideEffect.ShowToast(error))
            return
        }
        if (userId == null) {
            emitSideEffect(MedicationScheduleSideEffect.ShowToast("用户信息异常，请重新登录后再试"))
            return
        }
        // isSaving is checked here and set inside the coroutine, so a second tap while a request
        // runs does nothing.
        if (currentState.isSaving) return
        // Requests are built before launching, from this snapshot. Validation has already ensured
        // the drug and both dates are set, which the !! in toSaveMedicationPlanRequest relies on.
        val requests = currentState.plans.map { it.toSaveMedicationPlanRequest(userId) }
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            showLoading()
            try {
                // Only the flow's last emission decides the outcome. It stays null if the flow
                // emits nothing.
                var finalResult: ApiResult<Unit>? = null
                // Detail mode sends only the first draft through save-or-update. Otherwise all
                // drafts go in one batch call.
                if (currentState.isDetailMode) {
                    requests.firstOrNull()?.let { request ->
                        repository.saveOrUpdateMedicationPlan(request).collect { result ->
                            finalResult = result
                        }
                    }
                } else {
                    repository.batchSaveMedicationPlan(requests).collect { result ->
                        finalResult = result
                    }
                }
                // Cache is treated like Success: a toast, then navigation away.
                when (val result = finalResult) {
                    is ApiResult.Success,
                    is ApiResult.Cache -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast("保存成功"))
                        emitSideEffect(MedicationScheduleSideEffect.NavigateAfterSave)
                    }

                    is ApiResult.Error -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast(result.message ?: "保存失败"))
                    }

                    null -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast("保存失败"))
                    }
                }
            } finally {
                hideLoading()
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    /**
     * Null time slots are dropped, a blank unit name or usage becomes null, and usage is trimmed.
     * A non-numeric drug id gives a null definitionCommonId. sourceType is always 1, and
     * imgSmallUrl falls back to the drug's image.
     */
    private fun MedicationPlanFormState.toSaveMedicationPlanRequest(userId: Long): BatchSaveMedicationPlanRequest {
        val drug = selectedDrug!!
        return BatchSaveMedicationPlanRequest(
            definitionCommonId = drug.id.toLongOrNull(),
            doseQuantity = dosage,
            doseTimes = medicationTimes.mapNotNull { it?.formatHourMinute() },
            doseUnit = drug.unitId,
            doseUnitName = drug.unit.takeIf { it.isNotBlank() },
            endDate = endDate!!.toString(),
            frequency = frequency.code,
            id = id,
            imgSmallUrl = imgSmallUrl ?: drug.imgSmallUrl,
            medicineName = drug.name,
            ocrImageUrl = ocrImageUrl,
            sourceType = 1,
            startDate = startDate!!.toString(),
            usageMethod = usage.trim().takeIf { it.isNotBlank() },
            userId = userId
        )
    }

    /**
     * The plan being edited takes priority; otherwise the first draft's id is used. A draft that
     * was never saved has no id and only gets a toast.
     */
    private fun deletePlan() {
        val currentState = _uiState.value
        val targetPlanId = currentState.editingPlanId
            ?: currentState.plans.firstOrNull()?.id
        if (!currentState.canEdit || currentState.isSaving) return
        if (targetPlanId == null) {
            emitSideEffect(MedicationScheduleSideEffect.ShowToast("计划信息异常，无法删除"))
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            showLoading()
            try {
                var finalResult: ApiResult<Unit>? = null
                repository.deleteMedicationPlanById(targetPlanId).collect { result ->
                    finalResult = result
                }
                when (val result = finalResult) {
                    is ApiResult.Success,
                    is ApiResult.Cache -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast("删除成功"))
                        emitSideEffect(MedicationScheduleSideEffect.NavigateAfterSave)
                    }

                    is ApiResult.Error -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast(result.message ?: "删除失败"))
                    }

                    null -> {
                        emitSideEffect(MedicationScheduleSideEffect.ShowToast("删除失败"))
                    }
                }
            } finally {
                hideLoading()
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    /**
     * The last remaining draft can't be removed, and an index out of range is ignored.
     */
    private fun removePlan(planIndex: Int) {
        _uiState.update { state ->
            if (state.plans.size <= 1 || planIndex !in state.plans.indices) return@update state
            val nextPlans = state.plans.filterIndexed { index, _ -> index != planIndex }
            // The active index moves down when an earlier draft is removed and is then clamped
            // into range. With 3 drafts and active 2, removing 0 gives 1; removing 2 keeps 2,
            // which clamps to lastIndex 1.
            val nextActivePlanIndex = when {
                state.activePlanIndex > planIndex -> state.activePlanIndex - 1
                else -> state.activePlanIndex
            }.coerceAtMost(nextPlans.lastIndex).coerceAtLeast(0)
            state.copy(
                plans = nextPlans,
                activePlanIndex = nextActivePlanIndex,
                activeSheet = null,
                editingTimeIndex = null,
                datePickerTarget = null
            )
        }
    }

    /**
     * Clears the editing index and date target along with the sheet, so a later selection can't
     * reuse stale picker context.
     */
    private fun dismissSheet() {
        _uiState.update {
            it.copy(
                activeSheet = null,
                editingTimeIndex = null,
                datePickerTarget = null
            )
        }
    }

    /**
     * These four intents count as AI recognition and are blocked in detail mode.
     */
    private fun MedicationScheduleIntent.isAiRecognitionIntent(): Boolean {
        return when (this) {
            MedicationScheduleIntent.OpenUploadMethodSheet,
            is MedicationScheduleIntent.PrescriptionImageSelected,
            is MedicationScheduleIntent.PrescriptionFileSelected,
            is MedicationScheduleIntent.ApplyPrescriptionRecognitionResult -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Checks run in order and return the first failure, or null when the draft is valid. The
     * 1-based plan number prefix is added only when the state holds more than one draft; the count
     * is read from current state, not passed in.
     */
    private fun validatePlan(index: Int, plan: MedicationPlanFormState): String? {
        val prefix = if (_uiState.value.plans.size > 1) "第${index + 1}个用药计划：" else ""
        if (plan.selectedDrug == null) return "${prefix}请选择药品"
        if (plan.dosage == null) return "${prefix}请输入每次剂量"
        if (plan.dosage <= 0.0) return "${prefix}每次剂量必须大于0"
        // Null slots come from the duplicate clearing in updateMedicationTime.
        if (plan.medicationTimes.any { it == null }) return "${prefix}请填写用药时刻"
        if (plan.startDate == null) return "${prefix}请选择开始日期"
        if (plan.endDate == null) return "${prefix}请选择结束日期"
        if (plan.endDate < plan.startDate) return "${prefix}结束日期不能早于开始日期"
        return null
    }

    /**
     * Uses the active index at the moment of the call.
     */
    private fun updateActivePlan(transform: (MedicationPlanFormState) -> MedicationPlanFormState) {
        updatePlan(_uiState.value.activePlanIndex, transform)
    }

    private fun updatePlan(
        planIndex: Int,
        transform: (MedicationPlanFormState) -> MedicationPlanFormState
    ) {
        _uiState.update { state ->
            state.copy(plans = state.plans.updateAt(planIndex, transform))
        }
    }

    private fun MedicationScheduleUiState.getActivePlan(): MedicationPlanFormState? {
        return plans.getOrNull(activePlanIndex)
    }

    /**
     * An out-of-range index matches no item, so the list comes back unchanged.
     */
    private fun List<MedicationPlanFormState>.updateAt(
        index: Int,
        transform: (MedicationPlanFormState) -> MedicationPlanFormState
    ): List<MedicationPlanFormState> {
        return mapIndexed { itemIndex, plan ->
            if (itemIndex == index) transform(plan) else plan
        }
    }

    /**
     * Each recognized value wins and the fallback fills the gaps. Dosage is taken only when
     * positive. Times are de-duplicated and sorted; otherwise they are the defaults of the
     * resolved frequency, and the fallback's times are never reused. No id is carried over, so
     * these drafts are saved as new plans.
     */
    private fun PrescriptionRecognitionResult.toPlanFormState(
        fallback: MedicationPlanFormState,
        frequencyOptions: List<MedicationFrequencyOption>
    ): MedicationPlanFormState {
        val frequency = (this.frequency ?: fallback.frequency).resolveIn(frequencyOptions)
        return MedicationPlanFormState(
            selectedDrug = this.selectedDrug ?: fallback.selectedDrug,
            dosage = this.dosage?.takeIf { it > 0 } ?: fallback.dosage,
            usage = this.usage ?: fallback.usage,
            frequency = frequency,
            medicationTimes = this.medicationTimes?.distinct()?.sorted() ?: defaultTimes(frequency).sorted(),
            startDate = this.startDate ?: fallback.startDate,
            endDate = this.endDate ?: fallback.endDate,
            imgSmallUrl = this.previewUrl ?: fallback.imgSmallUrl,
            ocrImageUrl = this.fileUrl ?: fallback.ocrImageUrl
        )
    }

    /**
     * A drug is built only when the name is not blank. Its quantity is the dose truncated to an
     * Int and floored at 1, while the common-dose text shows the dose rounded to one decimal. For
     * example, a dose of 2.5 gives quantity 2 and text "2.5". A dose of 0 or null leaves the
     * dosage null.
     */
    private fun MedicationPlanListItem.toPlanFormState(
        frequencyOptions: List<MedicationFrequencyOption>
    ): MedicationPlanFormState {
        val unitName = doseUnitName.orEmpty()
        val quantity = doseQuantity?.takeIf { it > 0.0 }
        val drug = medicineName?.takeIf { it.isNotBlank() }?.let {
            val drugQuantity = quantity?.toInt()?.coerceAtLeast(1) ?: 1
            Drug(
                id = definitionCommonId?.toString().orEmpty(),
                name = it,
                unit = unitName,
                quantity = drugQuantity,
                commonDoseText = "常用剂量 ${quantity?.formatDoseText() ?: drugQuantity.toString()}${unitName}",
                unitId = doseUnit,
                imgSmallUrl = imgSmallUrl
            )
        }
        // A bare code gets a placeholder name, and resolveIn then matches it by code to a loaded
        // option. An absent code resolves the default option instead.
        val frequency = frequency?.let {
            MedicationFrequencyOption(code = it, name = "频次$it")
                .resolveIn(frequencyOptions)
        } ?: MedicationFrequencyOption.defaultOption().resolveIn(frequencyOptions)
        return MedicationPlanFormState(
            id = id,
            sourceType = sourceType,
            selectedDrug = drug,
            dosage = quantity,
            usage = usageMethod.orEmpty(),
            frequency = frequency,
            medicationTimes = doseTimes.orEmpty()
                .mapNotNull { it.parseMedicationTimeOrNull() }
                .ifEmpty { defaultTimes(frequency).sorted() },
            startDate = startDate?.parseDateOrNull(),
            endDate = endDate?.parseDateOrNull(),
            imgSmallUrl = imgSmallUrl,
            ocrImageUrl = ocrImageUrl
        )
    }

    /**
     * The first option matching by code or by name wins. Otherwise the option is kept as it is
     * when it has a name, then the first loaded option is used, and finally the built-in default.
     */
    private fun MedicationFrequencyOption.resolveIn(options: List<MedicationFrequencyOption>): MedicationFrequencyOption {
        return options.firstOrNull { it.code == code || it.name == name }
            ?: takeIf { it.name.isNotBlank() }
            ?: options.firstOrNull()
            ?: MedicationFrequencyOption.defaultOption()
    }

    /**
     * Anything after the first space is dropped and slashes count as dashes. The first three
     * dash-separated parts must be numeric year, month and day; further parts are ignored. An
     * impossible date such as month 13 makes the LocalDate constructor throw, and runCatching
     * turns that into null.
     */
    private fun String.parseDateOrNull(): LocalDate? {
        val datePart = this.trim().substringBefore(" ").replace("/", "-")
        val parts = datePart.split("-")
        val year = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val month = parts.getOrNull(1)?.toIntOrNull() ?: return null
        val day = parts.getOrNull(2)?.toIntOrNull() ?: return null
        return runCatching { LocalDate(year, month, day) }.getOrNull()
    }

    /**
     * The value is rounded to one decimal through tenths. 2.54 becomes 25.4, rounds to 25 and
     * prints "2.5"; 3.0 prints "3"; 2.96 rounds to 30 and prints "3".
     */
    private fun Double.formatDoseText(): String {
        val intValue = (this * 10)
            .let { kotlin.math.round(it) }
            .toInt()
        val integerPart = intValue / 10
        val decimalPart = abs(intValue % 10)
        return when (decimalPart) {
            0 -> integerPart.toString()
            else -> "$integerPart.$decimalPart"
        }
    }

    /**
     * Each effect is sent in its own coroutine, so callers outside a coroutine can emit without
     * suspending. The channel buffer holds events until the UI collects them.
     */
    private fun emitSideEffect(effect: MedicationScheduleSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

}
