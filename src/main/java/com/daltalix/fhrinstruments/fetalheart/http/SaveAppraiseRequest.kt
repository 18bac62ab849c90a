/*
 * Returns a suspend lambda that submits the given record to homeHealthService.saveAppraise when
 * invoked.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.net.HttpRepo

fun saveAppraiseRequest(mkServiceRecordDetailBO: MkServiceRecordDetailBO): suspend () -> BaseResponse<Any> = {
    HttpRepo.homeHealthService.saveAppraise(mkServiceRecordDetailBO)
}
