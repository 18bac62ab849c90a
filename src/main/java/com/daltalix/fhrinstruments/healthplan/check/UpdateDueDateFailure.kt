/*
 * Reports failure to the callback as (false, errorMessage), dropping the error code and network
 * flag.
 */
package com.daltalix.fhrinstruments.healthplan.check

internal class UpdateDueDateFailure(
    private val callback: (Boolean, String) -> Unit
) : suspend (String, Int, Boolean) -> Unit {

    override suspend fun invoke(errorMessage: String, errorCode: Int, isNetworkError: Boolean) {
        callback.invoke(false, errorMessage)
    }
}
