/*
 * Requests the MDT list for the first non-null hospital id, checked in this order: pregnancy info,
 * account hospital, then selected hospital. It sends an empty string if all three are null.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.fhrinstruments.net.HttpRepo

private suspend fun fetchPsychologyMdtList(): BaseResponse<List<MDTListData>> {
    val hospitalId = AccountHelper.pregnancyInfo?.hospitalId
        ?: AccountHelper.hospital?.id
        ?: AccountHelper.selectHospitalId
        .orEmpty()
    return HttpRepo.commonService.getMdtList(hospitalId)
}
