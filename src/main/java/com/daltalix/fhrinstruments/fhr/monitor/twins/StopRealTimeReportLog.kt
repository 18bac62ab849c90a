/*
 * Writes one fixed error-level log entry under the incrementalReporting tag; the passed error and
 * counts are not part of it.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.utils.log.LogCommon

class StopRealTimeReportLog  {
    suspend operator fun invoke(e: Any?, retryCount: Int, autoRetry: Boolean) {
        LogCommon.e("incrementalReporting", "stopReport ")
    }
}
