package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

/**
 * Never suspends or touches its arguments; the empty body lets callers resume at once.
 */
suspend fun pregnantMenstrualInfoCallback(msg: String, pregnancyDay: Int, actionNoErrorCode: Boolean) {
        // Intentionally does nothing with the result
}
