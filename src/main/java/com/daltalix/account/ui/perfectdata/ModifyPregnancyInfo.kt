package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo

/**
 * 更新用户孕产信息记录
 */
suspend fun modifyPregnancyInfo(info: PregnancyInfo) =
    HttpRepo.accountService.modifyRecordData(info)
