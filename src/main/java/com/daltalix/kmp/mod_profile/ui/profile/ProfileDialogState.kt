/*
 * Holds what one profile dialog needs: its kind, the field it edits, its title, its bounds and its
 * choices.
 */
package com.daltalix.kmp.mod_profile.ui.profile

/**
 * Every property has a default, so ProfileDialogState() describes the NONE type.
 */
data class ProfileDialogState(
    val type: ProfileDialogType = ProfileDialogType.NONE,
    val fieldId: Int = 0,
    val title: String = "",
    val initialValue: String? = null,
    val minDate: String? = null,
    val maxDate: String? = null,
    val dictionaryId: String? = null,
    val options: List<String> = emptyList(),
    val unit: String = "",
    val tip: String? = null,
    val minValue: Float = 0f,
    val maxValue: Float = 0f,
    val spanValue: Int = 10
)
