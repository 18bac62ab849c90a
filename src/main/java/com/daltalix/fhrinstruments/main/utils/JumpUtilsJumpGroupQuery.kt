/*
 * Requests the group id for the current user from the home health service and returns the raw
 * response for the caller to handle.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal class JumpUtilsJumpGroupQuery {
    suspend operator fun invoke(): BaseResponse<String> {
        return HttpRepo.homeHealthService.getGroupByUserId(AccountHelper.userId)
    }
}
