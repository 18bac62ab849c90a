/*
 * Suspends while the account service deletes a baby, and a null ID is replaced by an empty string.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

/**
 * 删除宝宝请求类
 */
class DelBabyInfoRequest(private val id: String?) {
    suspend operator fun invoke() =
        HttpRepo.accountService.delBabyInfo(id ?: "")
}
