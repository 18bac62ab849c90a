/*
 * Suspending callable that takes a failure message, an error number and an auto-retry flag.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

class StopRealTimeReportFailure {
    suspend operator fun invoke(
        msg: String?,
        errorNum: Int,
        autoRetry: Boolean
    ) {
    }
}
