/*
 * Uploads one fetal heart report as an incremental report through HttpRepo's homeHealthService and
 * returns the server's BaseResponse with an untyped payload.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.net.HttpRepo

class IncrementalReportingRequest(val report: FetalHeartReport) {
    suspend fun invoke(): BaseResponse<Any> {
        return HttpRepo.homeHealthService.incrementalReporting(report)
    }
}
