/*
 * Holds the whole medication schedule screen state as one immutable value: the plan forms, which
 * sheet or picker is open and for which plan or time slot, the saving and recognition flags, and
 * the prescription file details. Derived properties compute edit and display rules from these
 * fields, so any copy with changed fields updates them too.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import kotlinx.datetime.LocalTime

/**
 * Starts with one blank plan form, the default frequency option and a time picker set to 08:00.
 */
data class MedicationScheduleUiState(
    val plans: List<MedicationPlanFormState> = listOf(MedicationPlanFormState()),
    val isDetailMode: Boolean = false,
    val editingPlanId: Long? = null,
    val detailSourceType: Int? = null,
    val isSaving: Boolean = false,
    val isAiRecognizing: Boolean = false,
    val activeSheet: MedicationScheduleSheet? = null,
    val activePlanIndex: Int = 0,
    val frequencyOptions: List<MedicationFrequencyOption> = listOf(MedicationFrequencyOption.defaultOption()),
    val editingTimeIndex: Int? = null,
    val timePickerInitialTime: LocalTime = LocalTime(8, 0),
    val datePickerTarget: DatePickerTarget? = null,
    val prescriptionFilePath: String? = null,
    val prescriptionPreviewUrl: String? = null,
    val prescriptionOriginalFileUrl: String? = null,
    val prescriptionFileType: String? = null,
    val prescriptionUploadMethod: String? = null,
    val medicationRecognitionTaskId: String? = null
) {
    // In detail mode only plans with source type 1 stay editable.
    val isReadOnlyDetail: Boolean get() = isDetailMode && (detailSourceType == null || detailSourceType != 1)
    /**
     * In detail mode, source type 1 gives true, while type 2 or null gives false.
     */
    val canEdit: Boolean get() = !isReadOnlyDetail
    /**
     * Read-only requires detail mode, so this is true exactly when detail mode is off.
     */
    val canUseAiRecognition: Boolean get() = !isDetailMode && canEdit
    /**
     * Needs non-blank text in either URL; the local file path does not count.
     */
    val hasPrescriptionFile: Boolean
        get() = !prescriptionPreviewUrl.isNullOrBlank() || !prescriptionOriginalFileUrl.isNullOrBlank()
    /**
     * Outside detail mode the card always shows; in detail mode it shows only when a file exists.
     */
    val shouldShowPrescriptionRecognitionCard: Boolean
        get() = !isDetailMode || hasPrescriptionFile
}
