/*
 * Suspending callable that takes an error object of any type, a retry count and an auto-retry
 * flag.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

class IncrementalReportingRetry {
    suspend operator fun invoke(e: Any?, retryCount: Int, autoRetry: Boolean) {
    }
}
