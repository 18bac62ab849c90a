/*
 * Sends the chosen risk to the account service as a map joining the risk's ids with the current
 * account's ids.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.http.HttpRepo

/**
 * The pregnantId value is null whenever AccountHelper holds no pregnancy info.
 */
suspend fun requestSelectedRisk(info: RiskInfo) = HttpRepo.accountService.selectedRisk(
    mapOf(
        "id" to info.userRiskId,
        "pregnantId" to AccountHelper.pregnancyInfo?.id,
        "userId" to AccountHelper.userId,
        "riskId" to info.id
    )
)
