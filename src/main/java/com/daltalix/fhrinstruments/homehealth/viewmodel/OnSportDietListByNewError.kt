package com.daltalix.fhrinstruments.homehealth.viewmodel

/**
 * Unlike onSportDietListByTodayNewError, this shows no toast and accepts a null msg.
 */
suspend fun onSportDietListByNewError(msg: String?, code: Int, isNetError: Boolean) {
    // Errors are silently ignored.
}
