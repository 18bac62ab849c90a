/*
 * Sealed, so an exhaustive `when` over these events must handle `CloseSelfCheckSheet`, its only
 * case.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

/**
 * 运动首页 UI 事件
 */
sealed interface ExerciseHomeUiEvent {

    data object CloseSelfCheckSheet : ExerciseHomeUiEvent
}
