package com.daltalix.kmp.mod_medicine.ui.temp_record

import com.daltalix.kmp.mod_medicine.bean.Drug
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * 临时用药记录页本地页面状态。
 */
data class MedicationTempRecordUiState(
    val isSaving: Boolean = false,
    val isAiRecognizing: Boolean = false,
    val selectedDrug: Drug? = null,
    val doseQuantityText: String = "",
    val doseUnitName: String = "",
    val takenDateTime: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
    val takenDateTimeText: String = "",
    val note: String = "",
    val ocrImageUrl: String? = null,
    val ocrPreviewUrl: String? = null,
    val activeSheet: MedicationTempRecordSheet? = null,
    val showDateTimePicker: Boolean = false
)
