/*
 * Logs one fixed error message under the incrementalReporting tag, whatever error, code or status
 * is passed.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.utils.log.LogCommon

suspend fun stopReportError(error: Any?, code: Int, status: Boolean) {
    LogCommon.e("incrementalReporting", "stopReport ")
}
