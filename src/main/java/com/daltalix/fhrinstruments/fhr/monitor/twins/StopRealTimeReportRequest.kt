/*
 * Asks homeHealthService to stop the real-time report with a call that takes no arguments, and
 * returns an untyped BaseResponse.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

class StopRealTimeReportRequest {
    suspend fun invoke(): BaseResponse<Any> {
        return HttpRepo.homeHealthService.stopReport()
    }
}
