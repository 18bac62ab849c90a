/*
 * Defines every user action the reservation screen can send: choosing the service type, therapist,
 * date and time, opening or closing each picker sheet, editing the supplement text, submitting,
 * and opening a sport entry.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

sealed interface ReservationIntent {
    data object SyncUiState : ReservationIntent
    data class SelectServiceType(val serviceType: ServiceType) : ReservationIntent
    data class SelectTherapist(val therapist: TherapistItem) : ReservationIntent
    data object ShowTherapistSheet : ReservationIntent
    data object DismissTherapistSheet : ReservationIntent
    data class SelectDate(val date: ReservationDateOption) : ReservationIntent
    data object ShowDateSheet : ReservationIntent
    data object DismissDateSheet : ReservationIntent
    /**
     * The time travels as a plain string rather than a typed value.
     */
    data class SelectTime(val time: String) : ReservationIntent
    data object ShowTimeSheet : ReservationIntent
    data object DismissTimeSheet : ReservationIntent
    /**
     * Carries the raw text, and nothing here enforces MAX_SUPPLEMENT_LENGTH.
     */
    data class UpdateSupplement(val value: String) : ReservationIntent
    data object SubmitReservation : ReservationIntent

    /** 运动相关入口（运动站、运动方案、打卡、课程）。 */
    data class OpenAgentEntry(val entry: ReservationAgentEntry) : ReservationIntent
}
