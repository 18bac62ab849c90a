/*
 * Holds one immutable snapshot of the reservation screen: the offered options, the current
 * choices, which picker sheet is shown, and submission progress, with every field defaulted.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

data class ReservationUiState(
    val availableDates: List<ReservationDateOption> = emptyList(),
    val availableTimes: List<String> = emptyList(),
    val therapistOptions: List<TherapistItem> = emptyList(),
    val selectedDate: ReservationDateOption? = null,
    val selectedTime: String = "",
    val selectedTherapistId: String = "",
    val selectedServiceType: ServiceType = ServiceType.Video,
    val supplement: String = "",
    val showDateSheet: Boolean = false,
    val showTimeSheet: Boolean = false,
    val showTherapistSheet: Boolean = false,
    val isSupportHomeServiceType: Boolean = false,
    val isSubmitting: Boolean = false,
) {
    /**
     * Computed on each access by matching doctorId against selectedTherapistId; null if no option
     * matches, and the first match wins when ids repeat.
     */
    val selectedTherapist: TherapistItem?
        get() = therapistOptions.firstOrNull { it.doctorId == selectedTherapistId }
}
