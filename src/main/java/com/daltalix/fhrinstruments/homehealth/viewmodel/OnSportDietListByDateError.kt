package com.daltalix.fhrinstruments.homehealth.viewmodel

/**
 * msg may be null here, and all three arguments go unused.
 */
suspend fun onSportDietListByDateError(msg: String?, code: Int, isNetError: Boolean) {
    // Errors are silently ignored.
}
