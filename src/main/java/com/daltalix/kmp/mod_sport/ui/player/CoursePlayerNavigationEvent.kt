/*
 * Navigation requests from the course player: open clock-in with its route, or navigate up.
 */
package com.daltalix.kmp.mod_sport.ui.player

import route.ExerciseClockIn

sealed interface CoursePlayerNavigationEvent {
    data class ToClockIn(val route: ExerciseClockIn) : CoursePlayerNavigationEvent

    data object NavigateUp : CoursePlayerNavigationEvent
}
