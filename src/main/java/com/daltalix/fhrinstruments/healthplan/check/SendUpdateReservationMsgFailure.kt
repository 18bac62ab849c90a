/*
 * Failure handler that only shows the error message as a toast; the code and network flag are
 * ignored.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.common.utils.toast

internal class SendUpdateReservationMsgFailure : suspend (String, Int, Boolean) -> Unit {

    override suspend fun invoke(errorMessage: String, errorCode: Int, isNetworkError: Boolean) {
        toast(errorMessage)
    }
}
