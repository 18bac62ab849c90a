/*
 * Suspends while sending the given pregnancy info through the account service's modifyRecordData
 * call.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo

suspend fun requestModifyPregnancyInfo(info: PregnancyInfo) = HttpRepo.accountService.modifyRecordData(info)
