/*
 * Suspending callable that takes a message, a retry count and an auto-retry flag.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

class GetServiceConfigByCodeRetry {
    suspend operator fun invoke(msg: String?, retryCount: Int, autoRetry: Boolean) {
    }
}
