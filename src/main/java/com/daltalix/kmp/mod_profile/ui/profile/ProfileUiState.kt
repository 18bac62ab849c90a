/*
 * Immutable state for the profile screen, holding form items, update and hospital flags, dialog
 * state, saving and loaded progress, emergency contact and risk fields, and the loaded profile.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus

/**
 * Every field has a default, so ProfileUiState() is an empty, unloaded state with status PREGNANT;
 * since all fields are vals, changes go through copy, and nullable fields stay null until set.
 */
data class ProfileUiState(
    val status: ProfileStatus = ProfileStatus.PREGNANT,
    val title: String = "",
    val saveButtonText: String = "保存",
    val items: List<ProfileFormItem> = emptyList(),
    val showUpdate: Boolean = false,
    val updateStatus: Int = 0,
    val canUpdateHospital: Int = 0,
    val type: Int = 0,
    val originStatus: Int? = null,
    val newStatus: Int? = null,
    val dialog: ProfileDialogState = ProfileDialogState(),
    val saving: Boolean = false,
    val loaded: Boolean = false,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
    val emergencyContactRelation: Int? = null,
    val riskLevel: Int? = null,
    val otherInfoCompleted: Boolean = false,
    val profile: ProfileInfoBean? = null,
)
