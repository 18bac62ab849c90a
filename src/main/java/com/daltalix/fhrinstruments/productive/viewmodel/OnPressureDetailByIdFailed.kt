package com.daltalix.fhrinstruments.productive.viewmodel

/**
 * Takes the same message, code and flag as the other failure handlers, but reads none of them.
 */
internal suspend fun ProductiveHealthViewModel.onPressureDetailByIdFailed(
    message: String,
    code: Int,
    flag: Boolean
) {
    // Failures of this request are silently ignored.
}
