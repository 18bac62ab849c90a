/*
 * Sends the chosen risk to selectedRisk as a map that also carries stored pregnancy and user ids.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.http.HttpRepo

suspend fun requestSelectorRisk(it: RiskInfo) = HttpRepo.accountService.selectedRisk(mapOf(
        "id" to it.userRiskId,
        "pregnantId" to AccountHelper.getPregnancyInfo()
            ?.id,
        "userId" to AccountHelper.getUserId(),
        "riskId" to it.id
))
