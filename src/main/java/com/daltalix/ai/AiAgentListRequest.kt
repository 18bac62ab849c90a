/*
 * Requests the MDT agent list for the user's hospital, taking the first hospital id that is
 * present.
 */
package com.daltalix.ai

import com.daltalix.account.AccountHelper
import com.daltalix.ai.utils.AiHttpRepo

internal suspend fun aiAgentListRequest()= AiHttpRepo.commonService
    . getMdtList(
        AccountHelper.pregnancyInfo?. hospitalId ?: AccountHelper.hospital?.id
        ?: AccountHelper.selectHospitalId ?: ""
    )
