/*
 * Names the five sections that make up the blood pressure detail screen.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

enum class BloodPressureDetailSection {
    Summary,
    Analysis,
    Guide,
    Ai,
    Chat,
}
