/*
 * Lists the five sheets or pickers the schedule screen can open.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

enum class MedicationScheduleSheet {
    DRUG_PICKER,
    FREQUENCY_PICKER,
    TIME_PICKER,
    DATE_PICKER,
    UPLOAD_METHOD,
}
