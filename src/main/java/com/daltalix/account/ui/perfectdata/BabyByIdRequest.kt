/*
 * Suspends while the account service fetches one baby by the stored newborn ID.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

/**
 * 根据宝宝id获取宝宝信息请求类
 */
class BabyByIdRequest(private val newbornId: String) {
    suspend operator fun invoke() =
        HttpRepo.accountService.getById(newbornId)
}
