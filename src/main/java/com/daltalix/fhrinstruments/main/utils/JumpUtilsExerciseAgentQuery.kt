/*
 * Fetches the MDT list for the current hospital. The hospital id is taken from the pregnancy info
 * first, then the account hospital, then the selected hospital id, and is an empty string if all
 * three are null.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.fhrinstruments.net.HttpRepo

internal class JumpUtilsExerciseAgentQuery {
    suspend operator fun invoke(): BaseResponse<List<MDTListData>> {
        return HttpRepo.commonService.getMdtList(
            AccountHelper.pregnancyInfo?.hospitalId ?: AccountHelper.hospital?.id
            ?: AccountHelper.selectHospitalId ?: ""
        )
    }
}
