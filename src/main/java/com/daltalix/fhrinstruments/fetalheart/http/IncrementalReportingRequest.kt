/*
 * Returns a suspend lambda that sends the given report through
 * homeHealthService.incrementalReporting.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * The report is captured and sent only when the returned lambda runs.
 */
fun incrementalReportingRequest(report: FetalHeartReport): suspend () -> BaseResponse<Any> = {
    HttpRepo.homeHealthService.incrementalReporting(report)
}
