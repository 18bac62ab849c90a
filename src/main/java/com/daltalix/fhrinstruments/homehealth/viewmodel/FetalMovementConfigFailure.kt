/*
 * Callable failure handler that takes an error message, code and network flag but does nothing
 * with them.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

internal class FetalMovementConfigFailure {
    suspend operator fun invoke(error: String, code: Int, isNetError: Boolean) {

    }
}
