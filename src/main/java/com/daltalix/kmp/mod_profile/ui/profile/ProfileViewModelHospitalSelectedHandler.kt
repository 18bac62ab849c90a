/*
 * Turns a HospitalSelectedEvent into a ConfirmHospital intent on the given ProfileViewModel, so a
 * hospital picked elsewhere is confirmed through the view model's normal intent path.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.HospitalSelectedEvent

/** 收到医院选择事件后确认医院 */
internal class ProfileViewModelHospitalSelectedHandler(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke(event: HospitalSelectedEvent) {
            // Passes the event's hospital id and name unchanged into a ConfirmHospital intent.
            viewModel.onIntent(ProfileIntent.ConfirmHospital(event.hospitalId, event.hospitalName))
        }
}
