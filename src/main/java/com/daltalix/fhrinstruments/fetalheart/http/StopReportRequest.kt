/*
 * Suspending call that invokes the home health service's stopReport with no arguments and returns
 * its response as is.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun stopReportRequest(): BaseResponse<Any> {
    return HttpRepo.homeHealthService.stopReport()
}
