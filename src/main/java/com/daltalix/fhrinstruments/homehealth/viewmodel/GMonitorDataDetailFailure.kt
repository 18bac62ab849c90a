/*
 * Failure handler that shows the error message as a toast; the code and network flag are not used.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

internal class GMonitorDataDetailFailure {
    suspend operator fun invoke(error: String, code: Int, isNetError: Boolean) {
        toast(error)
    }
}
