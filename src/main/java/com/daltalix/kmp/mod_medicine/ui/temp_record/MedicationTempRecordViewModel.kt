/*
 * Holds the state for a screen that records a one-off medication intake. The UI sends intents
 * through onIntent, which edits a single immutable MedicationTempRecordUiState held in a
 * StateFlow, and gets one-shot toasts and navigation through a buffered side-effect channel. A
 * drug can be picked by hand or filled in from AI recognition of an uploaded prescription image.
 * Save checks the drug, the dose and the intake time before it calls the repository. init must run
 * first so that the intake time starts from the date the caller passes in.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResult
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.mod_medicine.ui.temp_record.usecase.AnalyzeMedicationDrugWithAiUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import io.github.vinceglb.filekit.PlatformFile
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Takes the repository that persists the record and the use case that runs AI recognition on an
 * image; both are injected through the constructor.
 */
class MedicationTempRecordViewModel(
    private val repository: MedicineRepository,
    private val analyzeMedicationDrugWithAiUseCase: AnalyzeMedicationDrugWithAiUseCase
) : BaseViewModel() {

    companion object {
        private const val NOTE_MAX_LENGTH = 200
    }

    /**
     * Every change goes through copy() on this state, mostly inside update, so collectors always
     * see a whole snapshot.
     */
    private val _uiState = MutableStateFlow(MedicationTempRecordUiState())
    val uiState: StateFlow<MedicationTempRecordUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel exposed with receiveAsFlow delivers each event to only one collector.
     * Events sent while nothing collects wait in the buffer, so a toast or pop is not lost during
     * a brief gap in collection.
     */
    private val _sideEffect = Channel<MedicationTempRecordSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MedicationTempRecordSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Makes init run once per ViewModel instance, so a second call after the screen is recomposed
     * or recreated keeps the user's edits.
     */
    private var initialized: Boolean = false

    /**
     * Replaces the whole state, so anything set before the first call is discarded; later calls
     * return at once.
     */
    fun init(selectedDate: String) {
        if (initialized) return
        initialized = true
        val initialTakenDateTime = resolveInitialTakenDateTime(selectedDate)
        _uiState.value = MedicationTempRecordUiState(
            takenDateTime = initialTakenDateTime,
            takenDateTimeText = formatDateTime(initialTakenDateTime)
        )
    }

    /**
     * Sheets and the date-time picker are plain flags in the state, so opening one and dismissing
     * it are just state updates.
     */
    fun onIntent(intent: MedicationTempRecordIntent) {
        when (intent) {
            MedicationTempRecordIntent.OpenUploadMethodSheet -> {
                _uiState.update { it.copy(activeSheet = MedicationTempRecordSheet.UPLOAD_METHOD) }
            }

            MedicationTempRecordIntent.OpenDrugPicker -> {
                _uiState.update { it.copy(activeSheet = MedicationTempRecordSheet.DRUG_PICKER) }
            }

            MedicationTempRecordIntent.DismissSheet -> {
                _uiState.update { it.copy(activeSheet = null) }
            }

            is MedicationTempRecordIntent.SelectDrug -> {
                selectDrug(intent.drug)
            }

            is MedicationTempRecordIntent.UpdateDoseQuantity -> {
                // The raw text is stored unchecked; it is parsed and validated only in save.
                _uiState.update { it.copy(doseQuantityText = intent.value) }
            }

            MedicationTempRecordIntent.OpenDateTimePicker -> {
                _uiState.update { it.copy(showDateTimePicker = true) }
            }

            MedicationTempRecordIntent.DismissDateTimePicker -> {
                _uiState.update { it.copy(showDateTimePicker = false) }
            }

            is MedicationTempRecordIntent.ConfirmDateTime -> {
                _uiState.update {
                    it.copy(
                        takenDateTime = intent.value,
                        takenDateTimeText = formatDateTime(intent.value),
                        showDateTimePicker = false
                    )
                }
            }

            is MedicationTempRecordIntent.UpdateNote -> {
                // Cuts the note to NOTE_MAX_LENGTH characters, so a paste of 250 characters keeps
                // only the first 200.
                _uiState.update { it.copy(note = intent.value.take(NOTE_MAX_LENGTH)) }
            }

            is MedicationTempRecordIntent.PrescriptionFileSelected -> {
                onPrescriptionFileSelected(intent.platformFile)
            }

            MedicationTempRecordIntent.Save -> {
                save()
            }
        }
    }

    /**
     * Fills the dose from the drug's own quantity, raised to at least 1: a quantity of 0 or a
     * negative one gives "1", and 2 gives "2". The picker sheet closes in the same update.
     */
    private fun selectDrug(drug: Drug) {
        _uiState.update {
            it.copy(
                selectedDrug = drug,
                doseQuantityText = formatQuantity(drug.quantity.coerceAtLeast(1).toDouble()),
                doseUnitName = drug.unit,
                activeSheet = null
            )
        }
    }

    /**
     * A null file means nothing was picked, so a toast is shown and no recognition runs.
     */
    private fun onPrescriptionFileSelected(platformFile: PlatformFile?) {
        if (platformFile == null) {
            emitToast("请选择需要上传的图片")
            return
        }
        launchWithToaster(false) {
            // Closes the sheet and sets the recognizing flag before the suspending call, so the UI
            // can show progress while the image is analyzed.
            _uiState.update {
                it.copy(
                    activeSheet = null,
                    isAiRecognizing = true
                )
            }
            when (val result = analyzeMedicationDrugWithAiUseCase(platformFile)) {
                is ApiResult.Success -> {
                    // Only the first recognition result is used, and an empty list reaches
                    // applyRecognition as null. Success and Cache are handled the same way.
                    applyRecognition(result.data.firstOrNull())
                }

                is ApiResult.Cache -> {
                    applyRecognition(result.data.firstOrNull())
                }

                is ApiResult.Error -> {
                    emitToast(result.message?.takeIf { it.isNotBlank() } ?: "资料解析失败，当前资料不支持识别")
                }
            }
            // Clears the flag after any of the three result branches.
            _uiState.update { it.copy(isAiRecognizing = false) }
        }
    }

    /**
     * Picks the dose in order: the AI dosage if above 0, then the drug's quantity if above 0,
     * otherwise an empty field. For example, dosage null with quantity 3 gives "3". The unit is
     * the AI unit if not blank, then the drug's unit, otherwise "".
     */
    private fun applyRecognition(result: DrugRecognitionResult?) {
        if (result == null) {
            emitToast("未识别到药品信息")
            return
        }

        val recognizedDrug = result.selectedDrug
        val recognizedDose = result.dosage
            ?.takeIf { it > 0.0 }
            ?: recognizedDrug?.let { drug -> drug.quantity.takeIf { qty -> qty > 0 }?.toDouble() }
        val recognizedUnit = result.unit
            ?.takeIf { it.isNotBlank() }
            ?: recognizedDrug?.unit
            .orEmpty()

        // selectedDrug is overwritten even when recognition found no drug, which clears an earlier
        // manual choice. The two URL fields use different fallback orders: the image field prefers
        // imageUri and the preview field prefers previewUrl, and both end with fileUrl.
        _uiState.update { state ->
            state.copy(
                selectedDrug = recognizedDrug,
                doseQuantityText = recognizedDose?.let(::formatQuantity).orEmpty(),
                doseUnitName = recognizedUnit,
                ocrImageUrl = result.imageUri ?: result.previewUrl ?: result.fileUrl,
                ocrPreviewUrl = result.previewUrl ?: result.imageUri ?: result.fileUrl
            )
        }
        if (recognizedDrug == null) {
            emitToast("已识别图片，请手动选择药品")
        }
    }

    /**
     * Checks run in order and stop at the first failure: the drug must have a non-blank name, then
     * the dose must parse to a number above 0, then the intake time must not be later than now.
     * Each failure shows its own toast.
     */
    private fun save() {
        val current = _uiState.value
        val selectedDrug = current.selectedDrug
        if (selectedDrug == null || selectedDrug.name.isBlank()) {
            emitToast("请选择药品")
            return
        }
        val doseQuantity = current.doseQuantityText.toDoubleOrNull()
        if (doseQuantity == null || doseQuantity <= 0.0) {
            emitToast("请填写剂量")
            return
        }

        val takenDateTime = current.takenDateTime
        val localTimeZone = TimeZone.currentSystemDefault()
        val currentDateTime = Clock.System.now().toLocalDateTime(localTimeZone)
        if (takenDateTime > currentDateTime) {
            emitToast("服用时间不能晚于当前时间")
            return
        }

        // A save already in flight makes this call do nothing. The check runs only after
        // validation, so invalid input still shows its toast.
        if (current.isSaving) return
        // The local date-time becomes epoch milliseconds in the device's current time zone, the
        // same zone used for the "not in the future" check.
        val takenTakenAtMillis = takenDateTime.toInstant(localTimeZone).toEpochMilliseconds()

        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            // A blank unit in the state falls back to the drug's unit, so an empty unit field does
            // not blank out the saved unit.
            val medicationToSave = selectedDrug.copy(
                unit = current.doseUnitName.ifBlank { selectedDrug.unit }
            )
            repository.saveTemporaryMedication(
                drug = medicationToSave,
                doseQuantity = doseQuantity,
                takenDateTimeMillis = takenTakenAtMillis,
                note = current.note.trim().takeIf { it.isNotBlank() },
                ocrImageUrl = current.ocrImageUrl
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // On success the toast is queued before SavedAndPop on the same channel,
                        // so the collector receives the toast first.
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast("已保存记录")
                        _sideEffect.send(MedicationTempRecordSideEffect.SavedAndPop)
                    }

                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast(result.message?.takeIf { it.isNotBlank() } ?: "保存失败")
                    }

                    else -> {
                        // Any other result only clears the saving flag, with no toast and no
                        // navigation.
                        _uiState.update { it.copy(isSaving = false) }
                    }
                }
            }
        }
    }

    // Rounds to one decimal place and drops a trailing ".0".
    private fun formatQuantity(value: Double): String {
        // For example, 2.46 becomes 24.6, which rounds to 25 and gives "2.5", while 3.0 becomes 30
        // and gives "3".
        val scaled = (value * 10).roundToInt()
        val integerPart = scaled / 10
        val decimalPart = abs(scaled % 10)
        return if (decimalPart == 0) integerPart.toString() else "$integerPart.$decimalPart"
    }

    /**
     * Gives "year-MM-dd HH:mm" with zero padding, so 9:05 shows as "09:05". Seconds are dropped.
     */
    private fun formatDateTime(value: LocalDateTime): String {
        val month = value.monthNumber.toString().padStart(2, '0')
        val day = value.dayOfMonth.toString().padStart(2, '0')
        val hour = value.hour.toString().padStart(2, '0')
        val minute = value.minute.toString().padStart(2, '0')
        return "${value.year}-$month-$day $hour:$minute"
    }

    // Combines the selected date with the current time of day, never later than now.
    private fun resolveInitialTakenDateTime(selectedDate: String): LocalDateTime {
        val localTimeZone = TimeZone.currentSystemDefault()
        val currentDateTime = Clock.System.now().toLocalDateTime(localTimeZone)
        // LocalDate.parse expects ISO yyyy-MM-dd text. Anything it cannot parse falls back to
        // today's date instead of throwing.
        val parsedDate = runCatching { LocalDate.parse(selectedDate) }.getOrNull()
        val candidate = (parsedDate ?: currentDateTime.date).atTime(currentDateTime.time)
        // If the selected date is in the future, the result is clamped to the current moment.
        return if (candidate <= currentDateTime) candidate else currentDateTime
    }

    /**
     * Sending runs in a coroutine because send can suspend, which lets emitToast be called from
     * non-suspending code.
     */
    private fun emitToast(message: String) {
        viewModelScope.launch {
            _sideEffect.send(MedicationTempRecordSideEffect.ShowToast(message))
        }
    }
}
