/*
 * Loads the pregnancy record for the user id held by AccountHelper.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.bean.BaseResponse

suspend fun getUserRecordInfo(): BaseResponse<PregnancyInfo> {
    val service = HttpRepo.accountService
    // The user id is read again on each call and is not cached here.
    val userId = AccountHelper.userId
    return service.getUserRecordInfo(userId)
}
