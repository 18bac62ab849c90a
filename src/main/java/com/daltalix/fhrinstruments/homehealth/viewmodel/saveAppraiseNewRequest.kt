/*
 * Passes a service record detail to the home health service's saveAppraise call and returns
 * whatever that call returns.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun saveAppraiseNewRequest(
        mkServiceRecordDetailBO: MkServiceRecordDetailBO
    ) = HttpRepo.homeHealthService.saveAppraise(mkServiceRecordDetailBO)
