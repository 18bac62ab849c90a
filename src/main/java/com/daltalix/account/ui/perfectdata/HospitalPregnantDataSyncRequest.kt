/*
 * Suspends while the account service fetches the hospital pregnancy data sync record for the
 * stored pregnant ID.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

/**
 * 获取医院孕期数据同步信息的请求类
 */
class HospitalPregnantDataSyncRequest(private val pregnantId: String) {
    suspend operator fun invoke() =
        HttpRepo.accountService.getHospitalPregnantDataSyncBo(pregnantId)
}
