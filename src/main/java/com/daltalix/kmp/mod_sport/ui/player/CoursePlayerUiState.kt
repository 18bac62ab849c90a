/*
 * Immutable state for the course player screen, holding an optional navigation event next to
 * display flags such as the exit dialog and landscape mode.
 */
package com.daltalix.kmp.mod_sport.ui.player

/**
 * canSaveRecord switches at exactly 60_000 ms: for example, 59_999 gives false and 60_000 gives
 * true.
 */
data class CoursePlayerUiState(
    val courseId: String? = null,
    val sessionStartedAtMillis: Long = 0L,
    val workoutDurationMs: Long = 0L,
    val showExitDialog: Boolean = false,
    val resumePlaybackSignal: Int = 0,
    val resumePlaybackAfterDismiss: Boolean = false,
    val enableLandscape: Boolean = false,
    val shouldInitPlayer: Boolean = false,
    val sportName: String? = null,
    val topicCourseId: String? = null,
    val pendingNavigation: CoursePlayerNavigationEvent? = null,
) {
    /** 记录时长至少 60s 才可保存 */
    val canSaveRecord: Boolean
        get() = workoutDurationMs >= 60_000L
}
