/*
 * Requests health management data for the current account, reading AccountHelper.userId on each
 * call rather than storing it, and returns the response unchanged.
 */
package com.daltalix.im.ui.chat

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.HealthManageEntity
import com.daltalix.im.http.HttpRepo

class HealthDataFetch {
    suspend operator fun invoke(): BaseResponse<HealthManageEntity> {
        return HttpRepo.getIMService().getUserHealthManagerData(AccountHelper.userId)
    }
}
