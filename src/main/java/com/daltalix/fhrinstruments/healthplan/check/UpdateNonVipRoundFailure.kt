/*
 * Passes (false, errorMessage) to the optional callback; with a null callback the failure is
 * dropped.
 */
package com.daltalix.fhrinstruments.healthplan.check

internal class UpdateNonVipRoundFailure(
    private val callback: ((Boolean, String) -> Unit)?
) : suspend (String, Int, Boolean) -> Unit {

    override suspend fun invoke(errorMessage: String, errorCode: Int, isNetworkError: Boolean) {
        callback?.invoke(false, errorMessage)
    }
}
