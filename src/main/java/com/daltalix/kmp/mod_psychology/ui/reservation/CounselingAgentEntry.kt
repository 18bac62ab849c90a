/*
 * Names five counseling entry points as plain enum constants without data.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

enum class CounselingAgentEntry {
    PregnancyEmotionStation,
    MoodDiary,
    ChargingLesson,
    MoodTrajectory,
    SelfAssessment,
}
