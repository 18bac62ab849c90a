/*
 * Keeps the editable state of one medication record's detail screen and saves the edits through
 * the repository. init seeds a single state flow from the record and a selected date. onIntent
 * then replaces that state with modified copies as the user edits it. save checks the dose and
 * taken time, calls the repository and turns each result into state changes and one-shot events.
 * Toasts and the pop signal travel through a buffered channel read as a flow, so each event goes
 * to one collector. init must run before save, because save does nothing while no record is
 * stored.
 */
package com.daltalix.kmp.mod_medicine.ui.detail

import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class MedicationDetailViewModel(
    private val repository: MedicineRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(MedicationDetailUiState())
    val uiState: StateFlow<MedicationDetailUiState> = _uiState.asStateFlow()

    /**
     * A channel rather than a state flow keeps one-shot events from being replayed to a new
     * collector, and the buffer lets sends usually proceed without waiting for the screen.
     */
    private val _sideEffect = Channel<MedicationDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MedicationDetailSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Set only by init; save returns without any feedback while this is still null.
     */
    private var sourceItem: PharmacyRecordItemBo? = null

    fun init(
        item: PharmacyRecordItemBo,
        selectedDate: String,
    ) {
        sourceItem = item

        val takenTime = resolveTakenDateTime(item, selectedDate)
        // A missing, zero or negative dose starts the form at 1.
        val quantity = item.doseQuantity?.takeIf { it > 0 } ?: 1.0
        _uiState.value = MedicationDetailUiState(
            medicineName = item.medicineName.orEmpty(),
            usageTypeLabel = if (item.temporary == true || item.planId == null) "临时用药" else "计划用药",
            imgSmallUrl = item.imgSmallUrl,
            planDoseTime = item.planDoseTime?.takeIf { it.isNotBlank() },
            doseQuantityText = formatQuantity(quantity),
            doseUnitName = item.doseUnitName.orEmpty(),
            takenDateTimeText = formatDateTime(takenTime),
            takenDateTime = takenTime,
            note = item.description.orEmpty(),
        )
    }

    fun onIntent(intent: MedicationDetailIntent) {
        when (intent) {
            MedicationDetailIntent.Save -> save()
            is MedicationDetailIntent.UpdateDoseQuantity -> {
                _uiState.update {
                    // Input is filtered, not parsed, so "1.2.5a" becomes "1.25"; an empty result
                    // is allowed here and rejected later by save.
                    it.copy(doseQuantityText = sanitizeQuantity(intent.value))
                }
            }
            is MedicationDetailIntent.AdjustDoseQuantity -> adjustQuantity(intent.delta)
            is MedicationDetailIntent.UpdateNote -> {
                _uiState.update { it.copy(note = intent.value) }
            }
            MedicationDetailIntent.OpenDateTimePicker -> {
                _uiState.update { it.copy(showDateTimePicker = true) }
            }
            MedicationDetailIntent.DismissDateTimePicker -> {
                _uiState.update { it.copy(showDateTimePicker = false) }
            }
            is MedicationDetailIntent.ConfirmDateTime -> {
                _uiState.update {
                    it.copy(
                        takenDateTime = intent.value,
                        takenDateTimeText = formatDateTime(intent.value),
                        showDateTimePicker = false,
                    )
                }
            }
        }
    }

    private fun adjustQuantity(delta: Int) {
        // Text that does not parse, such as "" or ".", is treated as 1 before the step is applied.
        val current = _uiState.value.doseQuantityText.toDoubleOrNull() ?: 1.0
        // The result never goes below 0.5, so 1 with a delta of -1 gives 0.5, shown as "0.5".
        val next = (current + delta).coerceAtLeast(0.5)
        _uiState.update { it.copy(doseQuantityText = formatQuantity(next)) }
    }

    private fun save() {
        val item = sourceItem ?: return
        val state = _uiState.value
        val quantity = state.doseQuantityText.toDoubleOrNull()
        if (quantity == null || quantity <= 0) {
            emitToast("请填写剂量")
            return
        }
        val pickedDateTime = state.takenDateTime
        if (pickedDateTime == null) {
            emitToast("请选择服用时间")
            return
        }
        val tz = TimeZone.currentSystemDefault()
        val nowLocal = Clock.System.now().toLocalDateTime(tz)
        // Both sides are wall-clock times in the same system zone, so this compares what the user
        // picked with the local time now.
        if (pickedDateTime > nowLocal) {
            emitToast("服用时间不能晚于当前时间")
            return
        }
        val timestamp = pickedDateTime.toInstant(tz).toEpochMilliseconds()
        // Every emitted result clears isSaving, including results that are neither Success nor
        // Error, so the saving indicator cannot stay on after one arrives.
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            repository.updateMedicationDetail(
                item,
                quantity,
                timestamp,
                state.note.trim().ifBlank { null },
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast("已保存修改")
                        // The screen is expected to leave after this event, so the saved toast
                        // must be shown by whatever collects side effects after the pop.
                        _sideEffect.send(MedicationDetailSideEffect.SavedAndPop)
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast(result.message?.takeIf { it.isNotBlank() } ?: "保存失败")
                    }
                    else -> {
                        _uiState.update { it.copy(isSaving = false) }
                    }
                }
            }
        }
    }

    private fun resolveTakenDateTime(
        item: PharmacyRecordItemBo,
        selectedDate: String,
    ): LocalDateTime {
        val tz = TimeZone.currentSystemDefault()
        // A null or non-positive stored timestamp means no exact taken time, so the date and time
        // are rebuilt from parts below.
        val actualMillis = item.actualTimeMillis ?: 0L
        if (actualMillis > 0L) {
            return Instant.fromEpochMilliseconds(actualMillis).toLocalDateTime(tz)
        }
        // selectedDate must be in ISO form (year-month-day); if it fails to parse, today's date in
        // the system zone is used.
        val date = runCatching { LocalDate.parse(selectedDate) }.getOrElse {
            Clock.System.now().toLocalDateTime(tz).date
        }
        // Prefer the actual time, then the planned time, then 08:00
        val time = parseHhMm(item.actualTime) ?: parseHhMm(item.planDoseTime) ?: LocalTime(8, 0)
        return date.atTime(time)
    }

    /**
     * Reads the first two colon-separated fields, so "8:30:15" gives 08:30, while "24:00", "8" or
     * "8:x" give null.
     */
    private fun parseHhMm(value: String?): LocalTime? {
        val text = value?.trim().orEmpty()
        if (text.isBlank()) return null
        val parts = text.split(":")
        if (parts.size < 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return LocalTime(hour, minute)
    }

    private fun sanitizeQuantity(raw: String): String {
        // Keeps only digits and the first dot, with no limit on length or on the digits after the
        // dot.
        val builder = StringBuilder()
        var dotUsed = false
        raw.forEach { ch ->
            if (ch.isDigit()) {
                builder.append(ch)
            } else if (ch == '.' && !dotUsed) {
                builder.append(ch)
                dotUsed = true
            }
        }
        return builder.toString()
    }

    private fun formatQuantity(value: Double): String {
        // Rounds to one decimal, ties upward: 1.25 scales to 12.5, rounds to 13 and prints "1.3",
        // while 2.0 scales to 20 and prints "2".
        val scaled = (value * 10.0).roundToInt()
        val whole = scaled / 10
        val frac = abs(scaled % 10)
        return if (frac == 0) {
            whole.toString()
        } else {
            "$whole.$frac"
        }
    }

    /**
     * Produces a year-month-day hour:minute string with two-digit padding and drops the seconds,
     * matching the text shown for the picked time.
     */
    private fun formatDateTime(value: LocalDateTime): String {
        val month = value.monthNumber.toString().padStart(2, '0')
        val day = value.dayOfMonth.toString().padStart(2, '0')
        val hour = value.hour.toString().padStart(2, '0')
        val minute = value.minute.toString().padStart(2, '0')
        return "${value.year}-$month-$day $hour:$minute"
    }

    private fun emitToast(message: String) {
        // Launching a coroutine lets non-suspending callers such as save's checks send into the
        // channel.
        viewModelScope.launch {
            _sideEffect.send(MedicationDetailSideEffect.ShowToast(message))
        }
    }
}
