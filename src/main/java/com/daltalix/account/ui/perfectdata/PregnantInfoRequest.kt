/*
 * Suspends while the account service fetches the record info for the stored user ID.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

/**
 * 孕期信息请求类
 */
class PregnantInfoRequest(private val userId: String) {
    suspend operator fun invoke() = HttpRepo.accountService.getUserRecordInfo(userId)
}
