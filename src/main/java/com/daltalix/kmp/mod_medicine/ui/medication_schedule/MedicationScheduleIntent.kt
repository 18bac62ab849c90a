/*
 * Defines a closed set of message types, each either a singleton data object or a data class
 * carrying the payload of one action: a plan index, a drug, a frequency, dosage or usage text, a
 * date, a time, or a prescription file or image. Because the set is sealed, a when over it can be
 * exhaustive.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.PrescriptionRecognitionResult

import io.github.vinceglb.filekit.PlatformFile

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Adding a subtype makes every exhaustive when over this interface fail to compile until it
 * handles the new case.
 */
sealed interface MedicationScheduleIntent {
    data object SavePlan : MedicationScheduleIntent
    data class SelectDrug(val drug: Drug) : MedicationScheduleIntent
    data class OpenDrugPicker(val planIndex: Int) : MedicationScheduleIntent
    data class ApplyPrescriptionRecognitionResult(val result: PrescriptionRecognitionResult) : MedicationScheduleIntent
    data class FrequencySelectedByUser(val frequency: MedicationFrequencyOption) : MedicationScheduleIntent
    data class IncreaseDosage(val planIndex: Int) : MedicationScheduleIntent
    data class DecreaseDosage(val planIndex: Int) : MedicationScheduleIntent
    data class DosageChanged(val planIndex: Int, val value: String) : MedicationScheduleIntent
    data class UsageChanged(val planIndex: Int, val value: String) : MedicationScheduleIntent
    data class OpenFrequencyPicker(val planIndex: Int) : MedicationScheduleIntent
    data class RemovePlan(val planIndex: Int) : MedicationScheduleIntent
    data object DeletePlan : MedicationScheduleIntent
    data class OpenDatePicker(val planIndex: Int, val target: DatePickerTarget) : MedicationScheduleIntent
    /**
     * Carries only the date, with no plan index or target, so those have to be known from
     * elsewhere, such as an earlier OpenDatePicker.
     */
    data class DateSelected(val date: LocalDate) : MedicationScheduleIntent
    data class OpenTimePicker(val planIndex: Int, val index: Int?) : MedicationScheduleIntent
    data class TimeSelected(val time: LocalTime) : MedicationScheduleIntent
    data class RemoveTime(val planIndex: Int, val time: LocalTime) : MedicationScheduleIntent
    data object OpenUploadMethodSheet : MedicationScheduleIntent
    data class PrescriptionFileSelected(val platformFile: PlatformFile?, val method: String) : MedicationScheduleIntent
    data class PrescriptionImageSelected(val imageUri: String?) : MedicationScheduleIntent
    data object DismissSheet : MedicationScheduleIntent
}
