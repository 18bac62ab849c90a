/*
 * Holds everything the reservation screen renders, from the counselor list and chosen slot to the
 * flags that open each sheet and dialog, and is replaced through copy on each change.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

data class CounselingReservationUiState(
    val doctorList: List<CounselorItem> = emptyList(),
    val availableDates: List<ReservationDateOption> = emptyList(),
    val availableTimes: List<String> = emptyList(),
    val selectedDate: ReservationDateOption? = null,
    val selectedTime: String = "09:00",
    val selectedDoctorId: String = "",
    val isICFChecked: Boolean = false,
    val showDateSheet: Boolean = false,
    val showTimeSheet: Boolean = false,
    val showConsentDialog: Boolean = false,
    val showMoodTypeSelectDialog: Boolean = false,
    val showManualRecordMoodDialog: Boolean = false,
    val showVoiceRecordDialog: Boolean = false,
    val isSubmitting: Boolean = false,
) {
    /**
     * Looked up by id on every read, so it is null while the list is empty or no counselor has
     * that id.
     */
    val selectedDoctor: CounselorItem?
        get() = doctorList.firstOrNull { it.doctorId == selectedDoctorId }

    val isSubmitEnabled: Boolean
        get() = selectedDoctor != null && !isSubmitting
}
