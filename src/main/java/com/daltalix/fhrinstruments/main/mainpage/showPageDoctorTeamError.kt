/*
 * Shows the doctor-team error message to the user as a toast.
 */
package com.daltalix.fhrinstruments.main.mainpage

internal suspend fun showPageDoctorTeamError(message: String, code: Int, flag: Boolean) {
    // Show PageDoctorTeamError Toast
    com.daltalix.common.utils.toast(message)
}
