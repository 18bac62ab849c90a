/*
 * Suspends while the account service fetches the baby list for the stored pregnant ID.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

// 宝宝列表请求类
class BabyListRequest(private val pregnantId: String) {
    suspend operator fun invoke() =
        HttpRepo.accountService.getBabyList(pregnantId)
}
