/*
 * Submits a service record detail as an appraisal through HttpRepo's homeHealthService and returns
 * the server's BaseResponse with an untyped payload.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.net.HttpRepo

class SaveAppraiseRequest(val record: MkServiceRecordDetailBO) {
    suspend fun invoke(): BaseResponse<Any> {
        return HttpRepo.homeHealthService.saveAppraise(record)
    }
}
