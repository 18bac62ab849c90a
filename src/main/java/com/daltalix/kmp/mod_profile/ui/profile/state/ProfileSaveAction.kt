/*
 * Tells the caller whether a saved request is submitted directly or first handed to the add-baby
 * step.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel

sealed interface ProfileSaveAction {
    data class Submit(val request: ProfileArchivesModel) : ProfileSaveAction
    data class OpenAddBaby(val request: ProfileArchivesModel) : ProfileSaveAction
}
