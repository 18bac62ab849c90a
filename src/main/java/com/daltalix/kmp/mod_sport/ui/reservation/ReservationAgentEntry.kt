/*
 * Enumerates the four sport entries an OpenAgentEntry intent can request.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

enum class ReservationAgentEntry {
    ExerciseStation,
    SportPlan,
    ClockIn,
    Course,
}
