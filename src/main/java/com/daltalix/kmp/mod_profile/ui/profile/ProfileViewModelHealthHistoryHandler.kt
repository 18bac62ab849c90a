/*
 * Forwards a saved health-history event to ProfileViewModel as a ConfirmHealthHistory intent that
 * carries the event's bean.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.HealthHistorySavedEvent

internal class ProfileViewModelHealthHistoryHandler(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke(event: HealthHistorySavedEvent) {
        viewModel.onIntent(ProfileIntent.ConfirmHealthHistory(event.bean))
    }
}
