/*
 * Turns a saved emergency-contact event into a ConfirmEmergencyContact intent on ProfileViewModel,
 * passing the name, phone and relationship in that order.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.EmergencyContactSavedEvent

internal class ProfileViewModelEmergencyContactHandler(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke(event: EmergencyContactSavedEvent) {
        viewModel.onIntent(ProfileIntent.ConfirmEmergencyContact(event.name, event.phone, event.relationship))
    }
}
