/*
 * Immutable state for a prompt to complete height and weight, holding its text, the measurements,
 * consent and saving flags, and a derived submit check.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin.widget

data class ImproveHeightWeightUiState(
    val title: String = "请完善身高体重信息",
    val message: String = "完善信息后，将为您提供更科学的饮食运动指导",
    val buttonText: String = "保存",
    val needCheckConsent: Boolean = false,
    val consentChecked: Boolean = false,
    val height: Float = 160f,
    val weight: Float = 45f,
    val isSaving: Boolean = false,
    val showConsentConfirmDialog: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null,
) {
    /**
     * Recomputed on every read and ignores the consent flags; for example, a height of 0f or
     * isSaving set to true gives false.
     */
    val canSubmit: Boolean
        get() = height > 0f && weight > 0f && !isSaving
}
