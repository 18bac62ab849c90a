/*
 * Models the one-off outcomes a reservation flow signals as a sealed set, so a `when` over them is
 * exhaustive: success or failure navigation, a toast, or opening plan and exercise destinations.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

sealed interface ReservationSideEffect {
    data class NavigateToSuccess(
        val therapistName: String,
        val reservationTime: String,
        val serviceType: String,
    ) : ReservationSideEffect

    data object NavigateToFailure : ReservationSideEffect

    data class ShowToast(val message: String) : ReservationSideEffect

    /**
     * schemeId is nullable, so receivers must handle opening without one.
     */
    data class OpenSportPlan(val schemeId: String?) : ReservationSideEffect

    data object OpenExerciseHome : ReservationSideEffect

    data object OpenExerciseCourse : ReservationSideEffect

    data object OpenExerciseAgent : ReservationSideEffect
}
